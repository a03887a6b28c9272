/*
 * Exercises the login screen's OTP flow against StandIn's server, which is started before each
 * test along with a fresh LoginScreen. sendOtp() picks a role, types a number and taps Send OTP.
 * The tests then check the OTP layout, the saved session and token, the next activity, and the
 * error dialogs and toasts for wrong OTPs, wrong roles, unknown numbers and bad input.
 */
package pfms.cga.com.bankdashboard.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pfms.cga.com.R;
import pfms.cga.com.StandIn;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.networking.AppController;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private LoginScreen login;

    @Before
    public void openLogin() {
        // The server must be running before the activity exists, so that its first requests are
        // answered.
        StandIn.start();
        login = Robolectric.setupActivity(LoginScreen.class);
    }

    private EditText mobile() {
        return login.findViewById(R.id.mobileno_edittext);
    }

    /**
     * The role is the id of a radio button; clicking it selects the role used for the request.
     */
    private void sendOtp(int role, String number) {
        login.findViewById(role).performClick();
        mobile().setText(number);
        login.findViewById(R.id.sendotp_button).performClick();
    }

    private String errorDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.error_textview)).getText().toString();
    }

    @Test
    public void rightOtpSavesTheSessionAndOpensTheDashboardWithTheBank() {
        sendOtp(R.id.bankuser_radiobutton, "9800000016");
        // Once an OTP has been sent, the OTP layout appears and the role buttons are disabled.
        StandIn.await(() -> login.findViewById(R.id.sendotp_layout).getVisibility() == View.VISIBLE);
        assertFalse(login.findViewById(R.id.adminuser_radiobutton).isEnabled());

        ((PinView) login.findViewById(R.id.pinView)).setText(StandIn.otpFor("9800000016"));
        login.findViewById(R.id.verifyotp_button).performClick();
        // The next activity starts only after verification answers, so the test waits for it
        // before reading it.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Prefs.getBoolean("isLogIn", false));
        assertEquals("State Bank", Prefs.getString("BankName", ""));
        assertNotNull(MyToken.getAuthorization());
        // The user's details are stored as a preference object and read back through
        // AppController.
        assertEquals("Vikram Singh", AppController.getObjectFromPreference(login).getContactName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView bankName = main.findViewById(R.id.bankname_textview);
        // The bank name saved at login reaches the dashboard's bank label.
        StandIn.await(() -> "State Bank".equals(bankName.getText().toString()));
    }

    @Test
    public void aUserWithNoBankInTheListLogsIn() {
        // StandIn.logIn runs the whole flow for a scheme user whose bank is absent from the bank
        // list; the login must still complete.
        Intent next = StandIn.logIn(R.id.schemeuser_radiobutton, "9800000112");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Prefs.getBoolean("isLogIn", false));
    }

    @Test
    public void aFailedTokenRequestReachesTheTokenErrorHandler() {
        // The presenter is called directly to make only the token request and reach its error
        // handler.
        new LoginPresenterImp(login).makeRequestForToken("9123456789");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.error_textview) != null);
        // The stand-in refuses the unknown user with HTTP 400, which Volley reports without a
        // message; the OTP handler would have said "Server error".
        assertEquals("null", errorDialogText());
    }

    @Test
    public void wrongOtpClearsThePinAndSaysSo() {
        sendOtp(R.id.bankuser_radiobutton, "9800000029");
        StandIn.await(() -> StandIn.otpFor("9800000029") != null);
        // Any six digits other than the issued OTP make a wrong pin; the choice between two values
        // guarantees a mismatch.
        String wrong = StandIn.otpFor("9800000029").equals("111111") ? "222222" : "111111";
        PinView pin = login.findViewById(R.id.pinView);
        pin.setText(wrong);
        login.findViewById(R.id.verifyotp_button).performClick();
        // A refused OTP clears the pin view, shows a toast, saves no session and starts no
        // activity.
        StandIn.await(() -> pin.getText().length() == 0);
        assertEquals("OTP is not verified", ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.getBoolean("isLogIn", false));
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
    }

    @Test
    public void aNumberOfAnotherRoleIsRefused() {
        // A number registered under another role gets the login-details dialog, and the OTP layout
        // stays hidden.
        sendOtp(R.id.adminuser_radiobutton, "9800000016");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.error_textview) != null);
        assertEquals("Login details incorrect !", errorDialogText());
        assertEquals(View.GONE, login.findViewById(R.id.sendotp_layout).getVisibility());
    }

    @Test
    public void anUnknownNumberGetsTheServerErrorDialog() {
        sendOtp(R.id.bankuser_radiobutton, "9123456789");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.error_textview) != null);
        assertEquals("Server error", errorDialogText());
    }

    @Test
    public void theMobileNumberIsChecked() {
        // Empty and five-digit numbers are refused with toasts before any request.
        sendOtp(R.id.bankuser_radiobutton, "");
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());

        sendOtp(R.id.bankuser_radiobutton, "98765");
        assertEquals("Please enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());

        // Typing 50987 leaves 987, so the leading 5 and 0 are removed as typed; without a tap on
        // Send OTP the OTP layout is not shown.
        mobile().setText("50987");
        assertEquals("987", mobile().getText().toString());
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.sendotp_layout).getVisibility());
    }
}
