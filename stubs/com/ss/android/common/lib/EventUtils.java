/* Stand-in for an ad-tracking SDK that no registry serves: records nothing. */
package com.ss.android.common.lib;

public class EventUtils {
    public static void setPurchase(String type, String name, String id, int num, String channel, String currency,
            boolean success, int amount) {
    }
}
