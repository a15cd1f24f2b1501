/* Lets the user pay with platform coins or bound platform coins; shows both balances and the price. */
package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.paysdk.callback.SelectPTBTypeCallback;
import com.weldatra.paysdk.entity.PriceInfo;
import com.weldatra.paysdk.utils.ResUtils;

/**
 * Always shown through Builder. The texts travel in the arguments Bundle, while the select
 * callback and the close listener are passed in as fields by Builder.show.
 */
public class SelectPTBTypeDialog extends DialogFragment {
	private static final String TAG = "SelectPTBTypeDialog";
	private SelectPTBTypeCallback callback;
	private View.OnClickListener closeListener;

	public static class Builder {
		private final Bundle mmBundle = new Bundle();
		private SelectPTBTypeCallback mmCallback;
		private View.OnClickListener mmCloseListener;

		public Builder setTitle(String s) { mmBundle.putString("title", s); return this; }
		public Builder setPTB(String s) { mmBundle.putString("ptb", s); return this; }
		public Builder setPayPTB(String s) { mmBundle.putString("payptb", s); return this; }
		public Builder setBindPTB(String s) { mmBundle.putString("bindptb", s); return this; }
		public Builder setmmSelectPTBTypeCallback(SelectPTBTypeCallback c) { mmCallback = c; return this; }
		public Builder setmmCloseListener(View.OnClickListener l) { mmCloseListener = l; return this; }

		/**
		 * When priceInfo is given, its original price is appended in parentheses to the payptb
		 * text: payptb "10" with original price "12.00" becomes "10 (12.00)". If setPayPTB was
		 * never called, the text starts with "null". The Builder's own Bundle is changed, so each
		 * further show on the same Builder appends the price again.
		 */
		public SelectPTBTypeDialog show(Context context, FragmentManager fragmentManager, PriceInfo priceInfo) {
			SelectPTBTypeDialog dialog = new SelectPTBTypeDialog();
			if (priceInfo != null) {
				mmBundle.putString("payptb", mmBundle.getString("payptb") + " (" + priceInfo.getOriginalPrice() + ")");
			}
			dialog.setArguments(mmBundle);
			dialog.callback = mmCallback;
			dialog.closeListener = mmCloseListener;
			// Added by tag with commitAllowingStateLoss, so it can be shown even after the
			// activity saved its state. Its content comes from onCreateView.
			fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
			return dialog;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context c = getActivity();
		View view = inflater.inflate(ResUtils.getLayoutId(c, "dialog_mch_select_ptb_type"), container, false);
		Bundle b = getArguments();
		((TextView) view.findViewById(ResUtils.getViewId(c, "tv_mch_ptb"))).setText(b.getString("ptb"));
		((TextView) view.findViewById(ResUtils.getViewId(c, "tv_mch_bind_ptb"))).setText(b.getString("bindptb"));
		((TextView) view.findViewById(ResUtils.getViewId(c, "tv_mch_pay_ptb"))).setText(b.getString("payptb"));
		// The plain coin button reports gameType false and the bound coin button reports true, as
		// SelectPTBTypeCallback defines.
		view.findViewById(ResUtils.getViewId(c, "btn_mch_ptb")).setOnClickListener(v -> callback.onSelect(v, false));
		view.findViewById(ResUtils.getViewId(c, "btn_mch_bind_ptb")).setOnClickListener(v -> callback.onSelect(v, true));
		// If no close listener was set, the close button does nothing when tapped.
		view.findViewById(ResUtils.getViewId(c, "btn_mch_ptb_close")).setOnClickListener(closeListener);
		// The title comes from setTitle and goes on the fragment's dialog window.
		getDialog().setTitle(b.getString("title"));
		return view;
	}
}
