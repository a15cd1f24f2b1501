/* Tells the watching pay screens that a WeChat payment has finished. */
package com.weldatra.paysdk.event;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance holds the watchers, and payFinish calls each of them in the order they were
 * added.
 */
public class WXPayResultManager {
	private static final WXPayResultManager instance = new WXPayResultManager();
	/**
	 * Duplicates are kept, so a watcher added twice is called twice and has to be removed twice.
	 */
	private final List<WXPayResultListener> watchers = new ArrayList<WXPayResultListener>();

	public static WXPayResultManager getInstance() {
		return instance;
	}

	public void addWatcher(WXPayResultListener watcher) {
		watchers.add(watcher);
	}

	public void removeWatcher(WXPayResultListener watcher) {
		watchers.remove(watcher);
	}

	public void payFinish() {
		// The loop runs over a copy, so a watcher may remove itself inside payFinish without a
		// ConcurrentModificationException.
		for (WXPayResultListener w : new ArrayList<WXPayResultListener>(watchers)) {
			w.payFinish();
		}
	}
}
