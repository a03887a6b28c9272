/*
 * Obtains an access token and a refresh token for a mobile number. The summary, rank and
 * OTP-verification helpers each run this first and chain their own request from its callback.
 * makeRequest posts the user name with fixed client fields and a password grant type.
 * onRequestSuccess parses the JSON reply into a TokenModel and hands it to onTokenSuccess. A null
 * body, a parse error or an exception from the listener reaches onErrorGettingToken instead.
 */
package pfms.cga.com.bankdashboard.network.apirequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;

import org.json.JSONObject;

import pfms.cga.com.bankdashboard.models.TokenModel;
import pfms.cga.com.bankdashboard.network.listener.INetworkRequestListener;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;
import pfms.cga.com.bankdashboard.network.req_handler.RequestHandler;

public class GetTokenRequestHelper implements INetworkRequestListener<String> {


    private static final String TAG = "GetTokenRequestHelper";
    private ITokenResponselListener iTokenResponselListener;
    /**
     * Read from the BaseUrl singleton once for each helper instance.
     */
    String url = BaseUrl.getInstance().getURLToken();

    public GetTokenRequestHelper(ITokenResponselListener iTokenResponselListener){
        this.iTokenResponselListener = iTokenResponselListener;
    }

    @Override
    public void onRequestSuccess(String response) {
        if (response != null) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                TokenModel objTokenModel= new TokenModel();

                // The keys are the lowercase access_token and refresh_token. A missing key yields
                // the fallback rather than an exception, so a reply without tokens still reaches
                // onTokenSuccess.
                objTokenModel.setAccess_token(jsonObj.optString("access_token",""));
                objTokenModel.setRefresh_token(jsonObj.optString("refresh_token",""));

                iTokenResponselListener.onTokenSuccess(objTokenModel);
            }catch(Exception e){
                onRequestErrorCode(e.getMessage(),0);
            }
        }else{
            onRequestErrorCode("response null",1020);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        iTokenResponselListener.onErrorGettingToken(error,errorCode);
    }

    public void makeRequest(final String mobileNumber) {

        HashMap<String, String> keyValueParams = new HashMap<String, String>();
        HashMap<String, String> params;
        try {
            // The mobile number is sent as UserName. The remaining fields are constants, identical
            // for every call.
            keyValueParams.put("UserName", mobileNumber);
            keyValueParams.put("AppType", "BANK-APP");
            keyValueParams.put("DeviceID", "123456");
            keyValueParams.put("AppVersion", "1.0");
            keyValueParams.put("OS", "android");
            keyValueParams.put("Operator", "airtel");
            keyValueParams.put("grant_type", "password");
            params = keyValueParams;
        }catch(Exception e){
            e.printStackTrace();
            params = null;
        }
        if(params != null) {
            DefaultRetryPolicy defaultPolicy = new DefaultRetryPolicy(10000,
                    1,
                    1.0f);
            RequestHandler requestHandler = RequestHandler.getInstance();
            // No headers are passed, so the form fields alone describe the caller. The retry
            // policy is one retry, with the timeout growing from 10000 ms to 20000 ms.
            requestHandler.makeStringRequest(Request.Method.POST, url, params, this, null,defaultPolicy,TAG);
        }
        else{
            onRequestErrorCode(" Post Params is null.",1003);
        }
    }

    /**
     * Each dependent helper implements this anonymously and continues its own request from
     * onTokenSuccess.
     */
    public interface ITokenResponselListener {
            void onTokenSuccess(TokenModel objTokenModel);
            void onErrorGettingToken(String message,int code);
    }
}
