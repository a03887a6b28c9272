/*
 * Application subclass created before any activity. It configures Prefs on the default shared
 * preferences, starts Paper storage and sets the heading typeface, then gives access to one lazily
 * created Volley queue and to Gson-stored login data kept in its own preference file.
 */
package pfms.cga.com.bankdashboard.networking;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import io.paperdb.Paper;
import pfms.cga.com.bankdashboard.models.verifymodel.VerifyOTPModel;

/**
 * The application: sets up Prefs and Paper, holds the one Volley queue, the heading typeface and
 * the login's saved VerifyOTPModel.
 */
public class AppController extends Application {

    private static final String PREFERENCE_FILE = "verify_otp";
    private static final String PREFERENCE_KEY = "VerifyOTPModel";

    /**
     * Set in onCreate, so getInstance returns null if it is called before the application is
     * created.
     */
    private static AppController mInstance;

    public static Typeface headingtypeface;

    /**
     * True while one bank, not ALL, is chosen in the dashboard's bank search.
     */
    public static boolean buttonsEnabled;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Prefs must be built before any Prefs read, such as the ones SplashScreen makes on
        // launch.
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        Paper.init(this);
        headingtypeface = Typeface.DEFAULT_BOLD;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        if (mRequestQueue == null) {
            // Built on first use with the application context, so the queue outlives any activity
            // that queues a request.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        req.setTag(tag);
        mRequestQueue.add(req);
    }

    public static void saveObjectInPreference(VerifyOTPModel model, Context context) {
        // Stored as JSON text under one key; apply writes to disk in the background, and a later
        // save replaces the earlier one.
        context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                .putString(PREFERENCE_KEY, new Gson().toJson(model)).apply();
    }

    /**
     * A fresh copy on every call, or null when nothing is saved.
     */
    public static VerifyOTPModel getObjectFromPreference(Context context) {
        String json = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getString(PREFERENCE_KEY, null);
        return json == null ? null : new Gson().fromJson(json, VerifyOTPModel.class);
    }

    public static void clearObjectFromPreference(Context context) {
        // Removes only the saved model; other entries in the same preference file stay.
        context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).edit().remove(PREFERENCE_KEY).apply();
    }
}
