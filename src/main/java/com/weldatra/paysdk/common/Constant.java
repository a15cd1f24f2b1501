package com.weldatra.paysdk.common;

public class Constant {
	/** WeChat app id of the current login or payment. */
	public static String WXAPPID = "";
}
