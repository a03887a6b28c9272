/*
 * Runs a two-step OTP login for four user roles: bank, admin, scheme and CCA. The user picks a
 * role in the radio group, enters a ten-digit mobile number, and sendOTPButtonClicked asks
 * LoginPresenterImp for an OTP. The presenter answers through the ILoginView callbacks:
 * onOtpSuccess checks the server's user type against the chosen role before it opens the PIN
 * entry, and onVerifyOtpSuccess parses the verification reply. doAfterOTPVerification and
 * doAfterTokenAPI then store the session in Prefs, MyToken and the public static fields, and open
 * MainActivity. Verifying depends on the earlier send step, which sets mobileNoInputString and the
 * "UserType" preference.
 */
package pfms.cga.com.bankdashboard.activities.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.cunoraz.gifview.library.GifView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.GsonBuilder;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.HashMap;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.Utils.AesBase64Wrapper;
import pfms.cga.com.bankdashboard.Utils.DialogUtils;
import pfms.cga.com.bankdashboard.Utils.MyToken;
import pfms.cga.com.bankdashboard.Utils.RepeatSafeToast;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.models.SendOTPModel;
import pfms.cga.com.bankdashboard.models.TokenModel;
import pfms.cga.com.bankdashboard.models.verifymodel.VerifyOTPModel;
import pfms.cga.com.bankdashboard.networking.AppController;
import pfms.cga.com.bankdashboard.networking.CheckNetworkConnection;
import pfms.cga.com.bankdashboard.networking.HandleHttpsRequest;

/**
 * Acts as the view for LoginPresenterImp, so every network result comes back through the
 * ILoginView callbacks at the end of the class; the slider interfaces exist only for the banner
 * carousel.
 */
