/*
 * Relays screen-on, screen-off and unlock broadcasts to a ScreenListener, with one monitor per
 * SdkType key held in a shared map. register creates and registers the receiver only once, while
 * replacing the listener on every call. unregister removes the receiver and drops the monitor from
 * the map, so the next getInstance for that key builds a new one.
 */
package com.reyun.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.reyun.common.Config;

import java.util.concurrent.ConcurrentHashMap;

public class ScreenStateMonitor {

	private IntentFilter filter = new IntentFilter();
	private ScreenListener listener;
	private ScreenReceiver receiver;

	private Config.SdkType key;

	private static ConcurrentHashMap<Config.SdkType, ScreenStateMonitor> instances = new ConcurrentHashMap<Config.SdkType, ScreenStateMonitor>();

	private ScreenStateMonitor(Config.SdkType key) {
		this.key = key;
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
	}

	public static ScreenStateMonitor getInstance(Config.SdkType key) {
		// Locking the map makes the check-and-insert atomic across callers, so each key gets one
		// monitor.
		synchronized (instances) {
			if (!instances.containsKey(key)) {
				instances.put(key, new ScreenStateMonitor(key));
			}
			return instances.get(key);
		}
	}

	public void unregister(Context context) {
		try {
			if (context != null && receiver != null)
				context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared even if unregistering threw, so a later register call creates and registers a
		// new receiver.
		receiver = null;
		instances.remove(key);
	}

	public interface ScreenListener {
		void onScreenOn();

		void onScreenOff();
		
		void onScreenUnlock();
	}

	public void register(Context context, ScreenListener listener) {
		// The listener is replaced even when a receiver is already registered; the receiver reads
		// this field on each broadcast.
		this.listener = listener;
		try {
			if (context != null && receiver == null) {
				receiver = new ScreenReceiver();
				context.registerReceiver(receiver, filter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ScreenReceiver extends BroadcastReceiver {

		private String action = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				listener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				listener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				listener.onScreenUnlock();
			}
		}

	}
}
