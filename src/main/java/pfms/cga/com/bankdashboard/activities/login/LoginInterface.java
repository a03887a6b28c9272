/*
 * Defines the contract between the login presenter and its view. The presenter starts requests to
 * send an OTP, verify an OTP and get a token for a mobile number. The view receives each request's
 * success or its error, given as a message and a numeric code, and is told when to show or hide
 * progress.
 */
package pfms.cga.com.bankdashboard.activities.login;

import pfms.cga.com.bankdashboard.models.SendOTPModel;
import pfms.cga.com.bankdashboard.models.TokenModel;

public class LoginInterface {
    public interface ILoginPresenter {
        void makeRequestForOtp(String mobileNo);
        void  makeRequestForVerifyOtp(String mobileNo, String otpstring, String usertype, String refreshToken);
        void makeRequestForToken(String mobileNo);
}
    public interface ILoginView {
        void onOtpSuccess(SendOTPModel sendOTPModel);
        void onErrorGettingOtp(String msg, int code);
        void onVerifyOtpSuccess(String msg, TokenModel tokenModel);
        void onErrorVerifyOtp(String msg, int code);
        void onTokenSuccess(TokenModel tokenModel);
        void onErrorGettingToken(String msg, int code);
        void showProgress();
        void hideProgress();
    }
}
