/*
 * Verifies an OTP entered for a mobile number. makeRequest saves the mobile number, OTP and user
 * type in fields, then fetches a token. The token callback posts those values with the refresh
 * token in the body and the access token as a bearer header. Any non-null reply goes to the
 * listener as raw text together with the TokenModel used, so the caller receives the tokens as
 * well. The saved fields are read only after the token arrives, so an instance should carry one
 * verification at a time.
 */
package pfms.cga.com.bankdashboard.network.apirequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;

import pfms.cga.com.bankdashboard.models.TokenModel;
import pfms.cga.com.bankdashboard.network.listener.INetworkRequestListener;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;
import pfms.cga.com.bankdashboard.network.req_handler.RequestHandler;

public class VerifyOtpRequestHelper implements INetworkRequestListener<String> {

    private static final String TAG = "VerifyOtpRequestHelper";
    private IVerifyOtpResponselListener iVerifyOtpResponselListener;
    /**
     * Set in makeRequestAfterTokenValidation before the POST goes out, so it is already filled
     * when onRequestSuccess reads it.
     */
    private TokenModel objTokenModel;
    private String url = BaseUrl.getInstance().get_BankVerifyUserOTPURL();
    private String userMobileNumber;
    private String otpText;
    private String userType;

    public VerifyOtpRequestHelper(IVerifyOtpResponselListener iVerifyOtpResponselListener) {
        this.iVerifyOtpResponselListener = iVerifyOtpResponselListener;
    }

    @Override
    public void onRequestSuccess(String response) {
        if (response != null) {
            try {
                // Any non-null body counts as success whatever its contents, and the caller
                // decides from the text whether the OTP was accepted.
                iVerifyOtpResponselListener.onVerifyOtpSuccess(response,objTokenModel);
            }catch(Exception e){
                onRequestErrorCode(e.getMessage(),0);
            }
        }else{
            onRequestErrorCode("response null",1020);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        iVerifyOtpResponselListener.onErrorVerifyOtp(error,errorCode);
    }

    /**
     * The saved inputs are overwritten at once. If a second call comes before the first token
     * returns, both verifications send the second call's mobile number, OTP and user type.
     */
    public void makeRequest(final String mobileNumber,final String otp_text,final String user_type, String password) {

        this.userMobileNumber = mobileNumber;
        this.otpText = otp_text;
        this.userType = user_type;
        // A token is fetched first; the OTP is verified once it arrives.
        GetTokenRequestHelper getTokenModule = new GetTokenRequestHelper(new GetTokenRequestHelper.ITokenResponselListener() {
            @Override
            public void onTokenSuccess(TokenModel objTokenModel) {
                makeRequestAfterTokenValidation(objTokenModel);
            }

            @Override
            public void onErrorGettingToken(String message, int code) {
                // Unlike the other helpers, this one appends the token helper's message directly
                // after the fixed text, with no separator.
                onRequestErrorCode(TAG+" Token Not generated"+message,1010);
            }
        });
        getTokenModule.makeRequest(mobileNumber);
    }

    private void makeRequestAfterTokenValidation(TokenModel objTokenModel) {

        this.objTokenModel = objTokenModel;
        HashMap<String, String> keyValueParams = new HashMap<String, String>();
        HashMap<String, String> params;
        try {
            keyValueParams.put("MobileNumber",userMobileNumber);
            keyValueParams.put("OTP", otpText);
            // The user type argument is sent under the key UserId.
            keyValueParams.put("UserId",userType);
            keyValueParams.put("RefreshTokenValue",objTokenModel.getRefresh_token());
            params = keyValueParams;
        }catch(Exception e){
            e.printStackTrace();
            params = null;
        }

        HashMap<String, String> headerParams = new HashMap<String, String>();
        // The header uses the same TokenModel whose refresh token is in the body, so both tokens
        // come from one token response.
        headerParams.put("Authorization","bearer " + objTokenModel.getAccess_token());

        if(params != null) {

            // The first attempt gets 10000 ms. The single retry gets 20000 ms, because the 1.0
            // multiplier adds the current timeout to itself.
            DefaultRetryPolicy defaultPolicy = new DefaultRetryPolicy(10000,
                    1,
                    1.0f);
            RequestHandler requestHandler = RequestHandler.getInstance();
            requestHandler.makeStringRequest(Request.Method.POST, url, params, this, headerParams,defaultPolicy,TAG);
        }
        else{
            onRequestErrorCode(" Post Params is null.",1003);
        }
    }

    public interface IVerifyOtpResponselListener {
        void onVerifyOtpSuccess(String verifyOtpResForSucceShow, TokenModel obj_tokenModel);
        void onErrorVerifyOtp(String message, int code);
    }


}
