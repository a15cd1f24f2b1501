/* Stand-in for the JPush SDK (push service, not rebuilt): records that it was set up. */
package cn.jpush.android.api;

public class JPushInterface {
    public static boolean initialized;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(android.content.Context context) {
        initialized = true;
    }
}
