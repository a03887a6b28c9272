/*
 * Wraps Volley string and JSON requests behind IRequest. Each call builds a request whose body,
 * headers and retry policy come from the caller, tags it and queues it on AppController's shared
 * queue, and the listener's success or error callback then receives the outcome.
 */
package pfms.cga.com.bankdashboard.network.req_handler;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pfms.cga.com.bankdashboard.network.listener.INetworkRequestListener;
import pfms.cga.com.bankdashboard.network.listener.IRequest;
import pfms.cga.com.bankdashboard.networking.AppController;

/**
 * Sends the request helpers' calls through Volley on AppController's queue. Answers and errors
 * reach the listener on the main thread; an error carries the HTTP status, or -1 when no answer
 * came.
 */
public class RequestHandler implements IRequest {

    private static RequestHandler requestHandler;

    /**
     * Lazily created shared handler; it keeps no per-request state, so one instance serves every
     * caller.
     */
    public static RequestHandler getInstance() {
        if (requestHandler == null) {
            requestHandler = new RequestHandler();
        }
        return requestHandler;
    }

    @Override
    public void makeStringRequest(final int method, final String url,
                                  final HashMap<String, String> requestMap,
                                  final INetworkRequestListener<String> listener,
                                  final HashMap<String, String> headerMap,
                                  final RetryPolicy retryPolicy,
                                  final String REQUEST_TAG) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onRequestSuccess(response);
            }
        }, errorListener(listener)) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form-encoded body only for methods that carry one, such
                // as POST or PUT; for GET they are not sent.
                return requestMap;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers(headerMap);
            }
        };
        // Timeout and retry count come from the caller's policy, so each request helper picks its
        // own.
        request.setRetryPolicy(retryPolicy);
        // The tag lets the queue cancel every request queued under that same tag.
        AppController.getInstance().addToRequestQueue(request, REQUEST_TAG);
    }

    @Override
    public void makeJsonRequest(final int method, final String url,
                                JSONObject jsonObject,
                                final INetworkRequestListener<JSONObject> listener,
                                final HashMap<String, String> headerMap,
                                final RetryPolicy retryPolicy,
                                final String REQUEST_TAG) {
        // The JSON object, which may be null, is sent as the body; the answer must parse as a JSON
        // object or the error listener runs instead.
        JsonObjectRequest request = new JsonObjectRequest(method, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onRequestSuccess(response);
            }
        }, errorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers(headerMap);
            }
        };
        request.setRetryPolicy(retryPolicy);
        AppController.getInstance().addToRequestQueue(request, REQUEST_TAG);
    }

    private static Map<String, String> headers(HashMap<String, String> headerMap) {
        // A null header map becomes an empty one, so callers may pass null when they need no
        // header.
        return headerMap == null ? new HashMap<String, String>() : headerMap;
    }

    private static Response.ErrorListener errorListener(final INetworkRequestListener<?> listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and lost connections carry no networkResponse; a null error message
                // reaches the listener as the text null.
                int statusCode = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
                listener.onRequestErrorCode(String.valueOf(error.getMessage()), statusCode);
            }
        };
    }
}
