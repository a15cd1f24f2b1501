/* Stand-in for the support library's MultiDex: one dex, nothing to install. */
package android.support.multidex;

public class MultiDex {
    public static void install(android.content.Context context) {
    }
}
