package com.weldatra.paysdk.callback;

import android.view.View;

public interface SelectPTBTypeCallback {
	/** gameType true pays with bound platform coins, false with platform coins. */
	void onSelect(View v, boolean gameType);
}
