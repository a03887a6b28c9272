/*
 * Callback receiving a typed success response, or an error string with an integer status code.
 */
package pfms.cga.com.bankdashboard.network.listener;

public interface INetworkRequestListener<T> {

    void onRequestSuccess(T response);

    void onRequestErrorCode(String s, int statusCode);

}
