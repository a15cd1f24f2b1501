/*
 * Shows an activity that runs a TransparencyTask and closes itself when its handler receives
 * message 87. onCreate publishes the instance in a static field, registers the handler with the
 * MessageDispatcher singleton, then starts the task with that same handler, so either the
 * dispatcher or the task can post the closing message. onDestroy undoes both.
 */
package com.weldatra.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.choosepay.MessageDispatcher;

public class TransparencyshowActivity extends Activity {
	public static TransparencyshowActivity instance;



	/**
	 * handler处理结果
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 87:
				TransparencyshowActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 注册handler并启动任务
	 */
	private void startTransparencyTask() {
		MessageDispatcher.getInstance().registerHandler(handler);// 注册handler
		TransparencyTask task = new TransparencyTask(this, handler);
		task.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		startTransparencyTask();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MessageDispatcher.getInstance().unregisterHandler(handler);
		instance = null;
	}

}
