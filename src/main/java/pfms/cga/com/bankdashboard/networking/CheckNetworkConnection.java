/*
 * Reports whether the device currently has a connected network, through one shared instance.
 */
package pfms.cga.com.bankdashboard.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkConnection {

    private static CheckNetworkConnection instance;

    private Context context;

    public static CheckNetworkConnection getInstance(Context context) {
        if (instance == null) {
            instance = new CheckNetworkConnection();
        }
        // Stores the application context on every call, so the shared instance never keeps an
        // activity alive.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * True when the device has an active, connected network.
     */
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network that is still connecting
        // counts as offline too.
        return networkInfo != null && networkInfo.isConnected();
    }
}
