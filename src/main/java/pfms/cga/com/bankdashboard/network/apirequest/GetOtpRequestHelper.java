/*
 * Asks the server to send an OTP to a mobile number with a single POST, then parses the JSON
 * reply. Only a reply whose ResponseStatus equals "Success", ignoring case, is copied into a
 * SendOTPModel and passed to onOtpSuccess. Every other outcome goes to onErrorGettingOtp with a
 * code. Unlike the dashboard helpers, this one does not fetch a token first and sends no headers.
 */
package pfms.cga.com.bankdashboard.network.apirequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;

import org.json.JSONObject;

import pfms.cga.com.bankdashboard.models.SendOTPModel;
import pfms.cga.com.bankdashboard.network.listener.INetworkRequestListener;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;
import pfms.cga.com.bankdashboard.network.req_handler.RequestHandler;

public class GetOtpRequestHelper implements INetworkRequestListener<String> {

    private static final String TAG = "GetOtpRequestHelper";
    private IOtpResponselListener iOtpResponselListener;
    private String url = BaseUrl.getInstance().getSendOTPURL();

    public GetOtpRequestHelper(IOtpResponselListener iOtpResponselListener){
        this.iOtpResponselListener = iOtpResponselListener;
    }

    @Override
    public void onRequestSuccess(String response) {
        if (response != null) {
            try {
                // A body that is not valid JSON throws here and is reported with code 0 and the
                // parser's message.
                JSONObject jsonObj = new JSONObject(response);
                // A missing ResponseStatus yields the default and fails the check. "SUCCESS" or
                // "success" both pass because the comparison ignores case.
                if(jsonObj.optString("ResponseStatus","").equalsIgnoreCase("Success")){
                    SendOTPModel objSendOTPModel= new SendOTPModel();
                    // Each optString call has a fallback, so a missing key gives the model a
                    // fallback value instead of throwing.
                    objSendOTPModel.setAcsessTokenValue(jsonObj.optString("AcsessTokenValue",""));
                    objSendOTPModel.setRefreshTokenValue(jsonObj.optString("RefreshTokenValue",""));
                    objSendOTPModel.setResponseMobileNo(jsonObj.optString("ResponseMobileNo",""));
                    objSendOTPModel.setUserType(jsonObj.optString("UserType",""));
                    objSendOTPModel.setResponseStatus(jsonObj.optString("ResponseStatus",""));

                    iOtpResponselListener.onOtpSuccess(objSendOTPModel);
                }else{
                    // A reply with any other status uses the same message and code 1020 as a null
                    // body, so the two cases share one code at the listener.
                    onRequestErrorCode("response null",1020);
                }
            }catch(Exception e){
                onRequestErrorCode(e.getMessage(),0);
            }
        }else{
            onRequestErrorCode("response null",1020);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        iOtpResponselListener.onErrorGettingOtp(error,errorCode);
    }

    public void makeRequest(final String mobileNumber) {

        HashMap<String, String> keyValueParams = new HashMap<String, String>();
        HashMap<String, String> params;
        try {
            keyValueParams.put("MobileNumber", mobileNumber);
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
            // No header map is passed, so the request carries only the MobileNumber form field.
            // Timeouts are 10000 ms for the first attempt and 20000 ms for the single retry.
            requestHandler.makeStringRequest(Request.Method.POST, url, params, this, null,defaultPolicy,TAG);
        }
        else{
            onRequestErrorCode(" Post Params is null.",1003);
        }
    }

    public interface IOtpResponselListener {
        void onOtpSuccess(SendOTPModel objSendOTPModel);
        void onErrorGettingOtp(String message,int code);
    }
}
