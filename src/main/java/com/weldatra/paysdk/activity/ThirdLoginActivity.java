/*
 * Runs a QQ, Weibo, Baidu or WeChat login, or a QQ logout, chosen by the "logintype" extra of the
 * launching intent, and hands the outcome to MCControlResActivity. onCreate passes the extras to
 * dispatchLoginType, which starts the matching provider flow. QQ, Weibo and Baidu report through
 * the three listener fields, and onActivityResult routes returned activity results to the QQ SDK
 * or the Weibo SSO handler. A successful listener packs an id and/or access token into a bundle
 * tagged with "restype" and starts the result activity. Cancel and error callbacks only log and
 * finish this activity.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.api.AccessTokenManager;
import com.baidu.api.Baidu;
import com.baidu.api.b_2;
import com.baidu.api.c;
import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.WeiboUserHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.d;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginActivity extends MCBaseActivity{

	/**
	 * Set to this in onCreate before dispatching; startWeiboLogin casts it back to Activity for
	 * the SSO handler and the Weibo listener reads the saved token through it.
	 */
	private Context context;
	
	/**
	 * Created by startBaiduLogin; baiduListener reads its token manager on success, and onDestroy
	 * drops the reference.
	 */
	private Baidu baiduAuth;
	
	/**
	 * Stays null unless startWeiboLogin ran, which is why onActivityResult checks it before
	 * forwarding non-QQ results.
	 */
	private com.sina.weibo.sdk.a.a.a_2 weiboSsoHandler;
	

	/**
	 * Passed to baiduAuth.a in startBaiduLogin; only the Bundle variant forwards a token, while
	 * the cancel and two error variants just log and finish.
	 */
	private com.baidu.api.a_2.a_3 baiduListener = new com.baidu.api.a_2.a_3() {
        @Override
        public void a() {
        	Log.w("ThirdLoginActivity", "bd cancel login");
        	finish();
        }

        @Override
        public void a(Bundle bundle) {

        	// The Bundle argument is not read; the token comes from baiduAuth, so baiduAuth must
        	// still be set when this callback runs.
        	AccessTokenManager mAccessTokenManager = baiduAuth.b();
        	launchBaiduResult(mAccessTokenManager.d());
        	finish();
        }

        @Override
        public void a(b_2 e) {
        	Log.w("ThirdLoginActivity", "bd login DialogError:" + e.getMessage());
        	finish();
        }

        @Override
        public void a(c e) {
        	Log.w("ThirdLoginActivity", "bd login Exception:" + e.getMessage());
    		finish();
        }
    };
    
    /**
     * Shared by startQqLogin and onActivityResult, which passes QQ request-code results to the SDK
     * together with this listener.
     */
    private com.tencent.tauth.b_2 qqListener = new com.tencent.tauth.b_2() {

		@Override
		public void a() {
			Log.w("ThirdLoginActivity", "qq cancel login");
			finish();
		}

		@Override
		public void a(d error) {
			Log.w("ThirdLoginActivity", "qq login: errorCode" + error.a
                            + ", errorMessage:" + error.b + ", errorDetail:" + error.c);
			finish();
		}

		@Override
		public void a(Object o) {
			Log.e("ThirdLoginActivity", "--QQ授权--");
			if (null == o) {
				Log.w("ThirdLoginActivity", "QQ授权失败");
				finish();
				return;
			}
			// The cast assumes the SDK delivers a JSONObject; any other type throws
			// ClassCastException here.
			JSONObject response = (JSONObject) o;
			if (response.length() == 0) {
				Log.w("ThirdLoginActivity", "QQ授权失败");
				finish();
				return;
			}
			
			Log.w("ThirdLoginActivity", "QQ授权成功");
			
			// getString throws JSONException for a missing key, so a missing openid leaves both
			// values null and a missing access_token leaves only accessToken null; the exception
			// is printed and the nulls are still forwarded.
			String openId = null;
			String accessToken = null;
			try
            {
                openId = response.getString("openid");
            	accessToken = response.getString("access_token");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
			
			Log.w("ThirdLoginActivity", "QQLogin,openId:" + openId);
			launchQqResult(openId, accessToken);

			finish();
		}
		
	};

	/**
	 * Registered by startWeiboLogin; it receives the token bundle after weiboSsoHandler processes
	 * the authorization result.
	 */
	private com.sina.weibo.sdk.a.c weiboListener = new com.sina.weibo.sdk.a.c() {

		@Override
		public void a() {
			Log.w("ThirdLoginActivity", "wb cancel login");
			finish();
		}

		@Override
		public void a(Bundle values) {
			// A null token, or one whose a() returns false, ends the activity without starting the
			// result screen.
			com.sina.weibo.sdk.a.b_2 mAccessToken = com.sina.weibo.sdk.a.b_2.a(values);
			
			if (null == mAccessToken || !mAccessToken.a()) {
				finish();
				return;
				
	        }
			
			// Saving comes first because the uid on the next line is read back through
			// WeiboUserHelper rather than taken from mAccessToken.
			WeiboUserHelper.saveAccessToken(getApplicationContext(), mAccessToken);

			String uid = WeiboUserHelper.readAccessToken(context).b();
			
			Log.w("ThirdLoginActivity", "wbuid:" + uid);
			launchWeiboResult(uid, mAccessToken.c());

			finish();
		}

		@Override
		public void a(com.sina.weibo.sdk.b.c exception) {
        	Log.w("ThirdLoginActivity", "wb login:" + exception.getMessage());
        	finish();
		}
		
	};
	
	
	/**
	 * 根据参数分派登录类型
	 * @param param
	 */
	private void dispatchLoginType(Bundle param)
	{
		// Null extras finish at once; an unknown or missing logintype falls through every branch
		// and starts no flow.
		if(null != param)
		{
			String type = param.getString("logintype", "");
			LogUtils.info("ThirdLoginActivity", "logintype:" + type);
			if("qqlogin".equals(type))
			{
				String qqAppId = param.getString("qqappid", "");
				startQqLogin(qqAppId);
			}
			else if("qqloginoff".equals(type)){
				// Unlike the other reads this one has no default, so a missing qqappid passes null
				// to logoutQq.
				String qqAppId = param.getString("qqappid");
				logoutQq(qqAppId);
			}
			else if("wblogin".equals(type))
			{
				String wbAppKey = param.getString("wbappkey", "");
				// The redirect falls back to Weibo's default OAuth page, and the scope comes from
				// the "wbsoap" key.
				String wbRedirectUrl = param.getString("wbredirectUrl", "https://api.weibo.com/oauth2/default.html");
				String wbScope = param.getString("wbsoap", "");
				startWeiboLogin(wbAppKey, wbRedirectUrl, wbScope);
			}
			else if("bdlogin".equals(type))
			{
				String bdClientId = param.getString("bdclientid", "");
				startBaiduLogin(bdClientId);
			}
			else if("wxlogin".equals(type))
			{
				String wxAppid = param.getString("wxappid", "");
				// Stored in the shared Constant.WXAPPID because startWxLogin takes no arguments
				// and reads the app id from there.
				Constant.WXAPPID = wxAppid;
				startWxLogin();
			}

		}
		else{
			finish();
		}
	}
	
	/**
	 * Forwards QQ's openId and accessToken under restype "qqlogin"; either may be null when the
	 * JSON lacked its key.
	 */
	private void launchQqResult(String openId, String accessToken)
	{
		Intent intent = new Intent(this, MCControlResActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("restype", "qqlogin");
		bundle.putString("openId", openId);
		bundle.putString("accessToken", accessToken);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Sends the uid read back from WeiboUserHelper and the token's c() value under restype
	 * "wblogin".
	 */
	private void launchWeiboResult(String wbuid, String accessToken)
	{
		Intent intent = new Intent(this, MCControlResActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("restype", "wblogin");
		bundle.putString("wbuid", wbuid);
		bundle.putString("accessToken", accessToken);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Baidu's result carries only an access token, under restype "bdlogin".
	 */
	private void launchBaiduResult(String accessToken)
	{
		Intent intent = new Intent(this, MCControlResActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("restype", "bdlogin");
		bundle.putString("accessToken", accessToken);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Finishes right after sending the request, so this activity gets no reply and starts no
	 * result activity for WeChat.
	 */
	void startWxLogin()
	{
		LogUtils.debug("ThirdLoginActivity", "start wx login");
		
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WXAPPID);
		
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo";
		api.sendReq(req);
		finish();
	}
	
	
	/**
	 * Starts the flow through qqListener only when mqq.a() returns false; otherwise it finishes
	 * without starting anything.
	 */
	void startQqLogin(String qqAppId)
	{
		
		com.tencent.tauth.c mqq = com.tencent.tauth.c.a(qqAppId, this);
		if (!mqq.a()) {
			mqq.a(this, "all", qqListener);
		} else {
			finish();
		}
	}
	
	void startWeiboLogin(String wbAppKey,String wbRedirectUrl,String wbScope)
	{
		com.sina.weibo.sdk.a.a_2 mWeiboAuth = new com.sina.weibo.sdk.a.a_2(context, wbAppKey,
                wbRedirectUrl, wbScope);
		
		// Kept in a field because onActivityResult must forward later results to this same
		// handler.
		weiboSsoHandler = new com.sina.weibo.sdk.a.a.a_2((Activity)context, mWeiboAuth);
		
		weiboSsoHandler.a(weiboListener);
			
	}
	
	void logoutQq(String qqAppId)
	{
		com.tencent.tauth.c mqq = com.tencent.tauth.c.a(qqAppId, this);
		if(mqq.a())
		{
			mqq.a(this);
		}
		finish();
	}
	
	void startBaiduLogin(String bdClientId)
	{
		Log.w("ThirdLoginActivity", "clientId:" + bdClientId);
		baiduAuth = new Baidu(bdClientId, this);
		baiduAuth.a(this, false, true, baiduListener);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {    
         // A non-QQ result arriving when no Weibo handler exists is dropped.
         super.onActivityResult(requestCode, resultCode, data);
         // QQ授权的请求码交给QQ SDK处理，其余交给微博SSO
         if (requestCode==11101||requestCode==10102) {
        	 com.tencent.tauth.c.a(requestCode, resultCode, data, qqListener);
         }
         else if(null != weiboSsoHandler)
         {
        	 weiboSsoHandler.a(requestCode, resultCode, data);
         }
	}
	 
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and the no-title feature are applied in onCreate, before any content view,
		// since requestWindowFeature has to precede setContentView.
		getWindow().setFlags( 
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		dispatchLoginType(getIntent().getExtras());
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null != baiduAuth)
		{
			baiduAuth = null;
		}
	}

	
}
