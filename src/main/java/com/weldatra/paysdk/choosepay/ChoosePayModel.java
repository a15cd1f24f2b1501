/*
 * Drives a checkout screen: it binds the payment-method rows in rootView, loads a discount and the
 * enabled channels, tracks the chosen channel and starts that channel's order or activity.
 * Construction posts a discount request to resultHandler; its reply (82) applies the discount and
 * then requests the channel config, whose reply (80) hides disabled rows and picks a default. Pay
 * taps pass a login check before payByType, and order requests post their replies to payHandler,
 * which opens the matching payment activity or shows an error. Channel results come back through
 * callbacks registered on ApiCallback and end in onPayFinished. The context must be an Activity,
 * since dialogs and finish() cast it.
 */
package com.weldatra.paysdk.choosepay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.activity.MCJBYPayActivity;
import com.weldatra.paysdk.activity.MCJftWapPayActivity;
import com.weldatra.paysdk.activity.MCWapPayActivity;
import com.weldatra.paysdk.activity.MCXZZFPayActivity;
import com.weldatra.paysdk.activity.PTBPayResultActivity;
import com.weldatra.paysdk.callback.ErrorCodeCallback;
import com.weldatra.paysdk.callback.JbyPayCallback;
import com.weldatra.paysdk.callback.ResultCallback;
import com.weldatra.paysdk.callback.SelectPTBTypeCallback;
import com.weldatra.paysdk.callback.ValueCallback;
import com.weldatra.paysdk.callback.WftPayCallback;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.dialog.SelectPTBTypeDialog;
import com.weldatra.paysdk.entity.DiscountInfo;
import com.weldatra.paysdk.entity.JftOrderInfo;
import com.weldatra.paysdk.entity.XzzfOrderInfo;
import com.weldatra.paysdk.entity.PayTypeConfig;
import com.weldatra.paysdk.entity.PriceInfo;
import com.weldatra.paysdk.entity.PtbBalance;
import com.weldatra.paysdk.entity.PtbTradeResult;
import com.weldatra.paysdk.http.request.DiscountProcess;
import com.weldatra.paysdk.request.JFTOrderInfoProcess;
import com.weldatra.paysdk.http.request.PayTypeProcess;
import com.weldatra.paysdk.http.request.PtbBalanceProcess;
import com.weldatra.paysdk.http.request.PtbPayProcess;
import com.weldatra.paysdk.http.request.WftOrderProcess;
import com.weldatra.paysdk.http.request.XzzfOrderProcess;
import com.weldatra.paysdk.utils.CommonUtils;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.NumberUtils;
import com.weldatra.paysdk.utils.ResUtils;
import com.ss.android.common.lib.EventUtils;

@SuppressLint("NewApi")
public class ChoosePayModel {

	/**
	 * Discount on a 10-based scale where 10 means full price; set to 10 by loadDiscount and
	 * replaced in applyDiscount.
	 */
	private int discountPercent;
	/**
	 * Stays null unless applyDiscount finds a discount; handed to the platform-coin dialog when it
	 * is shown.
	 */
	private PriceInfo priceInfo;

	private Context context;

	private TextView discountText;

	/**
	 * Receives replies to the discount and pay-type requests; created in init before bindViews and
	 * loadDiscount run.
	 */
	private Handler resultHandler;

	private View rootView;
	private LinearLayout llPtb;
	private CheckBox cbPtb;
	private LinearLayout llZfb;
	private CheckBox cbZfb;
	private LinearLayout llWx;
	private CheckBox cbWx;
	private LinearLayout llJby;
	private CheckBox cbJby;
	private LinearLayout llHfb;
	private CheckBox cbHfb;
	private LinearLayout llJft;
	private CheckBox cbJft;
	private LinearLayout llXzzf;
	private CheckBox cbXzzf;
	private Button payButton;
	private Button ptbPayButton;
	/**
	 * Channel ids stored as view tags and switched on in updatePayTypeUi and payByType.
	 */
	private final int TYPE_PTB = 0;
	private final int TYPE_WX = 1;
	private final int TYPE_ZFB = 2;
	private final int TYPE_JBY = 3;
	private final int TYPE_HFB = 4;
	private final int TYPE_JFT = 5;
	private final int TYPE_XZZF = 6;
	/**
	 * Channel used by payByType; ZFB until applyPayTypeVisibility or a row tap changes it.
	 */
	private int selectedPayType = TYPE_ZFB;
	MCTipDialog tipDialog;
	/**
	 * Balances as two-decimal strings from the last balance reply, compared against payAmount in
	 * ptbTypeCallback.
	 */
	private String ptbBalance = "";
	private String bindPtbBalance = "";
	SelectPTBTypeDialog dialog;

