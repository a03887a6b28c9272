/*
 * Requests the bank rank data through the URL from get_GetBankRankURL, in two steps. First a token
 * is fetched for the mobile number. Its success callback then builds a POST with BankId,
 * RefreshTokenValue and, when one is given, SchemeId, plus a bearer header carrying the access
 * token. The response body goes to IGetBankRankListener as a raw string. Every failure is mapped
 * to onErrorGetBankRankSummary with a code: 1010 for the token, 1003 for params, 1020 for a null
 * body, or 0 for an exception.
 */
package pfms.cga.com.bankdashboard.network.apirequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;

import pfms.cga.com.bankdashboard.models.TokenModel;
import pfms.cga.com.bankdashboard.network.listener.INetworkRequestListener;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;
import pfms.cga.com.bankdashboard.network.req_handler.RequestHandler;

public class GetBankNameRequestHelper implements INetworkRequestListener<String> {

    /**
     * This tag labels the request passed to RequestHandler. It also prefixes the token-failure
     * text, giving "GetBankRank() Token Not generated".
     */
    private static final String TAG = "GetBankRank()";
    private IGetBankRankListener iGetBankRankListener;
    private String url = BaseUrl.getInstance().get_GetBankRankURL();
    private String selectedBankID;
    private String selectedSchemeId;

    public GetBankNameRequestHelper(IGetBankRankListener iGetBankRankListener) {
        this.iGetBankRankListener = iGetBankRankListener;
    }

    /**
     * An exception from onGetBankRankSuccess becomes an error callback with code 0, carrying the
     * exception's message.
     */
    @Override
    public void onRequestSuccess(String response) {
        if (response != null) {
            try {
                iGetBankRankListener.onGetBankRankSuccess(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 0);
            }
        } else {
            onRequestErrorCode("response null", 1020);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        iGetBankRankListener.onErrorGetBankRankSummary(error, errorCode);
    }

    /**
     * The call is asynchronous: nothing goes to the rank URL until the token request succeeds. If
     * the token request fails, the rank POST is never made.
     */
    public void makeRequest(final String mobileNumber, final String selectedBankID, final String selectedSchemeId) {

        this.selectedBankID = selectedBankID;
        this.selectedSchemeId = selectedSchemeId;

        // A token is fetched first; the rank request is sent once it arrives.
        GetTokenRequestHelper getTokenModule = new GetTokenRequestHelper(new GetTokenRequestHelper.ITokenResponselListener() {
            @Override
            public void onTokenSuccess(TokenModel objTokenModel) {
                makeRequestAfterTokenValidation(objTokenModel.getRefresh_token(), objTokenModel.getAccess_token(), selectedBankID, selectedSchemeId);
            }

            @Override
            public void onErrorGettingToken(String message, int code) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
        getTokenModule.makeRequest(mobileNumber);
    }

    /**
     * Only the token success callback calls this, so the access and refresh tokens here always
     * come from the same token response.
     */
    private void makeRequestAfterTokenValidation(String refreshTokenValue, String accessTokenValue, String selectedBankID, String selectedSchemeId) {

        HashMap<String, String> keyValueParams = new HashMap<String, String>();
        HashMap<String, String> params;
        try {
            keyValueParams.put("BankId", selectedBankID);
            keyValueParams.put("RefreshTokenValue", refreshTokenValue);
            if (selectedSchemeId != null)
                keyValueParams.put("SchemeId", selectedSchemeId);
            params = keyValueParams;
        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }


        HashMap<String, String> headerParams = new HashMap<String, String>();
        // The header value is a lowercase "bearer", one space, then the access token.
        headerParams.put("Authorization", "bearer " + accessTokenValue);

        if (params != null) {
            // This is the same Volley policy as the other helpers: a 10000 ms first attempt and
            // one retry, whose timeout becomes 10000 + 10000 × 1.0 = 20000 ms.
            DefaultRetryPolicy defaultPolicy = new DefaultRetryPolicy(10000,
                    1,
                    1.0f);
            RequestHandler requestHandler = RequestHandler.getInstance();
            requestHandler.makeStringRequest(Request.Method.POST, url, params, this, headerParams, defaultPolicy, TAG);
        } else {
            onRequestErrorCode(" Post Params is null.", 1003);
        }
    }

    /**
     * The caller implements this to receive either the raw rank response or an error text with its
     * code.
     */
    public interface IGetBankRankListener {
        void onGetBankRankSuccess(String response);

        void onErrorGetBankRankSummary(String error, int code);
    }
}
