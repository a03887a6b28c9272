package pfms.cga.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.chaos.view.PinView;

import org.robolectric.Robolectric;

import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import apistandin.ApiStandIn;
import pfms.cga.com.bankdashboard.activities.MainActivity;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;

/**
 * Test side of the API stand-in: one server for the whole JVM (Robolectric loads test classes
 * once per sandbox), with the app's base URL setting pointed at it before the app reads it.
 */
public final class StandIn {

    private static final String KEY = "apistandin.otpFor";
    private static final String TROUBLE = "apistandin.setTrouble";

    @SuppressWarnings("unchecked")
    private static synchronized Function<String, String> server() {
        Properties properties = System.getProperties();
        if (!properties.containsKey(KEY)) {
            try {
                ApiStandIn api = ApiStandIn.start();
                System.setProperty("bankdashboard.baseUrl", api.baseUrl());
                properties.put(KEY, (Function<String, String>) api::otpFor);
                properties.put(TROUBLE, (java.util.function.Consumer<String>) api::setTrouble);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return (Function<String, String>) properties.get(KEY);
    }

    /** Starts the stand-in if this JVM has none yet. */
    public static void start() {
        server();
    }

    /**
     * Turns the network off or on: the device reports no connection and the stand-in drops every
     * request unanswered.
     */
    public static void setOffline(boolean offline) {
        setTrouble(offline ? "drop" : null);
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(offline ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    /** Makes the stand-in fail as ApiStandIn.setTrouble says, or answer again with null. */
    @SuppressWarnings("unchecked")
    public static void setTrouble(String trouble) {
        server();
        ((java.util.function.Consumer<String>) System.getProperties().get(TROUBLE)).accept(trouble);
    }

    /** The OTP the stand-in last sent to this number. */
    public static String otpFor(String mobileNumber) {
        return server().apply(mobileNumber);
    }

    /**
     * Logs in on LoginScreen as a user does, with the role's radio button and the OTP the
     * stand-in sent, and returns the intent it starts MainActivity with.
     */
    public static Intent logIn(int role, String mobileNumber) {
        start();
        Activity login = Robolectric.setupActivity(LoginScreen.class);
        login.findViewById(role).performClick();
        ((EditText) login.findViewById(R.id.mobileno_edittext)).setText(mobileNumber);
        login.findViewById(R.id.sendotp_button).performClick();
        await(() -> login.findViewById(R.id.pinView).isShown());
        ((PinView) login.findViewById(R.id.pinView)).setText(otpFor(mobileNumber));
        login.findViewById(R.id.verifyotp_button).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in and opens MainActivity as the app does, once its first page has drawn. */
    public static MainActivity openMain(int role, String mobileNumber) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(role, mobileNumber)).setup().get();
        await(() -> {
            com.github.mikephil.charting.charts.BarChart chart = main.findViewById(R.id.barchart);
            return chart != null && chart.getData() != null;
        });
        return main;
    }

    /** Thrown in place of the app's System.exit, with its status. */
    public static final class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    /** Runs the action with System.exit turned into an Exit; returns its status, or null. */
    @SuppressWarnings("removal")
    public static Integer exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (Exit exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** Taps a chart at a point of its content area, given as fractions of its width and height. */
    public static void tap(android.view.View chart, android.graphics.RectF content, float x, float y) {
        float px = content.left + content.width() * x, py = content.top + content.height() * y;
        long now = android.os.SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, px, py, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, px, py, 0));
    }

    /** Runs the main looper until the condition holds, as answers arrive from the stand-in. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
