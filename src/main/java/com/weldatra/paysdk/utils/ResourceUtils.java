package com.weldatra.paysdk.utils;

/** The same look-ups as ResUtils, under the name the dialogs use. */
public class ResourceUtils extends ResUtils {
}
