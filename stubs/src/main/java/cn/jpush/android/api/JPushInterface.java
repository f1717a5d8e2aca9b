// Stand-in for JPush's JPushInterface: a push service, not rebuilt; it registers nothing, so there is no registration id and nothing is received.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Empty: no registration is made with a push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Push counts as stopped until init has been called. */
    public static boolean isPushStopped(Context context) {
        return !initialized;
    }

    /** The alias is not sent anywhere. */
    public static void setAlias(Context context, String alias, Set<String> tags) {
    }
}
