/* Push setup of the game: JPush keys from the manifest's meta-data. */
package com.cyledor.cocosplay.thirdparty.jpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class JpushManager {
    public static void init(Context context) {
        Log.d("JpushManager", "init " + context.getPackageName());
    }

    /** The basic notification style for the game's screen. */
    public static void setStyleBasic(Activity activity) {
        Log.d("JpushManager", "basic style for " + activity.getLocalClassName());
    }
}
