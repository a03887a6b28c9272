/*
 * Contract for issuing Volley requests of two body kinds: string form parameters or a JSON object.
 * Both take an HTTP method code, URL, header map, Volley RetryPolicy and a tag string, and report
 * through an INetworkRequestListener typed to the response kind.
 */
package pfms.cga.com.bankdashboard.network.listener;

import com.android.volley.RetryPolicy;

import java.util.HashMap;

import org.json.JSONObject;

public interface IRequest {

    /**
     * The listener is typed String, so the response is delivered as raw text.
     */
    void makeStringRequest(final int method, final String url,
                           HashMap<String, String> requestMap,
                           INetworkRequestListener<String> listener,
                           HashMap<String, String> headerMap,
                           final RetryPolicy retryPolicy,
                           final String REQUEST_TAG);


    void makeJsonRequest(final int method, final String url,
                         JSONObject jsonObject,
                         INetworkRequestListener<JSONObject> listener,
                         final HashMap<String, String> headerMap,
                         final RetryPolicy retryPolicy,
                         final String REQUEST_TAG);



}
