/* The JFT pay channels as list rows with a check mark. */
package com.weldatra.paysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldatra.paysdk.utils.ResUtils;

import java.util.List;

/**
 * Uses the given list itself rather than a copy, so changes to it appear after
 * notifyDataSetChanged.
 */
public class PayChannelAdapter extends BaseAdapter {
	private final List<sdk.pay.d.a_2> channels;
	private final Context context;

	public PayChannelAdapter(List<sdk.pay.d.a_2> channels, Context context) {
		this.channels = channels;
		this.context = context;
	}

	@Override
	public int getCount() { return channels.size(); }

	@Override
	public Object getItem(int position) { return channels.get(position); }

	/**
	 * Row ids are positions, so an id follows the place in the list, not the channel.
	 */
	@Override
	public long getItemId(int position) { return position; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given. Otherwise it inflates item_mch_jft_channel with
		// the parent's layout params but does not attach it; the list view attaches rows itself.
		return convertView != null ? convertView
				: LayoutInflater.from(context).inflate(ResUtils.getLayoutId(context, "item_mch_jft_channel"), parent, false);
	}
}
