/* A notice of the game shown at login. */
package com.weldatra.paysdk.bean;

public class NoticeRecord {
}
