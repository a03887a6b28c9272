package pfms.cga.com.bankdashboard.Utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's main screen: a failed server call is reported through showDialog_ServerError.
 */
public abstract class MyBaseActivity extends AppCompatActivity {

    public abstract void showDialog_ServerError(String message);
}
