package com.bytedance.framework.util;

/** Runtime switches; "threadpool.wrap" wraps pool tasks. */
public class RuntimeFlags {
    public static boolean isEnabled() {
        return Boolean.getBoolean("threadpool.wrap");
    }
}
