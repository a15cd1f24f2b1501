package com.weldatra.paysdk.callback;

/** The item a view action is about. */
public class ItemInfo {
}
