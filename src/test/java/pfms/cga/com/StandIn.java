package pfms.cga.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import apistandin.ApiStandIn;

/**
 * Test side of the API stand-in: one server for the whole JVM (Robolectric loads test classes
 * once per sandbox), with the app's base URL setting pointed at it before the app reads it.
 */
public final class StandIn {

    private static final String KEY = "apistandin.otpFor";

    @SuppressWarnings("unchecked")
    private static synchronized Function<String, String> server() {
        Properties properties = System.getProperties();
        if (!properties.containsKey(KEY)) {
            try {
                ApiStandIn api = ApiStandIn.start();
                System.setProperty("bankdashboard.baseUrl", api.baseUrl());
                properties.put(KEY, (Function<String, String>) api::otpFor);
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

    /** The OTP the stand-in last sent to this number. */
    public static String otpFor(String mobileNumber) {
        return server().apply(mobileNumber);
    }

    /** Runs the main looper until the condition holds, as answers arrive from the stand-in. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