public class LoginScreen extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, LoginInterface.ILoginView {
    private static final String TAG = LoginScreen.class.getSimpleName();
    private ProgressDialog progressDialog;
    private Context mContext;
    @BindView(R.id.topimage_layout)
    LinearLayout topimageLayout;
    @BindView(R.id.govtlogo)
    ImageView govtlogo;
    @BindView(R.id.adminuser_radiobutton)
    RadioButton adminuserRadiobutton;
    @BindView(R.id.bankuser_radiobutton)
    RadioButton bankuserRadiobutton;
    @BindView(R.id.schemeuser_radiobutton)
    RadioButton schemeuserRadiobutton;
    @BindView(R.id.ccauser_radiobutton)
    RadioButton ccauserRadiobutton;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.mobileno_edittext)
    EditText mobilenoEdittext;
    @BindView(R.id.sendotp_button)
    Button sendotpButton;
    @BindView(R.id.sendotp_layout)
    LinearLayout sendotpLayout;
    @BindView(R.id.pinView)
    PinView pinView;
    @BindView(R.id.verifyotp_button)
    Button verifyotpButton;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.slider)
    SliderLayout sliderLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.gif1)
    GifView gifView;
    /**
     * The trimmed number captured on each send attempt; verification later reuses it and saves it
     * to Prefs as "MobileNo".
     */
    private String mobileNoInputString, otpInputString;
    /**
     * 0 bank, 1 admin, 2 scheme, 3 CCA, matching the branches of the radio group listener;
     * doAfterSendingOTP compares it against the server's user type.
     */
    public static int selectedUserID;
    /**
     * The server's raw user-type code, such as "0" or "12", set when an OTP is sent successfully
     * and tested again after verification.
     */
    public static String UserType;
    /**
     * Acts as a gate for the send button: true allows a send, and it is set false just before the
     * request; failure paths and reset_Data set it back to true.
     */
    private boolean isSendOTPBtnClicked;
    /** The mobile number's second watcher, replaced rather than added again on each bad start. */
    private TextWatcher leadingDigitWatcher;
    /**
     * Carries the token model under the key "tokenModel" once login succeeds.
     */
    public static Bundle TrackBundle = new Bundle();
    public static String UserName;
    /**
     * Maps each slide's caption to its drawable; the captions go into each slide's bundle, not
     * onto the screen.
     */
    private HashMap<String, Integer> Hash_file_maps;


    private LoginPresenterImp presenterImp;
    private SendOTPModel objSendOTPModel;
    private TokenModel objTokenModel;
    public VerifyOTPModel verifyOTPModel;

    /**
     * Session selections filled in after verification and kept in static fields, so they stay set
     * after this activity finishes.
     */
    public static String selectedBankID, selectedBankName, selectedUserName, selectedTypeID, SelectedSchemeId, selectedSchemeName, selectedDebitMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_screen);
        // Binding needs the inflated layout, so it must come after setContentView; every @BindView
        // field is null before this call.
        ButterKnife.bind(this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings while a number
        // and OTP are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mContext = LoginScreen.this;

        initialize_LoginScreen();
        // The notice dialog appears on every creation, including the restart that doAfterTokenAPI
        // triggers.
        show_Popup_Dialog();

    }

    private void initialize_LoginScreen() {
        // The presenter is created first, because the button listeners set up below call into it.
        presenterImp = new LoginPresenterImp(this);
        hideSoftKeyboard();

        // Default values are set before the listeners are attached, so the radio listener starts
        // from selectedUserID 0, the bank role.
        initialize_Data();
        initialize_RadioGroup();
        initialize_SendOTPButton();
        initialize_MobileNoEditText();
        initialize_PinView();
        initialize_VerifyOTPButton();
        setVisibility_Layouts();
        initialize_GifView();
        initialize_SliderImageView();
       // The root check result is only printed; login continues whatever it returns.
       boolean dev= isDeviceRooted();
        System.out.println("devicerooted"+dev);
    }

    /**
     * Reports rooted when running which for su prints at least one line. Any exception, such as
     * the which binary not existing at that path, gives false, and the finally block always
     * destroys the child process.
     */
    public boolean isDeviceRooted() {
        Process process = null;
        try {
            // "which su" prints a path only when an su binary is present
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            return reader.readLine() != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }


    /**
     * Does nothing when no view has focus, because the keyboard has to be hidden through a focused
     * view's window token.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The dialog cannot be cancelled, so only its OK button closes it.
     */
    public void show_Popup_Dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_msg);
        dialog.setCancelable(false);
        dialog.show();

        TextView heading_textview = (TextView) dialog.findViewById(R.id.heading_textview);
        heading_textview.setText(getResources().getString(R.string.login_msg));

        Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    private void initialize_Data() {
        isSendOTPBtnClicked = true;
        selectedUserID = 0;
        SelectedSchemeId = "0";
        selectedSchemeName = "-ALL-";
    }

    private void initialize_RadioGroup() {

        bankuserRadiobutton.setTypeface(AppController.headingtypeface);
        adminuserRadiobutton.setTypeface(AppController.headingtypeface);
        schemeuserRadiobutton.setTypeface(AppController.headingtypeface);
        ccauserRadiobutton.setTypeface(AppController.headingtypeface);


        setCheckListener_RadioGroup();
    }

    /**
     * When the user switches to a different role while the number field has text, the field is
     * cleared; picking the same role again keeps the text. For example, with role 0 and
     * "9876543210" typed, tapping admin empties the field and sets selectedUserID to 1.
     */
    private void setCheckListener_RadioGroup() {
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == bankuserRadiobutton.getId()) {

                    if (selectedUserID != 0 && mobilenoEdittext.getText().toString().length() != 0) {
                        mobilenoEdittext.setText("");
                    }
                    selectedUserID = 0;
                    System.out.println("bank user clicked");
                } else if (i == adminuserRadiobutton.getId()) {

                    if (selectedUserID != 1 && mobilenoEdittext.getText().toString().length() != 0) {
                        mobilenoEdittext.setText("");
                    }
                    selectedUserID = 1;
                    System.out.println("admin user clicked");
                } else if (i == schemeuserRadiobutton.getId()) {

                    if (selectedUserID != 2 && mobilenoEdittext.getText().toString().length() != 0) {
                        mobilenoEdittext.setText("");
                    }
                    selectedUserID = 2;
                    System.out.println("scheme user clicked");
                } else if (i == ccauserRadiobutton.getId()) {
                    if (selectedUserID != 3 && mobilenoEdittext.getText().toString().length() != 0) {
                        mobilenoEdittext.setText("");
                    }
                    selectedUserID = 3;
                    System.out.println("cca user clicked");

                }
            }
        });
    }

    private void initialize_SendOTPButton() {
        sendotpButton.setTypeface(AppController.headingtypeface);
        sendotpButton.setEnabled(true);
        sendotpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while a send is pending or after an OTP was accepted, because
                // isSendOTPBtnClicked is false then.
                if (isSendOTPBtnClicked) {
                    sendOTPButtonClicked();
                }
            }
        });
    }

    private void sendOTPButtonClicked() {
        hideSoftKeyboard();
        // Trimming means spaces around the number neither count toward the ten digits nor reach
        // the server.
        mobileNoInputString = mobilenoEdittext.getText().toString().trim();

        // matches("") is true only for an empty string, so this is the empty-input check.
        if (mobileNoInputString.matches("")) {

            RepeatSafeToast.show(this, getResources().getString(R.string.please_enter_mobile_number_text));

        } else if (mobileNoInputString.length() != 0 && mobileNoInputString.length() != 10) {

            RepeatSafeToast.show(this, getResources().getString(R.string.please_enter_valid_mobile_no_text));

        } else {

            if (CheckNetworkConnection.getInstance(this).isOnline()) {
                // Closing the gate before the request prevents a second request if the user taps
                // again before the reply arrives.
                isSendOTPBtnClicked = false;
                Hit_SendOTP_API();
            } else {

                RepeatSafeToast.show(this, getResources().getString(R.string.check_your_internet_connection));
            }
        }
    }

    private void initialize_MobileNoEditText() {
        mobilenoEdittext.requestFocus();
        mobilenoEdittext.setText("");
        mobilenoEdittext.setTypeface(AppController.headingtypeface);

        setTextChangeListener_MobileNo_EditText();
    }

    /**
     * If the text starts with a digit from 0 to 5, this watcher shows a toast through a second
     * watcher and drops the first character. Both watchers call setText, which runs the watchers
     * again on the shortened text. Typing "5" as the first digit therefore leaves the field empty.
     */
    private void setTextChangeListener_MobileNo_EditText() {

        mobilenoEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                String input = text.toString();

                if (input.startsWith("0") || input.startsWith("1") || input.startsWith("2") || input.startsWith("3")|| input.startsWith("4") || input.startsWith("5") ) {

                    // Removing the previous second watcher before adding the new one keeps only
                    // one of them attached, however many bad starts there are.
                    mobilenoEdittext.removeTextChangedListener(leadingDigitWatcher);
                    mobilenoEdittext.addTextChangedListener(leadingDigitWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence text, int start, int before, int count) {

                            String input = text.toString();

                            if (input.startsWith("0") || input.startsWith("1") || input.startsWith("2") || input.startsWith("3")|| input.startsWith("4") || input.startsWith("5") ) {

                                RepeatSafeToast.show(LoginScreen.this, "Mobile No. should start with 6, 7, 8 or 9");

                                if (input.length() > 0 ) {
                                    mobilenoEdittext.setText(input.substring(1));
                                }else{
                                    mobilenoEdittext.setText("");
                                }

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    if (input.length() > 0 ) {
                        mobilenoEdittext.setText(input.substring(1));
                    }else{
                        mobilenoEdittext.setText("");
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable text) {


            }
        });
    }

    /**
     * Sets six boxes, so an OTP is entered as six characters; the colour state lists set the text
     * and line colours for each box state.
     */
    private void initialize_PinView() {
        pinView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getTheme()));
        pinView.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.text_colors, getTheme()));
        pinView.setLineColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()));
        pinView.setLineColor(ResourcesCompat.getColorStateList(getResources(), R.color.border_colors, getTheme()));
        pinView.setItemCount(6);
        pinView.setAnimationEnable(true);
    }

    /**
     * Only emptiness is checked here; a partially filled PIN is still sent, and the server decides
     * whether it is valid.
     */
    private void initialize_VerifyOTPButton() {
        verifyotpButton.setTypeface(AppController.headingtypeface);
        verifyotpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                otpInputString = pinView.getText().toString().trim();
                if (otpInputString.matches("")) {

                    RepeatSafeToast.show(LoginScreen.this, getResources().getString(R.string.please_enter_otp));
                } else {
                    if (CheckNetworkConnection.getInstance(LoginScreen.this).isOnline()) {
                        Hit_VerifyOTP_API();
                    } else {

                        RepeatSafeToast.show(LoginScreen.this, getResources().getString(R.string.check_your_internet_connection));
                    }
                }
            }
        });
    }

    /**
     * The starting state shows the number entry and hides the OTP section;
     * disableViewsAfterSendingOTP makes the OTP section visible.
     */
    private void setVisibility_Layouts() {
        loginLayout.setVisibility(View.VISIBLE);
        loginLayout.setEnabled(true);
        sendotpLayout.setVisibility(View.GONE);
        sendotpLayout.setEnabled(false);
    }

    /**
     * The play and pause before setting the resource do not affect the final state; the last play
     * call starts the flag animation.
     */
    private void initialize_GifView() {

        gifView.setVisibility(View.VISIBLE);
        gifView.play();
        gifView.pause();
        gifView.setGifResource(R.mipmap.flag_india);
        gifView.getGifResource();
        gifView.play();
    }

    /**
     * A HashMap does not keep insertion order, so slides appear in hash order rather than the
     * order they are put in.
     */
    private void initialize_SliderImageView() {
        Hash_file_maps = new HashMap<String, Integer>();
        Hash_file_maps.put("Android CupCake", R.drawable.banner);
        Hash_file_maps.put("Android Donut", R.drawable.banner2);
        Hash_file_maps.put("Android Eclair", R.drawable.banner3);

        for (String name : Hash_file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(this);

            // An empty description means the caption text is never shown on the slide.
            textSliderView.description("")
                    .image(Hash_file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    .setOnSliderClickListener(this);

            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", name);

            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(5);
        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        sliderLayout.addOnPageChangeListener(this);
    }

    /**
     * Sets the send gate back to true and restores the number colour that
     * disableViewsAfterSendingOTP had greyed out.
     */
    private void reset_Data() {
        mobilenoEdittext.setText("");
        pinView.setText("");
        isSendOTPBtnClicked = true;
        mobilenoEdittext.setTextColor(Color.BLACK);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Stops the automatic slide cycling while the screen is not visible.
     */
    @Override
    protected void onStop() {
        sliderLayout.stopAutoCycle();
        super.onStop();
    }


    /**
     * The first chain accepts the OTP when the server's user type matches the selected radio
     * button. The second shows an error and re-enables sending when it does not, or when the type
     * is unknown. A status other than the four handled here leaves isSendOTPBtnClicked false.
     */
    private void doAfterSendingOTP(SendOTPModel objSendOTPModel) {

        // matches uses a regular expression, but "Success" has no special characters, so this is
        // an exact comparison of the whole string.
        if (objSendOTPModel.ResponseStatus.matches("Success")) {

                System.out.println("sendusertype"+objSendOTPModel.getUserType());

                UserType = objSendOTPModel.UserType;
                // Hit_VerifyOTP_API later reads this stored code back and sends it with the OTP.
                Prefs.putString("UserType",UserType);

            // Exactly one of these four checks can pass, the one where the chosen role's index
            // matches the role decoded from the server code. For example, selectedUserID 0 with
            // code "29" decodes to bank user and opens the OTP entry.
            if(selectedUserID==0 && getUserType(objSendOTPModel.UserType).matches(getResources().getString(R.string.bank_user))){
                disableViewsAfterSendingOTP();
            }

            else if(selectedUserID==1 && getUserType(objSendOTPModel.UserType).matches(getResources().getString(R.string.admin_user))){
                disableViewsAfterSendingOTP();
            }

            else if(selectedUserID==2 && getUserType(objSendOTPModel.UserType).matches(getResources().getString(R.string.scheme_user))){
                disableViewsAfterSendingOTP();
            }

            else if(selectedUserID==3 && getUserType(objSendOTPModel.UserType).matches(getResources().getString(R.string.cca_user))){

                disableViewsAfterSendingOTP();
            }

          // This chain is a separate if statement, so it is always evaluated after the first one.
          // For example, selectedUserID 0 with code "0" decodes to admin: the first chain skips
          // it, the admin branch here shows the error and allows sending again.
          if((selectedUserID==1 || selectedUserID==2 || selectedUserID==3) && getUserType(objSendOTPModel.UserType).matches(getResources().getString(R.string.bank_user))){

                isSendOTPBtnClicked = true;
              showDialog_WrongEntry("Login details incorrect !");
                System.out.println("login as bank user");
            }

            else if((selectedUserID==0 || selectedUserID==2 || selectedUserID==3) && getUserType(objSendOTPModel.UserType).matches(getResources().getString(R.string.admin_user))){
                isSendOTPBtnClicked = true;
                showDialog_WrongEntry("Login details incorrect !");
                System.out.println("login as admin user");
            }

            else if((selectedUserID==0 || selectedUserID==1 || selectedUserID==3) && getUserType(objSendOTPModel.UserType).matches(getResources().getString(R.string.scheme_user))){
                isSendOTPBtnClicked = true;
                showDialog_WrongEntry("Login details incorrect !");
                System.out.println("login as scheme user");
            }

            else if((selectedUserID==0 || selectedUserID==1 || selectedUserID==2) && getUserType(objSendOTPModel.UserType).matches(getResources().getString(R.string.cca_user))){
                isSendOTPBtnClicked = true;
                showDialog_WrongEntry("Login details incorrect !");
                System.out.println("login as cca user");
            }

            else if (getUserType(objSendOTPModel.UserType).isEmpty()) {
                isSendOTPBtnClicked = true;
                showDialog_WrongEntry("Login details incorrect !");
            }

        } else if (objSendOTPModel.ResponseStatus.matches("Fail")) {

            // Shows the server's error text, clears the number and allows another send.
            RepeatSafeToast.show(this, objSendOTPModel.ErrorCodes);
            mobilenoEdittext.setText("");
            isSendOTPBtnClicked = true;
        }else if (objSendOTPModel.ResponseStatus.matches("MaxAttemptDone")) {
            // The OK button of this dialog finishes the activity and exits the process, so the
            // user cannot try again in the same session.
            showDialog_After_SendOTP("Too many failed login attempts. Please try again after 60 minutes");
            mobilenoEdittext.setText("");
            isSendOTPBtnClicked = true;
    }else if (objSendOTPModel.ResponseStatus.matches("Locked")) {
            showDialog_After_SendOTP("Sorry, but this mobile no. is blocked due to multiple logins. Please try again later");
            mobilenoEdittext.setText("");
            isSendOTPBtnClicked = true;
    }

    }

    /**
     * Fixes the screen in the OTP stage. The radio buttons are disabled, the number cannot be
     * edited or focused, and the send button is disabled and its background faded to an alpha of
     * 51 out of 255, about 20 percent. Focus then moves to the PIN view. isSendOTPBtnClicked stays
     * false, so sending remains blocked until reset_Data runs.
     */
    private void disableViewsAfterSendingOTP() {
        for (int i = 0; i < radiogroup.getChildCount(); i++) {
            radiogroup.getChildAt(i).setEnabled(false);
        }
        mobilenoEdittext.setTextColor(getResources().getColor(R.color.lightGrey));
        sendotpButton.getBackground().setAlpha(51);
        RepeatSafeToast.show(this, getResources().getString(R.string.otp_sent_successfully));

        loginLayout.setVisibility(View.VISIBLE);
        loginLayout.setEnabled(false);
        sendotpButton.setEnabled(false);
        sendotpLayout.setVisibility(View.VISIBLE);
        sendotpLayout.setEnabled(true);

        // Without a key listener the field takes no typing, even though it is still enabled.
        mobilenoEdittext.setKeyListener(null);
        mobilenoEdittext.setCursorVisible(false);
        mobilenoEdittext.setPressed(false);
        mobilenoEdittext.setFocusable(false);
        pinView.requestFocus();
    }

    private void Hit_SendOTP_API() {
        presenterImp.makeRequestForOtp(mobileNoInputString);
    }

    /**
     * Turns the server's numeric code into the matching role label: "16" or "29" is bank, "0" is
     * admin, "12" is scheme, and "11", "13" or "1" is CCA. Any other code gives "". matches
     * compares the whole string, so "1" does not match "11".
     */
    private String getUserType(String usertype) {
        String mtype = "";
        if (usertype.matches("16")||usertype.matches("29")) {
            mtype = getResources().getString(R.string.bank_user);//BankUser
        } else if (usertype.matches("0")) {
            mtype = getResources().getString(R.string.admin_user);//Admin
        } else if (usertype.matches("12")) {
            mtype = getResources().getString(R.string.scheme_user);//scheme
        }else if (usertype.matches("11") || usertype.matches("13")|| usertype.matches("1")) {
            mtype = getResources().getString(R.string.cca_user);//CCA
        }
        return mtype;
    }


    /**
     * Runs only from doAfterOTPVerification, with the token model that onVerifyOtpSuccess stored.
     * It publishes the refresh and access tokens through MyToken, then saves the bank and contact
     * details. Only when a refresh token is present does it open MainActivity and close this
     * screen.
     */
    private void doAfterTokenAPI(TokenModel objTokenModel) {

        TrackBundle.putParcelable("tokenModel", objTokenModel);
        MyToken.setToken(objTokenModel.refresh_token);
        MyToken.setAuthorization(objTokenModel.access_token);

        // For bank and CCA users the bank comes from the verification reply. Admin ("0") and
        // scheme ("12") users are then switched to the all-banks values "0" and "ALL".
        selectedBankID = verifyOTPModel.getBankId();
        selectedBankName = verifyOTPModel.getBankName();

        if (UserType.matches("0") || UserType.matches("12")) {
            selectedBankID = "0";
            selectedBankName = "ALL";
        }

        UserName = selectedUserName = verifyOTPModel.getContactName();

        Prefs.putString("Contact_BankID", selectedBankID);
        Prefs.putString("BankName", selectedBankName);
        Prefs.putString("Contact_Name", selectedUserName);

        // A user with no bank in the list, such as an admin, has no first bank to print.
        if (!verifyOTPModel.getListofBank().isEmpty())
            System.out.println("verify token otp" + verifyOTPModel.getListofBank().get(0).getBankName());

            // The refresh token read back from MyToken decides the outcome; a null or empty value
            // takes the restart branch below.
            if ((MyToken.getToken()!=null)&&!MyToken.getToken().matches("")) {

            Prefs.putBoolean("isLogIn", true);
            Prefs.putString("MobileNo", mobileNoInputString);

            AppController.saveObjectInPreference(verifyOTPModel, getApplicationContext());
            RepeatSafeToast.show(this, getResources().getString(R.string.otp_is_verified_successsfully));
            reset_Data();
            SelectedSchemeId ="0";
            selectedSchemeName = "-ALL-";

            // CCA codes ("11", "13", "1") take the first scheme from the saved model as the
            // default selection; every other role keeps scheme "0" and "-ALL-".
            if (UserType.matches("11")||UserType.matches("13")||UserType.matches("1")) {

                // Reads back the model that saveObjectInPreference has just stored, so it holds
                // this login's scheme list.
                VerifyOTPModel obj = AppController.getObjectFromPreference(this);

                if (obj.getListofScheme().size() > 0) {

                    SelectedSchemeId = String.valueOf(obj.getListofScheme().get(0).getSchemeId());
                    selectedSchemeName = String.valueOf(obj.getListofScheme().get(0).getSchemeName());

                    Prefs.putString("SchemeId", SelectedSchemeId);
                    Prefs.putString("SchemeName", selectedSchemeName);
                }
            }
            startActivity(new Intent(LoginScreen.this, MainActivity.class));
            // Finishing here removes the login screen from the back stack, so Back in MainActivity
            // does not return to it.
            finish();
        } else {
                // With no refresh token the screen restarts from its own intent, which clears the
                // entered number and OTP, and the login saved by doAfterOTPVerification is undone.
                Prefs.remove("isLogIn");
                Prefs.remove("MobileNo");
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            // The toast is shown after the restart intent has been started, so it appears over the
            // new screen.
            RepeatSafeToast.show(this, getResources().getString(R.string.servererror_tryagain_text));
        }
    }


    /**
     * Only the exact status "Verified Success" continues. It saves the login flag, the number and
     * the model, resets the form, picks the CCA default scheme, and then hands over to
     * doAfterTokenAPI.
     */
    private void doAfterOTPVerification() {


        if (verifyOTPModel.getResponseStatus().matches("Verified Success")) {


            Prefs.putBoolean("isLogIn", true);
            Prefs.putString("MobileNo", mobileNoInputString);

            AppController.saveObjectInPreference(verifyOTPModel, getApplicationContext());
            RepeatSafeToast.show(this, getResources().getString(R.string.otp_is_verified_successsfully));
            reset_Data();
            SelectedSchemeId ="0";
            selectedSchemeName = "-ALL-";

            if (UserType.matches("11")||UserType.matches("13")|| UserType.matches("1")) {

                VerifyOTPModel obj = AppController.getObjectFromPreference(this);

                if (obj.getListofScheme().size() > 0) {

                    SelectedSchemeId = String.valueOf(obj.getListofScheme().get(0).getSchemeId());
                    selectedSchemeName = String.valueOf(obj.getListofScheme().get(0).getSchemeName());

                    Prefs.putString("SchemeId", SelectedSchemeId);
                    Prefs.putString("SchemeName", selectedSchemeName);
                }
            }

            doAfterTokenAPI(objTokenModel);

        } else {
            // On a rejected OTP only the PIN is cleared. The number stays fixed and sending stays
            // blocked, so the user can only enter a new OTP.
            pinView.setText("");
            RepeatSafeToast.show(this, getResources().getString(R.string.otp_is_not_verified));
        }
    }




    /**
     * setSSL runs before the request is built. The OTP is encrypted and encoded with the wrapper,
     * and it is sent with the number and the user-type code saved at the send step; that code is
     * "" if none was saved. If encryption throws, the stack trace is printed, no request is made
     * and no message is shown.
     */
    public void Hit_VerifyOTP_API() {

        HandleHttpsRequest.setSSL();

        AesBase64Wrapper wrapper = new AesBase64Wrapper();
        try {
            String eninput = wrapper.encryptAndEncode(otpInputString);
            final  String usertype = Prefs.getString("UserType","");

            presenterImp.makeRequestForVerifyOtp(mobileNoInputString,eninput,usertype,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the given text in the error layout with an OK button that only dismisses it.
     */
    public void showDialog_ServerError(String errormessage) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();

        TextView error_textview = (TextView) dialog.findViewById(R.id.error_textview);
        error_textview.setText(errormessage);

        Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same as showDialog_ServerError except that it uses the warning layout; doAfterSendingOTP
     * uses it for role mismatches.
     */
    public void showDialog_WrongEntry(String errormessage) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_warning);
        dialog.setCancelable(false);
        dialog.show();

        TextView error_textview = (TextView) dialog.findViewById(R.id.error_textview);
        error_textview.setText(errormessage);

        Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Replaces the default back action with a confirmation. Yes finishes the activity and ends the
     * process with System.exit; No only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);
        dialog.show();

        Button dialog_yes_button = (Button) dialog.findViewById(R.id.dialog_yes_button);
        dialog_yes_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
                System.exit(0);
            }
        });


        Button dialog_no_button = (Button) dialog.findViewById(R.id.dialog_no_button);
        dialog_no_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });


    }

    /**
     * Returns a random number with exactly n digits. With n = 6, m is 100000 and nextInt(900000)
     * adds 0 to 899999, giving 100000 to 999999. n must be from 1 to 9: n = 0 makes m zero, n = 10
     * overflows 9 * m to a negative value, and nextInt throws in both cases.
     */
    private int generateSecureRandomDigits(int n) {
        int m = (int) Math.pow(10, n - 1);
        return m + new SecureRandom().nextInt(9 * m);
    }


    /**
     * Unlike the other two dialogs, its OK button finishes the activity and ends the process; it
     * is used for the locked and too-many-attempts statuses.
     */
    public void showDialog_After_SendOTP(String errormessage) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_error);
        dialog.setCancelable(false);
        dialog.show();

        TextView error_textview = (TextView) dialog.findViewById(R.id.error_textview);
        error_textview.setText(errormessage);

        Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
                System.exit(0);
            }
        });
    }


    @Override
    public void showProgress() {
        // Hiding any dialog that is already open first keeps a single loading dialog on screen
        // across repeated calls.
        hideProgress();
        progressDialog = DialogUtils.showLoadingDialog(mContext);
    }

    @Override
    public void hideProgress() {
        // cancel is called only on a dialog that is currently showing, so a call before any
        // showProgress, or a second call, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onOtpSuccess(SendOTPModel objSendOTPModel) {

        // The model is stored even when it is null, but only a non-null model is processed; after
        // a null model, sending stays blocked.
        this.objSendOTPModel = objSendOTPModel;

        if (objSendOTPModel != null) {
            doAfterSendingOTP(objSendOTPModel);
        }

    }

    @Override
    public void onErrorGettingOtp(String errorMessage, int errorCode) {
        // Allows sending again. The server's message is only printed, and the user sees a generic
        // "Server error" dialog.
        isSendOTPBtnClicked = true;
        System.out.println("errormessage12345"+errorMessage);
        showDialog_ServerError("Server error");

    }

    @Override
    public void onVerifyOtpSuccess(String response, TokenModel objTokenModel) {
        this.objTokenModel = objTokenModel;
        // Lenient Gson accepts slightly malformed JSON. The parsed model and the token stored just
        // before are what doAfterOTPVerification and doAfterTokenAPI use.
        verifyOTPModel = new GsonBuilder().setLenient().create().fromJson(response, VerifyOTPModel.class);
        doAfterOTPVerification();
    }

    @Override
    public void onErrorVerifyOtp(String errorMessage, int errorCode) {
        // Sending stays blocked here too, so only the OTP can be entered again.
        pinView.setText("");
        RepeatSafeToast.show(this, getResources().getString(R.string.otp_is_not_verified));
        Log.e("verifyerror", errorMessage);
    }

    @Override
    public void onTokenSuccess(TokenModel objTokenModel) {

        // Only stores the token; it does not move the login forward on its own.
        this.objTokenModel = objTokenModel;
    }

    @Override
    public void onErrorGettingToken(String errorMessage, int errorCode) {
        // Unlike the OTP error callback, this one shows the error message itself.
        showDialog_ServerError(errorMessage);
    }

}
