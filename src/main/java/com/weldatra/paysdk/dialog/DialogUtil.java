/*
 * Shows an alert built on owner, with a title, a message and one button that just closes it.
 */
package com.weldatra.paysdk.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
	public static void showAlert(Context context, String title, String msg, Context owner, String button) {
		new AlertDialog.Builder(owner).setTitle(title).setMessage(msg).setPositiveButton(button, null).show();
	}
}
