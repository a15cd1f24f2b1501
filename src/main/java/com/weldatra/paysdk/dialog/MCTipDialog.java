/* A small message shown while the SDK waits for the server. */
package com.weldatra.paysdk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

public class MCTipDialog extends DialogFragment {
	private static final String TAG = "MCTipDialog";

	/**
	 * Collects the message in a Bundle that becomes the fragment's arguments, so the text survives
	 * when the fragment is recreated.
	 */
	public static class Builder {
		private final Bundle mmBundle = new Bundle();

		public Builder setMessage(String message) {
			mmBundle.putString("message", message);
			return this;
		}

		public MCTipDialog show(Context context, FragmentManager fragmentManager) {
			MCTipDialog dialog = new MCTipDialog();
			dialog.setArguments(mmBundle);
			// Added under the tag MCTipDialog with commitAllowingStateLoss, so showing it after
			// the activity saved its state does not throw. The dialog appears after the
			// transaction runs, not by the time show returns.
			fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
			return dialog;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setMessage(getArguments().getString("message")).create();
	}

	@Override
	public void dismiss() {
		// Dismissal also allows state loss, for the same reason as showing.
		dismissAllowingStateLoss();
	}
}
