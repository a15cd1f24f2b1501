/* A notice with a title and one confirm button. */
package com.weldatra.paysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResUtils;

/**
 * Layout and view ids are looked up by name when the dialog is created; it has one confirm button
 * and an empty title by default.
 */
public class MessageDialog extends Dialog {
	public interface ConfirmListener {
		void onResult(Dialog dialog, boolean confirm);
	}

	private final String message;
	private final ConfirmListener listener;
	/**
	 * Read only in onCreate, so setTitleText must be called before the dialog is first shown.
	 */
	private String title = "";

	public MessageDialog(Context context, int style, String message, ConfirmListener listener) {
		super(context, style);
		this.message = message;
		this.listener = listener;
	}

	public void setTitleText(String title) {
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context c = getContext();
		setContentView(ResUtils.getLayoutId(c, "dialog_mch_message"));
		((TextView) findViewById(ResUtils.getViewId(c, "tv_mch_message_title"))).setText(title);
		((TextView) findViewById(ResUtils.getViewId(c, "tv_mch_message"))).setText(message);
		// The listener always receives true, and the dialog is not dismissed here, so closing it
		// is up to the listener.
		findViewById(ResUtils.getViewId(c, "btn_mch_message_confirm")).setOnClickListener(v -> listener.onResult(this, true));
	}
}
