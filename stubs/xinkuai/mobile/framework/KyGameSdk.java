/*
 * Stand-in for the channel SDK that no registry serves. Sign-in and billing are not rebuilt:
 * it records what the game hands it, login leaves the user signed out and pay answers not paid
 * through the listener the game sets.
 */
package xinkuai.mobile.framework;

import java.util.ArrayList;
import java.util.List;

import xinkuai.mobile.framework.object.Extra;
import xinkuai.mobile.framework.object.Pay;

public class KyGameSdk {
    public interface PayListener {
        void onPayResult(int ret, String data);
    }

    public static final List<String> calls = new ArrayList<String>();
    public static Class<?> gameActivity;
    public static PayListener payListener;

    public static class Configuration {
        public static void load(android.content.Context context) { calls.add("load"); }
        public static void applyGameActivity(Class<?> activity, int orientation) { gameActivity = activity; }
        public static void supportChangeUser(boolean support) { calls.add("supportChangeUser"); }
    }

    public static class Application {
        public static void attachBaseContext(android.app.Application app) { calls.add("attachBaseContext"); }
        public static void onAppConfigurationChanged(android.content.res.Configuration c) { calls.add("onAppConfigurationChanged"); }
        public static void onAppCreate() { calls.add("onAppCreate"); }
        public static void onAppTerminate() { calls.add("onAppTerminate"); }
    }

    public static class Game {
        public static void login() { calls.add("login"); }
        public static void logout() { calls.add("logout"); }
        public static void submit(Extra extra) { calls.add("submit " + extra.roleID); }

        public static void pay(Pay pay) {
            calls.add("pay " + pay.orderId);
            if (payListener != null) {
                payListener.onPayResult(-1, pay.orderId);
            }
        }
    }
}
