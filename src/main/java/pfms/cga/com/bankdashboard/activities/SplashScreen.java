package pfms.cga.com.bankdashboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;

import io.supercharge.shimmerlayout.ShimmerLayout;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;

/**
 * The launcher. A logged-in user goes to MainActivity with the selection LoginScreen saved; with
 * no network, offLineMode is set and MainActivity reopens the last saved screen from its cache.
 * Anyone else goes to LoginScreen.
 */
public class SplashScreen extends AppCompatActivity {

    private static final int SPLASH_TIME_OUT = 2000;

    /**
     * True when the app was started without a network and shows cached data.
     */
    public static boolean offLineMode;

    @BindView(R.id.shimmer_text)
    ShimmerLayout shimmerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        shimmerText.startShimmerAnimation();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerText.stopShimmerAnimation();
                startActivity(nextScreen());
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    private Intent nextScreen() {
        if (!Prefs.getBoolean("isLogIn", false)) {
            return new Intent(this, LoginScreen.class);
        }
        LoginScreen.selectedBankID = Prefs.getString("Contact_BankID", "0");
        LoginScreen.selectedBankName = Prefs.getString("BankName", "");
        LoginScreen.UserName = LoginScreen.selectedUserName = Prefs.getString("Contact_Name", "");
        LoginScreen.SelectedSchemeId = Prefs.getString("SchemeId", "0");
        LoginScreen.selectedSchemeName = Prefs.getString("SchemeName", "-ALL-");
        LoginScreen.UserType = Prefs.getString("UserType", "0");

        Intent intent = new Intent(this, MainActivity.class);
        offLineMode = !CheckNetworkConnection.getInstance(this).isOnline();
        if (offLineMode) {
            // The report screens parse these before drawing their cache; only the dialog that is
            // skipped offline would set them.
            LoginScreen.selectedTypeID = "0";
            LoginScreen.selectedDebitMode = "0";
            intent.putExtra("lastSaveScreen", Prefs.getString("lastSaveScreen", "Dashboard"));
        }
        return intent;
    }
}
