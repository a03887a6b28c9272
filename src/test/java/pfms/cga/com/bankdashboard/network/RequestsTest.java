/*
 * Exercises the bank-rank and token request helpers and RequestHandler's JSON request under
 * Robolectric. Each test starts a request, hands StandIn.await a condition over the stored result,
 * then checks what a listener callback stored. Results reach the test only through the two
 * AtomicReference fields: the callbacks set them and the test thread reads them after the wait. A
 * successful bank-rank answer is parsed as JSON and reduced to its bank names, and a failure is
 * checked by the code the listener received.
 */
package pfms.cga.com.bankdashboard.network;

import static org.junit.Assert.assertEquals;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import pfms.cga.com.StandIn;
import pfms.cga.com.bankdashboard.models.TokenModel;
import pfms.cga.com.bankdashboard.network.apirequest.GetBankNameRequestHelper;
import pfms.cga.com.bankdashboard.network.apirequest.GetTokenRequestHelper;
import pfms.cga.com.bankdashboard.network.listener.INetworkRequestListener;
import pfms.cga.com.bankdashboard.network.req_handler.BaseUrl;
import pfms.cga.com.bankdashboard.network.req_handler.RequestHandler;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    /**
     * Set by the success callbacks: a String from the bank-rank helper, or a JSONObject from the
     * raw JSON request. JUnit makes a new instance for each test method, so every test starts with
     * it empty.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    /**
     * Set by the failure callbacks. While it is null, no failure has been reported, and the await
     * conditions rely on that.
     */
    private final AtomicReference<Integer> errorCode = new AtomicReference<>();

    @Before
    public void startTheStandIn() {
        StandIn.start();
    }

    /**
     * Each call builds a new helper wired to the shared fields, so a test makes one request and
     * reads its outcome from them.
     */
    private GetBankNameRequestHelper bankRank() {
        return new GetBankNameRequestHelper(new GetBankNameRequestHelper.IGetBankRankListener() {
            @Override
            public void onGetBankRankSuccess(String response) {
                answer.set(response);
            }

            @Override
            public void onErrorGetBankRankSummary(String error, int code) {
                errorCode.set(code);
            }
        });
    }

    /**
     * Joins the BankName of each BankList element with ", " in array order. For example, elements
     * State Bank then Union Bank give "State Bank, Union Bank", and an empty list gives "". A
     * missing key throws JSONException.
     */
    private static String bankNames(JSONObject response) throws Exception {
        JSONArray banks = response.getJSONArray("BankList");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < banks.length(); i++) {
            names.append(i == 0 ? "" : ", ").append(banks.getJSONObject(i).getString("BankName"));
        }
        return names.toString();
    }

    @Test
    public void bankRankRanksTheBanksOfTheScheme() throws Exception {
        bankRank().makeRequest("9800000000", "0", "101");
        // The condition is met by either outcome. If only errorCode was set, answer stays null and
        // the parse below fails instead of the assertions.
        StandIn.await(() -> answer.get() != null || errorCode.get() != null);
        JSONObject response = new JSONObject((String) answer.get());
        assertEquals("Success", response.getString("ResponseStatus"));
        assertEquals("State Bank, Union Bank", bankNames(response));
    }

    @Test
    public void bankRankWithoutATokenFailsWith1010() {
        // Same bank and scheme as the success test but a different number, which the test name
        // ties to having no token. The expected failure code is 1010.
        bankRank().makeRequest("9123456789", "0", "101");
        StandIn.await(() -> errorCode.get() != null);
        assertEquals(Integer.valueOf(1010), errorCode.get());
    }

    /**
     * Posts BankId 0 and SchemeId 101 as a JSON body to the bank-rank URL with the given headers.
     * The retry policy is a 10000 ms initial timeout, one retry and a backoff multiplier of 1.0.
     * It then waits for either callback.
     */
    private void jsonRequest(HashMap<String, String> headers) throws Exception {
        JSONObject body = new JSONObject().put("BankId", "0").put("SchemeId", "101");
        RequestHandler.getInstance().makeJsonRequest(Request.Method.POST, BaseUrl.getInstance().get_GetBankRankURL(), body,
                new INetworkRequestListener<JSONObject>() {
                    @Override
                    public void onRequestSuccess(JSONObject response) {
                        answer.set(response);
                    }

                    @Override
                    public void onRequestErrorCode(String s, int statusCode) {
                        errorCode.set(statusCode);
                    }
                }, headers, new DefaultRetryPolicy(10000, 1, 1.0f), "json");
        StandIn.await(() -> answer.get() != null || errorCode.get() != null);
    }

    @Test
    public void aJsonRequestSendsItsBodyAndHeadersAndGetsJsonBack() throws Exception {
        // The token is fetched first. Its error callback is empty, so a failed token request never
        // sets this reference.
        AtomicReference<TokenModel> token = new AtomicReference<>();
        new GetTokenRequestHelper(new GetTokenRequestHelper.ITokenResponselListener() {
            @Override
            public void onTokenSuccess(TokenModel objTokenModel) {
                token.set(objTokenModel);
            }

            @Override
            public void onErrorGettingToken(String message, int code) {
            }
        }).makeRequest("9800000000");
        StandIn.await(() -> token.get() != null);

        HashMap<String, String> headers = new HashMap<>();
        // The header value is "bearer " followed by the access token just received.
        headers.put("Authorization", "bearer " + token.get().getAccess_token());
        jsonRequest(headers);
        // The raw JSON listener stores a JSONObject rather than a String, hence the cast.
        assertEquals("State Bank, Union Bank", bankNames((JSONObject) answer.get()));
    }

    @Test
    public void aRefusedJsonRequestGivesTheHttpStatus() throws Exception {
        // With headers null, no Authorization value is supplied, and the request is expected to be
        // refused with HTTP 401 passed on as the status code.
        jsonRequest(null);
        assertEquals(Integer.valueOf(401), errorCode.get());
    }
}
