/*
 * Global tracking settings: a debug log switch and SDK kinds.
 */
package com.reyun.common;

public class Config {
    public static boolean debug = false;

    public enum SdkType { Tkio }
}
