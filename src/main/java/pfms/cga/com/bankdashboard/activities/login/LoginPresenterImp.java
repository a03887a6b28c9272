/*
 * Runs the three login network requests on behalf of a view. Each request method shows progress,
 * builds a request helper with an anonymous listener, and starts the request. The listener hides
 * progress and then forwards the result to the matching view callback. Results arrive only through
 * the listener, so each method returns before any outcome is known. The view given to the
 * constructor is the only shared state.
 */
package pfms.cga.com.bankdashboard.activities.login;

import pfms.cga.com.bankdashboard.models.SendOTPModel;
import pfms.cga.com.bankdashboard.models.TokenModel;
import pfms.cga.com.bankdashboard.network.apirequest.GetOtpRequestHelper;
import pfms.cga.com.bankdashboard.network.apirequest.GetTokenRequestHelper;
import pfms.cga.com.bankdashboard.network.apirequest.VerifyOtpRequestHelper;

public class LoginPresenterImp implements LoginInterface.ILoginPresenter {
    private static final String TAG = LoginPresenterImp.class.getSimpleName();
    /**
     * Receives every progress and result callback; it must be non-null before any request method
     * is called.
     */
    private LoginInterface.ILoginView iLoginView;

    public LoginPresenterImp(LoginInterface.ILoginView loginActivity) {
        iLoginView = loginActivity;
    }

    @Override
    public void makeRequestForOtp(String mobileNo) {
        // Both listener paths hide progress before forwarding, so the view's progress state is
        // reset whether the request succeeds or fails.
        iLoginView.showProgress();
        GetOtpRequestHelper otpRequestHelper = new GetOtpRequestHelper(new GetOtpRequestHelper.IOtpResponselListener() {

            @Override
            public void onOtpSuccess(SendOTPModel sendOTPModel) {
                iLoginView.hideProgress();
                iLoginView.onOtpSuccess(sendOTPModel);

            }

            @Override
            public void onErrorGettingOtp(String msg, int code) {
                iLoginView.hideProgress();
                iLoginView.onErrorGettingOtp(msg, code);
            }
        });
        otpRequestHelper.makeRequest(mobileNo);


    }

    @Override
    public void makeRequestForVerifyOtp(String mobileNo, String otpstring,String usertype, String refreshToken) {
        iLoginView.showProgress();
        VerifyOtpRequestHelper otpRequestHelper = new VerifyOtpRequestHelper(new VerifyOtpRequestHelper.IVerifyOtpResponselListener() {
            @Override
            public void onVerifyOtpSuccess(String code, TokenModel tokenModel) {
                iLoginView.hideProgress();
                iLoginView.onVerifyOtpSuccess(code, tokenModel);
            }

            @Override
            public void onErrorVerifyOtp(String msg, int code) {
                iLoginView.hideProgress();
                iLoginView.onErrorVerifyOtp(msg, code);
            }
        });
        otpRequestHelper.makeRequest(mobileNo, otpstring, usertype, refreshToken);
    }

    @Override
    public void makeRequestForToken(String mobileNo) {
        iLoginView.showProgress();
        GetTokenRequestHelper otpRequestHelper = new GetTokenRequestHelper(new GetTokenRequestHelper.ITokenResponselListener() {
            @Override
            public void onTokenSuccess(TokenModel tokenModel) {
                iLoginView.hideProgress();
                iLoginView.onTokenSuccess(tokenModel);
            }

            @Override
            public void onErrorGettingToken(String msg, int code) {
                iLoginView.hideProgress();
                iLoginView.onErrorGettingToken(msg, code);
            }
        });
        otpRequestHelper.makeRequest(mobileNo);
    }
}
