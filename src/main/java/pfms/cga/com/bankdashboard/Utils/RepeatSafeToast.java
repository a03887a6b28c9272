package pfms.cga.com.bankdashboard.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message cancels the one still showing instead of queuing
 * behind it.
 */
public class RepeatSafeToast {

    private static Toast toast;

    public static void show(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
