/*
 * Fetches a notice when the activity is created and shows it in a message dialog, then closes the
 * activity once the user confirms or presses back. onCreate publishes the activity through the
 * static instance field and posts a NoticeOneProcess request with the handler. A reply with what
 * 112 carries the notice text and reaches showNotice on the handler's thread. onDestroy clears
 * instance again.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.weldatra.paysdk.request.NoticeOneProcess;
import com.weldatra.paysdk.utils.ResUtils;
import com.weldatra.paysdk.view.dialog.MessageDialog;
import com.weldatra.paysdk.view.dialog.MessageDialog.ConfirmListener;

public class LoginNoticeActivity extends Activity {

	public static LoginNoticeActivity instance;
	private MessageDialog dialog;
	
	/**
	 * Receives the request result. Only what 112 is acted on, and its obj is cast to String. Other
	 * codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 112:
				showNotice((String) msg.obj);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 加载公告
	 */
	private void loadNotice(){
		requestNotice();
	}
	
	/**
	 * 请求公告
	 */
	private void requestNotice() {
		NoticeOneProcess request = new NoticeOneProcess();
		request.post(handler);
	}
	
	/**
	 * 显示公告框
	 */
	public void showNotice(String msg){
		dialog = new MessageDialog(LoginNoticeActivity.this, 
				ResUtils.getIdentifier(this, "style", "dialog"), msg,
				new ConfirmListener() {
					@Override
					public void onResult(Dialog dialog, boolean confirm) {
						if(confirm){
							dialog.dismiss();
							finish();
						}

					}
				});
		dialog.setTitleText("");
		dialog.show();
		// Attached after show(). Back dismisses the dialog held in the field and finishes the
		// activity, and returning false leaves the key unconsumed.
		dialog.setOnKeyListener(new OnKeyListener() {  
	        @Override  
	        public boolean onKey(DialogInterface dialog, int keyCode,  
	                KeyEvent event) { 
	        	if(keyCode == KeyEvent.KEYCODE_BACK){
	        		if(LoginNoticeActivity.this.dialog != null){
	        			LoginNoticeActivity.this.dialog.dismiss();
	        		}
	        		finish();
	        	}
				return false;          
	        }  
	    });  
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		loadNotice();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
}
