/*
 * Checks where the splash screen sends the user once its delay has passed. With no saved session
 * it opens the login form; with a saved session it opens MainActivity, passing the last saved
 * screen only when no network is active. logIn() seeds the Prefs values the splash reads, and the
 * @After method resets the static offline flag that the offline case sets.
 */
package pfms.cga.com.bankdashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @After
    public void endTheProcess() {
        // A new process would start with this static unset.
        SplashScreen.offLineMode = false;
    }

    /**
     * Advancing the main looper's clock by three seconds lets the splash's delayed step run; the
     * splash must then be finishing, and its started intent shows where it went.
     */
    private Intent startSplash() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * These are the Prefs values the splash reads to decide that a session exists and to restore
     * the bank and the last screen.
     */
    private void logIn() {
        Prefs.putBoolean("isLogIn", true);
        Prefs.putString("Contact_BankID", "3");
        Prefs.putString("BankName", "STATE BANK");
        Prefs.putString("UserType", "16");
        Prefs.putString("lastSaveScreen", "DebitPending");
    }

    @Test
    public void notLoggedInOpensTheLoginForm() {
        Intent next = startSplash();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());

        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, next).setup().get();
        RadioGroup roles = login.findViewById(R.id.radiogroup);
        // The login form offers four roles and starts with only the number field and Send OTP
        // showing; the OTP entry layout stays GONE until an OTP is sent.
        assertEquals(4, roles.getChildCount());
        assertEquals(View.VISIBLE, login.findViewById(R.id.mobileno_edittext).getVisibility());
        assertEquals("Send OTP", ((Button) login.findViewById(R.id.sendotp_button)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.sendotp_layout).getVisibility());
    }

    @Test
    public void loggedInAndOnlineOpensMainWithoutExtras() {
        logIn();
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Online, no extras are passed, and the saved bank id and name are copied into
        // LoginScreen's static fields.
        assertNull(next.getExtras());
        assertFalse(SplashScreen.offLineMode);
        assertEquals("3", LoginScreen.selectedBankID);
        assertEquals("STATE BANK", LoginScreen.selectedBankName);
    }

    @Test
    public void loggedInAndOfflineReopensTheLastSavedScreen() {
        logIn();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash detects that the device is offline; it then
        // passes lastSaveScreen and sets offLineMode.
        shadowOf(manager).setActiveNetworkInfo(null);
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DebitPending", next.getStringExtra("lastSaveScreen"));
        assertTrue(SplashScreen.offLineMode);
    }
}
