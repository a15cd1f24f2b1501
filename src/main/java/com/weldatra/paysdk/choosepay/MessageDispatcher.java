/* Sends a message to every registered Handler. */
package com.weldatra.paysdk.choosepay;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance. Each dispatch sends an empty message with the given code to every
 * registered handler, in the order they registered.
 */
public class MessageDispatcher {
	private static final MessageDispatcher instance = new MessageDispatcher();
	private final List<Handler> handlers = new ArrayList<Handler>();

	public static MessageDispatcher getInstance() {
		return instance;
	}

	/**
	 * A handler added twice receives each message twice, and one unregister call removes only one
	 * copy.
	 */
	public void registerHandler(Handler handler) {
		handlers.add(handler);
	}

	public void unregisterHandler(Handler handler) {
		handlers.remove(handler);
	}

	public void dispatch(int what) {
		for (Handler h : handlers) {
			h.sendEmptyMessage(what);
		}
	}
}
