package pfms.cga.com.bankdashboard.Utils;

import android.app.ProgressDialog;
import android.content.Context;

import pfms.cga.com.R;

public class DialogUtils {

    /**
     * Shows the loading dialog and returns it, so the caller can cancel it when the answer
     * arrives.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }
}
