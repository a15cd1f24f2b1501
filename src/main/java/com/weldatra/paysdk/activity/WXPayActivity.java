/*
 * Starts a WeChat payment, either directly through the WeChat SDK or through PayPlugin, chosen by
 * the "wxpaytype" extra ("0" direct, "1" plugin). onCreate reads the payment fields from the
 * intent extras, stores the app id in Constant.WXAPPID and calls the matching start method. Each
 * start method registers this activity as a watcher with WXPayResultManager, whose payFinish
 * callback finishes it; onDestroy removes the watcher. A PayPlugin call that throws finishes it
 * at once.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.event.WXPayResultListener;
import com.weldatra.paysdk.event.WXPayResultManager;
import com.switfpass.pay.a.b_2;
import com.switfpass.pay.activity.PayPlugin;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayActivity extends Activity implements WXPayResultListener{

	private void startWxPay(PayParams param)
	{
		// Sets the shared app id again from PayParams, so the SDK instance below is created and
		// registered with that id.
		Constant.WXAPPID = param.appId;

		PayReq request = new PayReq();
		request.appId = param.appId;
		request.partnerId = param.partnerId;
		request.prepayId= param.prepayId;
		request.nonceStr= param.nonceStr;
		request.timeStamp= param.timeStamp;
		request.sign= param.sign;
		request.packageValue = param.packageValue;
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WXAPPID);
		api.registerApp(Constant.WXAPPID);
		api.sendReq(request);
		
		WXPayResultManager.getInstance().addWatcher(this);
	}
	
	private void startSwiftpassPay(String tokenId, String wxAppId)
	{
		try {
			Log.w("WXPayActivity", "startWFTPay");
			b_2 params = new b_2();
			params.e(tokenId);
			params.b(com.switfpass.pay.a_2.i);
			params.g(wxAppId);
			PayPlugin.a(this, params);

		} catch (Exception e) {
			Log.w("WXPayActivity", "startWXPay:" + e);
			finish();
			return;
		}
		
		WXPayResultManager.getInstance().addWatcher(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w("WXPayActivity", "onCreate");
		getWindow().setFlags( 
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Bundle bundle = getIntent().getExtras();
		if(null != bundle)
		{
			String wxappid = bundle.getString("wxappid", "");
			String type = bundle.getString("wxpaytype", "");
			Constant.WXAPPID = wxappid;
			
			Log.w("WXPayActivity", "wxpaytype:" + type);
			// Any type other than "0" or "1" starts no payment.
			if("1".equals(type))
			{
				String tokenId = bundle.getString("tokenid", "");
				startSwiftpassPay(tokenId, wxappid);
			}
			else if("0".equals(type))
			{
				Log.w("WXPayActivity", "wxpay");
				PayParams params = new PayParams();
				params.appId = bundle.getString("wxappid", "");
				params.partnerId = bundle.getString("partnerid", "");
				params.prepayId = bundle.getString("prepayid", "");
				params.timeStamp = bundle.getString("timestamp", "");
				params.nonceStr = bundle.getString("noncestr", "");
				params.sign = bundle.getString("sign", "");
				params.packageValue = bundle.getString("wxpackage", "");
				startWxPay(params);
			}
		}
		else{
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		Log.i("WXPayActivity", "onDestroy");
		WXPayResultManager.getInstance().removeWatcher(this);
		super.onDestroy();
	}

	@Override
	public void payFinish() {
		finish();
	}
	
	/**
	 * Holder for the PayReq fields read from the extras; each is "" when its key is absent.
	 */
	class PayParams {
		String appId;
		String partnerId;
		String prepayId;
		String nonceStr;
		String timeStamp;
		String sign;
		String packageValue;
	}

}