	/**
	 * Order matters: init sets the context and rootView that bindViews needs, and loadDiscount
	 * posts to the handler created in init. The listener fields are field initializers, so they
	 * are already set when bindViews attaches them.
	 */
	public ChoosePayModel(Context context, View rootView) {
		init(context, rootView);
		bindViews();
		loadDiscount();
	}

	/**
	 * Each channel has a row and a checkbox, both wired to payTypeListener so a tap on either
	 * selects it; the tags hold the TYPE_ constant, while the listener dispatches on view id. The
	 * platform-coin button starts hidden and shares payTypeListener; product name and price come
	 * from ApiCallback.order().
	 */
	private void bindViews() {
		llPtb = rootView.findViewById(getResId("ll_ptb"));
		cbPtb = rootView.findViewById(getResId("cb_ptb"));
		cbPtb.setTag(TYPE_PTB);
		llPtb.setTag(TYPE_PTB);
		cbPtb.setOnClickListener(payTypeListener);
		llPtb.setOnClickListener(payTypeListener);
		llZfb = rootView.findViewById(getResId("ll_zfb"));
		cbZfb = rootView.findViewById(getResId("cb_zfb"));
		cbZfb.setTag(TYPE_ZFB);
		llZfb.setTag(TYPE_ZFB);
		cbZfb.setOnClickListener(payTypeListener);
		llZfb.setOnClickListener(payTypeListener);
		llWx = rootView.findViewById(getResId("ll_wx"));
		cbWx = rootView.findViewById(getResId("cb_wx"));
		llWx.setTag(TYPE_WX);
		cbWx.setTag(TYPE_WX);
		cbWx.setOnClickListener(payTypeListener);
		llWx.setOnClickListener(payTypeListener);
		llJby = rootView.findViewById(getResId("ll_jby"));
		cbJby = rootView.findViewById(getResId("cb_jby"));
		llJby.setTag(TYPE_JBY);
		cbJby.setTag(TYPE_JBY);
		cbJby.setOnClickListener(payTypeListener);
		llJby.setOnClickListener(payTypeListener);
		llHfb = rootView.findViewById(getResId("ll_hfb"));
		cbHfb = rootView.findViewById(getResId("cb_hfb"));
		llHfb.setTag(TYPE_HFB);
		cbHfb.setTag(TYPE_HFB);
		cbHfb.setOnClickListener(payTypeListener);
		llHfb.setOnClickListener(payTypeListener);
		llJft = rootView.findViewById(getResId("ll_jft"));
		cbJft = rootView.findViewById(getResId("cb_jft"));
		llJft.setTag(TYPE_JFT);
		cbJft.setTag(TYPE_JFT);
		cbJft.setOnClickListener(payTypeListener);
		llJft.setOnClickListener(payTypeListener);
		llXzzf = rootView.findViewById(getResId("ll_xzzf"));
		cbXzzf = rootView.findViewById(getResId("cb_xzzf"));
		llXzzf.setTag(TYPE_XZZF);
		cbXzzf.setTag(TYPE_XZZF);
		cbXzzf.setOnClickListener(payTypeListener);
		llXzzf.setOnClickListener(payTypeListener);
		payButton = rootView.findViewById(getResId("btn_mc_pay"));
		payButton.setVisibility(View.VISIBLE);
		payButton.setOnClickListener(payButtonListener);
		ptbPayButton = rootView.findViewById(getResId("btn_mc_ptb_pay"));
		ptbPayButton.setVisibility(View.GONE);
		ptbPayButton.setOnClickListener(payTypeListener);
		discountText = rootView.findViewById(getResId("txt_mch_user_discount"));
		discountText.setVisibility(View.GONE);
		TextView goodsNameText = rootView.findViewById(getResId("tv_goodname"));
		TextView priceText = rootView.findViewById(getResId("textView5"));
		goodsNameText.setText(ApiCallback.order().getProductName());
		priceText.setText(ApiCallback.order().getGoodsPriceYuan());
		ImageView backButton = rootView.findViewById(getResId("iv_mch_pay_back"));
		backButton.setOnClickListener(backClickListener);
	}

