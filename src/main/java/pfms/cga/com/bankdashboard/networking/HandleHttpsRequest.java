package pfms.cga.com.bankdashboard.networking;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HandleHttpsRequest {

    /**
     * Makes HttpsURLConnection, and so Volley, connect with TLS 1.2 and the platform's trust
     * store.
     */
    public static void setSSL() {
        try {
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
