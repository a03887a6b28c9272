/*
 * Lazily created single instance that forwards verbose messages to Android's log under the
 * caller's tag.
 */
package pfms.cga.com.bankdashboard.Utils;

import android.util.Log;

public class Logger {

    private static Logger logger;

    public static Logger getInstanceLogger() {
        if (logger == null) {
            logger = new Logger();
        }
        return logger;
    }

    public void printVerbose(String tag, String message) {
        Log.v(tag, message);
    }
}