	/**
	 * Resets every checkbox to the unselected drawable and the main button to its default label,
	 * then highlights only the chosen one. PTB swaps the main pay button for the platform-coin
	 * button, and JFT relabels the main button. An unknown type leaves everything unselected.
	 */
	private void updatePayTypeUi(int selectPayType) {
		LogUtils.info("ChoosePayModel", "selectPayType:" + selectPayType);
		// Drawables are looked up by name; getIdentifier returns 0 when a name is not found.
		int bg_selected = context.getResources().getIdentifier("mch_choosepay_select", "drawable",
				context.getPackageName());
		int bg_unselect = context.getResources().getIdentifier("mch_choosepay_unselect", "drawable",
				context.getPackageName());
		cbPtb.setBackgroundResource(bg_unselect);
		cbZfb.setBackgroundResource(bg_unselect);
		cbWx.setBackgroundResource(bg_unselect);
		cbJby.setBackgroundResource(bg_unselect);
		cbHfb.setBackgroundResource(bg_unselect);
		cbJft.setBackgroundResource(bg_unselect);
		cbXzzf.setBackgroundResource(bg_unselect);
		payButton.setVisibility(View.VISIBLE);
		ptbPayButton.setVisibility(View.GONE);
		payButton.setText("立即支付");
		switch (selectPayType) {
		case TYPE_PTB:
			cbPtb.setBackgroundResource(bg_selected);
			payButton.setVisibility(View.GONE);
			ptbPayButton.setVisibility(View.VISIBLE);
			break;
		case TYPE_WX:
			cbWx.setBackgroundResource(bg_selected);
			break;
		case TYPE_ZFB:
			cbZfb.setBackgroundResource(bg_selected);
			break;
		case TYPE_JBY:
			cbJby.setBackgroundResource(bg_selected);
			break;
		case TYPE_HFB:
			cbHfb.setBackgroundResource(bg_selected);
			break;
		case TYPE_JFT:
			cbJft.setBackgroundResource(bg_selected);
			payButton.setText("前往竣付通支付");
			break;
		case TYPE_XZZF:
			cbXzzf.setBackgroundResource(bg_selected);
			payButton.setText("立即支付");
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the pay-type reply (code 80): hides the rows of disabled channels, picks a default
	 * channel and redraws the selection. A null config changes nothing, and the PTB row is not
	 * touched here.
	 */
	private void applyPayTypeVisibility(PayTypeConfig state) {
		if (null != state) {
			LogUtils.info("ChoosePayModel", state.toString());
			llZfb.setVisibility(state.isZfbEnabled() ? View.VISIBLE : View.GONE);
			llWx.setVisibility(state.isWxEnabled() ? View.VISIBLE : View.GONE);
			llJby.setVisibility(state.isJbyEnabled() ? View.VISIBLE : View.GONE);
			llHfb.setVisibility(state.isHfbEnabled() ? View.VISIBLE : View.GONE);
			llJft.setVisibility(state.isJftEnabled() ? View.VISIBLE : View.GONE);
			llXzzf.setVisibility(state.isXzzfEnabled() ? View.VISIBLE : View.GONE);

			selectedPayType = state.isHfbEnabled() ? TYPE_HFB : TYPE_ZFB;
			selectedPayType = state.isJbyEnabled() ? TYPE_JBY : selectedPayType;
			selectedPayType = state.isWxEnabled() ? TYPE_WX : selectedPayType;
			selectedPayType = state.isJftEnabled() ? TYPE_JFT : selectedPayType;
			selectedPayType = state.isZfbEnabled() ? TYPE_ZFB : selectedPayType;
			selectedPayType = state.isXzzfEnabled() ? TYPE_XZZF : selectedPayType;
			// 刷新一下ui
			updatePayTypeUi(selectedPayType);
		}
	}

	/**
	 * Message codes: 80 carries the channel config, 82 the discount data, and 81 and 83 text shown
	 * as toasts. Handler() with no Looper binds to the current thread's looper, so construction
	 * must run on a thread that has one, normally the main thread.
	 */
	private void init(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
		this.resultHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 81:
					CommonUtils.showToast(context, (String) msg.obj);
					break;

				case 82:
					applyDiscount((DiscountInfo) msg.obj);
					break;
				case 83:
					CommonUtils.showToast(context, (String) msg.obj);
					break;
				case 80:
					applyPayTypeVisibility((PayTypeConfig) msg.obj);
					break;
				}
			}
		};
	}
	/**
	 * Handles the discount reply (code 82). A discount applies only when its type is nonzero and
	 * its value is not 10; payAmount then becomes price × discount / 10 with two decimals, e.g.
	 * price "6.00" and discount 8 give 4.8, shown as "4.80". Type 1 is labelled a first-charge
	 * discount and type 2 a repeat-charge one. Either way it then requests the channel config, so
	 * the channel list loads only after the discount reply arrives.
	 */
	private void applyDiscount(DiscountInfo discountData) {
		if (discountData.getDiscountType() != 0 && 10 != discountData.getDiscount()) {
			discountPercent = discountData.getDiscount();
			// goodsPriceYuan must parse as a float, or Float.parseFloat throws
			// NumberFormatException.
			float price = Float.parseFloat(goodsPriceYuan);
			float newPrice = price * discountPercent / 10.0F;
			
			payAmount = String.format("%.2f", newPrice);
			String disTxt = "折扣:--";
			if (1 == discountData.getDiscountType()) {
				disTxt = "首冲折扣:" + discountData.getDiscount();
			} else if (2 == discountData.getDiscountType()) {
				disTxt = "续冲折扣:" + discountData.getDiscount();
			}

			// Keeps the original and discounted prices together for the platform-coin dialog.
			priceInfo = new PriceInfo();
			priceInfo.setOriginalPrice(goodsPriceYuan);
			priceInfo.setPayPrice(payAmount);

			discountText.setText(disTxt);
			discountText.setVisibility(View.VISIBLE);
		}
		PayTypeProcess payTypeManager = new PayTypeProcess();
		payTypeManager.post(resultHandler);
	}

	/**
	 * Resets to 10 (no discount) before the request; the reply goes to resultHandler as code 82.
	 */
	private void loadDiscount() {
		discountPercent = 10;
		DiscountProcess discount = new DiscountProcess();
		discount.post(resultHandler);
	}
	/**
	 * Handles the balance reply (code 24): formats both balances to two decimals and opens the
	 * dialog showing them alongside payAmount. The user's choice arrives in ptbTypeCallback and a
	 * close tap in dismissListener.
	 */
	private void showPtbTypeDialog(Object obj) {
		PtbBalance ptb = (PtbBalance) obj;
		ptbBalance = String.format("%.2f", ptb.getBalance());
		bindPtbBalance = String.format("%.2f", ptb.getBindBalance());
		dialog = new SelectPTBTypeDialog.Builder().setTitle("平台币").setPTB("平台币余额:" + ptbBalance)
				.setPayPTB("应付款平台币数量:" + payAmount).setBindPTB("绑定平台币余额:" + bindPtbBalance)
				.setmmSelectPTBTypeCallback(ptbTypeCallback).setmmCloseListener(dismissListener)
				.show(context, ((Activity) context).getFragmentManager(), priceInfo);
	}
	/**
	 * Dispatches on selectedPayType to the channel's order method; reached from payAfterLogin once
	 * a user id exists.
	 */
	private void payByType() {
		LogUtils.info("ChoosePayModel", "selectType = " + selectedPayType);
		// 支付宝支付方式的id是2
		if (TYPE_ZFB == selectedPayType) {
			payZfb();
		} else if (TYPE_WX == selectedPayType) {
			payWechat();
		} else if (TYPE_JBY == selectedPayType) {
			payJby();
		} else if (TYPE_HFB == selectedPayType) {
		} else if (TYPE_JFT == selectedPayType) {
			payJft();
		} else if (TYPE_XZZF == selectedPayType) {
			payNow();
		} else {
			// nothing to do
		}
	}
	/**
	 * Keeps the dialog in tipDialog so dismissTip can close it when payHandler gets any reply.
	 */
	private void showTip(String message) {
		tipDialog = new MCTipDialog.Builder().setMessage(message).show(context, ((Activity) context).getFragmentManager());
	}
	/**
	 * Registers payNowCallback for the final result, then posts an order built from
	 * ApiCallback.order(); the order reply arrives in payHandler as 104 or 105.
	 */
	private void payNow() {
		ApiCallback.setPayNowCallback(payNowCallback);
		XzzfOrderProcess payXzzf = new XzzfOrderProcess();
		payXzzf.setGoodsName(ApiCallback.order().getProductName());
		payXzzf.setGoodsPrice(ApiCallback.order().getGoodsPriceYuan());
		payXzzf.setRemark(ApiCallback.order().getProductDesc());
		payXzzf.setExtend(ApiCallback.order().getExtendInfo());
		payXzzf.setPayType("1");
		payXzzf.post(payHandler);
		showTip("给现在支付下单...");
	}
	private void showToast(String msg) {
		CommonUtils.showToast(context, msg);
		LogUtils.debug("ChoosePayModel", msg);
	}

	/**
	 * Resolves a view id from its resource name at runtime through ResUtils.
	 */
	private int getResId(String key) {
		return ResUtils.getIdentifier(context, "id", key);
	}

	/**
	 * Registers jftCallback, then posts the order; payHandler case 100 opens the web payment page
	 * with the returned order, and case 101 shows the error.
	 */
	private void payJft() {
		ApiCallback.setJFTCallback(jftCallback);
		JFTOrderInfoProcess jftTypeProcess = new JFTOrderInfoProcess();
		jftTypeProcess.setGoodsName(ApiCallback.order().getProductName());
		jftTypeProcess.setGoodsPrice(ApiCallback.order().getGoodsPriceYuan());
		jftTypeProcess.setRemark(ApiCallback.order().getProductDesc());
		jftTypeProcess.setExtend(ApiCallback.order().getExtendInfo());
		jftTypeProcess.setPayType("1");
		jftTypeProcess.post(payHandler);
		showTip("给俊付通下单...");
	}

	/**
	 * Delegates entirely to AliPaySdk, which needs the context as an Activity.
	 */
	private void payZfb() {
		new com.weldatra.paysdk.choosepay.alipay.AliPaySdk((Activity) context).pay();
	}

	// 微信支付
	private void payWechat() {
		ApiCallback.setWFTWapPayCallback(wftCallback);
		WftOrderProcess wftTypeProcess = new WftOrderProcess();
		wftTypeProcess.setGoodsName(ApiCallback.order().getProductName());
		wftTypeProcess.setGoodsPrice(ApiCallback.order().getGoodsPriceYuan());
		wftTypeProcess.setRemark(ApiCallback.order().getProductDesc());
		wftTypeProcess.setExtend(ApiCallback.order().getExtendInfo());
		wftTypeProcess.setPayType("1");
		wftTypeProcess.post(payHandler);
		showTip("给微信下单...");
	}

	/**
	 * No order is posted here; MCJBYPayActivity receives the order fields in its extras and
	 * reports back through jbyCallback.
	 */
	private void payJby() {
		ApiCallback.setJBYCallback(jbyCallback);
		Intent jbyIntent = new Intent(context, MCJBYPayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("goodsname", ApiCallback.order().getProductName());
		bundle.putString("goodsprice", ApiCallback.order().getGoodsPriceYuan());
		bundle.putString("remark", ApiCallback.order().getProductDesc());
		bundle.putString("extend", ApiCallback.order().getExtendInfo());
		bundle.putString("paytype", "1");
		jbyIntent.putExtras(bundle);
		context.startActivity(jbyIntent);
	}
	/**
	 * Posts the balance request; payHandler gets 24 with a PtbBalance or 25 on failure, and closes
	 * this tip either way.
	 */
	private void fetchPtbInfo() {
		showTip("获取平台币信息..");
		PtbBalanceProcess ptbProcess = new PtbBalanceProcess();
		ptbProcess.post(payHandler);
	}
	/**
	 * With a non-empty user id it pays at once; otherwise ReLoginHelper tries to log in, and
	 * payment goes ahead only if that succeeds, else a login prompt is shown.
	 */
	private void payAfterLogin() {
		String userId = SdkConfig.getInstance().getUserId();
		if (!TextUtils.isEmpty(userId)) {
			payByType();
		} else {
			ReLoginHelper helper = new ReLoginHelper(context);
			helper.reLogin(new ReLoginHelper.ReLoginCallback() {
				@Override
				public void onResult(boolean result) {
					LogUtils.debug("ChoosePayModel", "reLogin res = " + result);
					if (result) {
						payByType();
					} else {
						showToast("请登录");
					}
				}
			});
		}
	}
	/**
	 * Same login gate as payAfterLogin, leading to the platform-coin balance request.
	 */
	private void fetchPtbInfoAfterLogin() {
		String userId = SdkConfig.getInstance().getUserId();
		if (!TextUtils.isEmpty(userId)) {
			fetchPtbInfo();
		} else {
			ReLoginHelper helper = new ReLoginHelper(context);
			helper.reLogin(new ReLoginHelper.ReLoginCallback() {
				@Override
				public void onResult(boolean result) {
					LogUtils.debug("ChoosePayModel", "reLogin res = " + result);
					if (result) {
						fetchPtbInfo();
					} else {
						showToast("请登录");
					}
				}
			});
		}
	}

	private void dismissTip() {
		if (tipDialog != null) {
			tipDialog.dismiss();
		}
	}

	/**
	 * Handles the trade reply (code 22). Status "1" opens the result page with the price paid and
	 * finishes this activity without calling onPayFinished. Any other status, or a null result,
	 * shows the server message (or a default) and reports "-1". getStatus() must be non-null
	 * whenever tradeInfo is.
	 */
	protected void onPtbTradeResult(Object obj) {
		PtbTradeResult tradeInfo = (PtbTradeResult) obj;
		dismissTip();
		if (null != tradeInfo && tradeInfo.getStatus().equals("1")) {
			Bundle resBundle = new Bundle();
			// Bound coins are shown at the original price, normal coins at the discounted
			// payAmount.
			if (gameTypeSelected) {
				resBundle.putString("price", goodsPriceYuan);
			} else {
				resBundle.putString("price", payAmount);
			}
			resBundle.putString("productname", ApiCallback.order().getProductName());
			resBundle.putString("tradeno", tradeInfo.getTradeNo());

			Intent resIntent = new Intent(context, PTBPayResultActivity.class);
			resIntent.putExtras(resBundle);
			((Activity) context).startActivity(resIntent);
			((Activity) context).finish();
		} else {
			String resMsg = "支付失败";
			if (null != tradeInfo && !TextUtils.isEmpty(tradeInfo.getMessage())) {
				resMsg = tradeInfo.getMessage();
			}
			showToast(resMsg);
			onPayFinished("-1");
		}
	}


	/**
	 * Type "1" pays with normal platform coins and "2" with bound coins, as chosen in
	 * ptbTypeCallback; the reply comes to payHandler as code 22 or 23.
	 */
	public final void payPtbOrder(String type) {
		PtbPayProcess ptbProcess = new PtbPayProcess();
		ptbProcess.setGoodsName(ApiCallback.order().getProductName());
		ptbProcess.setGoodsPrice(ApiCallback.order().getGoodsPriceYuan());
		ptbProcess.setRemark(ApiCallback.order().getProductDesc());
		ptbProcess.setExtend(ApiCallback.order().getExtendInfo());
		ptbProcess.setPtbType(type);
		ptbProcess.post(payHandler);
		showTip("正在交易...");
	}

	// 支付完成后的结果回调
	protected void onPayFinished(String result) {
		PayCallbackManager.getInstance().getPayCallback().callback(result);
		if (result.equals("0")) {
			((Activity) context).finish();
		}
	}
	/**
	 * Field initializers run before the constructor body, in text order, so these are set by the
	 * time bindViews and applyDiscount run. payAmount starts equal to the full price and is
	 * lowered only by a discount.
	 */
	private String goodsPriceYuan = ApiCallback.order().getGoodsPriceYuan();
	private String payAmount = goodsPriceYuan;

	/**
	 * Reports "-1" to the pay callback before closing, so the caller learns of the cancel.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onPayFinished("-1");
			showToast("支付取消");
			((Activity) context).finish();
		}
	};
	/**
	 * PayState.canPay blocks repeat taps while an order is pending; payHandler sets it back to
	 * true on replies 100, 101, 104 and 105. It is cleared as soon as payAfterLogin returns, even
	 * while a re-login is still pending.
	 */
	private View.OnClickListener payButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LogUtils.info("ChoosePayModel", "start pay");
			if (PayState.canPay) {
				payAfterLogin();
				PayState.canPay = false;
			}
		}
	};
	/**
	 * The platform-coin button fetches balances, while a row or checkbox tap only records the
	 * channel. updatePayTypeUi runs in every case, so a tap on the platform-coin button just
	 * redraws the current selection.
	 */
	private View.OnClickListener payTypeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LogUtils.info("ChoosePayModel", "select pay type");
			if (v.getId() == ptbPayButton.getId()) {
				fetchPtbInfoAfterLogin();
			} else if (v.getId() == llPtb.getId() || v.getId() == cbPtb.getId()) {
				selectedPayType = TYPE_PTB;
			} else if (v.getId() == llJby.getId() || v.getId() == cbJby.getId()) {
				selectedPayType = TYPE_JBY;
			} else if (v.getId() == llWx.getId() || v.getId() == cbWx.getId()) {
				selectedPayType = TYPE_WX;
			} else if (v.getId() == llZfb.getId() || v.getId() == cbZfb.getId()) {
				selectedPayType = TYPE_ZFB;
			} else if (v.getId() == llHfb.getId() || v.getId() == cbHfb.getId()) {
				selectedPayType = TYPE_HFB;
			} else if (v.getId() == llJft.getId() || v.getId() == cbJft.getId()) {
				selectedPayType = TYPE_JFT;
			} else if (v.getId() == llXzzf.getId() || v.getId() == cbXzzf.getId()) {
				selectedPayType = TYPE_XZZF;
			} else {
				// nothing;
			}
			updatePayTypeUi(selectedPayType);
		}
	};
	/**
	 * On "0" it logs a purchase event and reports success; any other code shows a toast and closes
	 * the activity without notifying the pay callback.
	 */
	private WftPayCallback wftCallback = new WftPayCallback() {
		@Override
		public void onResult(String code) {
			LogUtils.debug("ChoosePayModel", "fun # wftPayCallback code = " + code);
			if (code.equals("0")) {
				// 收集播报数据
				EventUtils.setPurchase("weixinpay", "商品名称", "商品id", 1, "weixinpay", "RMB", true, ApiCallback.order().getAmount()/100);
				onPayFinished(code);
			} else {
				showToast("支付失败！");
				((Activity) context).finish();
			}
		}
	};
	/**
	 * Success reports "0" to onPayFinished; other codes only show a toast and leave the screen
	 * open.
	 */
	ErrorCodeCallback errorCallback = new ErrorCodeCallback() {
		@Override
		public void onResult(String errorcode) {
			Log.i("devuser", "errorcode: " + errorcode);
			if ("0".equals(errorcode)) {
				onPayFinished(errorcode);
			} else {
				showToast("支付失败！");
			}
		}
	};
	/**
	 * Reports only "0"; failures just show a toast, keeping the screen open.
	 */
	private JbyPayCallback jbyCallback = new JbyPayCallback() {
		@Override
		public void onResult(String code, String message) {
			LogUtils.debug("ChoosePayModel", "fun # jbyPayCallback code = " + code + " message" + message);
			if (code.equals("0")) {
				onPayFinished(code);
			} else {
				showToast("支付失败！");
			}
		}
	};
	/**
	 * Same pattern for the JFT result: "0" is reported, anything else only shows a toast.
	 */
	private ResultCallback jftCallback = new ResultCallback() {
		@Override
		public void onResult(String result) {
			LogUtils.debug("ChoosePayModel", "fun # jftPayCallback code = " + result);
			if (result.equals("0")) {
				onPayFinished(result);
			} else {
				showToast("支付失败！");
			}
		}
	};

	/**
	 * Result of the XZZF channel: "0" reports success, while anything else shows a toast and
	 * closes the activity.
	 */
	private ValueCallback payNowCallback = new ValueCallback() {

		@Override
		public void onValue(String value) {
			if (value.equals("0")) {
				onPayFinished(value);
			} else {
				showToast("支付失败！");
				((Activity) context).finish();
			}

		}
	};
	/**
	 * Closes the dialog opened in showPtbTypeDialog; dismissAllowingStateLoss avoids an exception
	 * if the activity state has already been saved.
	 */
	View.OnClickListener dismissListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismissAllowingStateLoss();
		}
	};
	/**
	 * True when the user picked bound coins in the dialog; read by onPtbTradeResult to choose the
	 * price shown.
	 */
	private boolean gameTypeSelected;
	/**
	 * Checks that the chosen balance covers payAmount before ordering. Example: a bound balance of
	 * "5.00" against a payAmount of "4.80" gives a difference of 0.2, so payPtbOrder("2") runs;
	 * with "4.00" the difference is -0.8 and an alert shows instead.
	 */
	private SelectPTBTypeCallback ptbTypeCallback = new SelectPTBTypeCallback() {
		@Override
		public void onSelect(View v, boolean gameType) {
			LogUtils.debug("ChoosePayModel", "fun#selectPtbTypeCallback  isGameType = " + gameType);
			gameTypeSelected = gameType;
			float payGoodsPrice = Float.parseFloat(payAmount);
			if (gameTypeSelected) { // 绑定平台币
				float bindPriceDiff = NumberUtils.toFloat(bindPtbBalance) - payGoodsPrice;
				if (bindPriceDiff >= 0) {
					// 去交易绑定平台币
					payPtbOrder("2");
				} else {
					// 提示绑定平台币不足
					DialogUtil.showAlert(context, "提示", "绑定平台币余额不足", context, "确定");
				}
			} else { // 平台币
				float priceDiff = NumberUtils.toFloat(ptbBalance) - payGoodsPrice;
				if (priceDiff >= 0) {
					// 去交易平台币
					payPtbOrder("1");
				} else {
					// 提示平台币不足
					DialogUtil.showAlert(context, "提示", "平台币余额不足", context, "确定");
				}
			}

		}
	};
	/**
	 * Receives the replies to every order and balance request and closes the tip first. Codes pair
	 * up as success and error: 100/101 JFT order, 104/105 XZZF order, 22/23 coin trade, 24/25
	 * balance, 34/35 payment URL.
	 */
	public Handler payHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissTip();
			switch (msg.what) {
			case 100: {
				PayState.canPay = true;
				JftOrderInfo info = (JftOrderInfo) msg.obj;
				// Opens the web page only when both the order id and the pay URL are present;
				// otherwise it only writes a log line.
				if (!TextUtils.isEmpty(info.getOrderId()) && !TextUtils.isEmpty(info.getPayUrl())) {
					Intent jftWapIntent = new Intent(context, MCJftWapPayActivity.class);
					jftWapIntent.putExtra("jftOrderinfoEntity", info);
					context.startActivity(jftWapIntent);
				} else {
					LogUtils.debug("ChoosePayModel", "订单异常");
				}
				break;
			}
			case 101: {
				showToast((String) msg.obj);
				PayState.canPay = true;
				break;
			}
			case 104: {
				startXzzfPay(msg);
				PayState.canPay = true;
				break;
			}
			case 105: {
				showToast((String) msg.obj);
				PayState.canPay = true;
				break;
			}
			case 22:
				onPtbTradeResult(msg.obj);
				break;
			case 23:
				showToast((String) msg.obj);
				break;
			case 24:
				showPtbTypeDialog(msg.obj);
				break;
			case 25:
				showToast("获取平台币出现异常：" + msg.obj);
				break;
			case 34:
				// An empty URL is only logged; otherwise MCWapPayActivity loads it.
				String url = msg.obj.toString();
				if (TextUtils.isEmpty(url)) {
					LogUtils.debug("ChoosePayModel", "pay_info url is null!");
				} else {
					Intent intent = new Intent(context, MCWapPayActivity.class);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
				break;
			case 35:
				showToast("支付失败:" + msg.obj);
				break;
			}
		};
	};
	/**
	 * Passes the XzzfOrderInfo from the 104 reply to MCXZZFPayActivity as a serializable extra; the
	 * final result returns through payNowCallback.
	 */
	private void startXzzfPay(Message msg) {
		dismissTip();
		XzzfOrderInfo payInfo = (XzzfOrderInfo) msg.obj;
		Intent xzzfIntent = new Intent(context, MCXZZFPayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("xzzf", payInfo);
		xzzfIntent.putExtras(bundle);
		context.startActivity(xzzfIntent);
	}

}
