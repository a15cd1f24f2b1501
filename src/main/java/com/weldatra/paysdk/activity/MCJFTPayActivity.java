/*
 * Shows an order's name and price with a list of payment channels, builds a signed request for the
 * chosen channel, and hands it to payManager. The order of steps in onCreate matters. initViews
 * binds the views, then loadOrderInfo fills them and the order fields from the intent's
 * serializable JftOrderInfo, and only then is payManager built from merchantId, playerId, payId
 * and extraInfo. A submit click sets paying, and the next onResume with paying set asks payManager
 * for the result, whose callback shows a toast and finishes. Callback a(String) and onPause both
 * dismiss the progress dialog.
 */
package com.weldatra.paysdk.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldatra.paysdk.R;
import com.weldatra.paysdk.adapter.PayChannelAdapter;
import com.weldatra.paysdk.choosepay.PayState;
import com.weldatra.paysdk.entity.JftOrderInfo;

import java.util.ArrayList;
import java.util.List;

import sdk.pay.c.d;
import sdk.pay.d.b_2;

public class MCJFTPayActivity extends MCBaseActivity implements d {
	/*
	 * 订单相关字段
	 */
	private JftOrderInfo orderInfo;
	/**
	 * 商户订单号
	 */
	private String orderNo;
	/**
	 * 网站号
	 */
	private String merchantId;
	/**
	 * 商户通信的密钥
	 */
	private String signKey;
	/**
	 * 用户标志
	 */
	private String playerId;
	/**
	 * 支付id
	 */
	private String payId;
	private String notifyUrl;
	/**
	 * 开发者自定义数据
	 */
	private String extend;
	/**
	 * 商品名字
	 */
	private String goodsName;
	/**
	 * 商品描述
	 */
	private String goodsDesc;
	/**
	 * 备用字段
	 */
	private String extraInfo;

	/**
	 * 选择流程后显示的选择界面item
	 */
	private ListView channelList;
	/**
	 * 商品名字描述
	 */
	private TextView nameView;
	/**
	 * 商品价格
	 */
	private TextView priceView;
	/**
	 * 确认支付
	 */
	private Button submitButton;
	/**
	 * 支付管理类
	 */
	private sdk.pay.a_2 payManager;
	/**
	 * 标记是否在支付
	 */
	private boolean paying;
	/**
	 * 弹出dialog
	 */
	protected Dialog progressDialog;
	/**
	 * 标记选中
	 */
	private int selectedIndex;

	/**
	 * 选择支付界面的单选按钮
	 */
	private ImageView checkedIcon;
	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before loadOrderInfo, which writes into nameView and priceView.
		setContentView(getLayoutId("activty_mch_jft_pay"));
		initViews();
		loadOrderInfo();
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		// Built after loadOrderInfo so the id fields already hold the order's values.
		payManager = new sdk.pay.a_2(this, merchantId, playerId, payId,
				extraInfo, this, true);
		showChannels();
	}



	/*-------------------初始化，赋初值-----------------------*/
	/**
	 * 加载订单
	 */
	private void loadOrderInfo() {
		// Sets the shared PayState.ready flag before the order is read.
		PayState.ready = true;
		Bundle bundle = getIntent().getExtras();
		orderInfo = (JftOrderInfo) bundle.getSerializable("");
		nameView.setText(orderInfo.getProductName());
		priceView.setText(orderInfo.getPrice());
		Log.e("MCJFTPayActivity", orderInfo.toString());

		orderNo = orderInfo.getOrderNo();
		merchantId = orderInfo.getMerchantId();
		signKey = orderInfo.getSignKey();
		playerId = orderInfo.getPlayerId();
		payId = orderInfo.getPayId();
		notifyUrl = orderInfo.getNotifyUrl();
		extend = orderInfo.getExtend();
		goodsName = orderInfo.getGoodsName();
		goodsDesc = orderInfo.getGoodsDesc();
		extraInfo = "";
	}
	/**
	 * 显示可用的支付渠道
	 */
	private void showChannels() {
		// Two fixed entries with types 3 and 4. The submit handler reads payType back from
		// whichever entry is selected.
		List<sdk.pay.d.a_2> infos = new ArrayList<>();
		// 默认添加两种渠道
		infos.add(new sdk.pay.d.a_2("", 3, ""));
		infos.add(new sdk.pay.d.a_2("", 4, ""));

		PayChannelAdapter adapter = new PayChannelAdapter(infos,
				MCJFTPayActivity.this);
		channelList.setAdapter(adapter);
		// Posted so it runs after the list has created its rows. Row 0 is marked to match
		// selectedIndex's default of 0, and checkedIcon must be set here before any item click
		// swaps it.
		channelList.post(new Runnable() {
			@Override
			public void run() {
				checkedIcon = channelList.getChildAt(0).findViewById(
						getViewId("ImageButton_junpay_type_Checked"));
				checkedIcon
						.setImageResource(R.drawable.image_icon_radiobutton_yes);
			}
		});

	}

	/**
	 * 构造支付请求对象
	 * 
	 * @return 构造完毕的支付请求对象，包含签名信息
	 */
	private b_2 buildPayRequest() {
		String amount = priceView.getText().toString();
		
		Log.e("MCJFTPayActivity", goodsDesc);

		// 生成签名
		String prepareSign = orderNo + "" + goodsName + "" + amount + ""
				+ notifyUrl + "" + extend + "" + goodsDesc + signKey;
		String md5 = sdk.pay.e.a_2.a(prepareSign).toUpperCase();

		b_2 request = new b_2();
		request.a(orderNo);
		request.b(goodsName);
		request.c(amount);
		request.d(notifyUrl);
		request.e(extend);
		request.f(goodsDesc);
		request.g(md5);

		return request;
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		TextView title = findViewById(getViewId("tv_mch_header_title"));
		title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		title.setText("");

		ImageView backView = findViewById(getViewId("iv_mch_header_back"));
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(backListener);

		nameView = findViewById(getViewId("junpay_TextView_name"));
		priceView = findViewById(getViewId("junpay_TextView_price"));
		channelList = findViewById(getViewId("junpay_listview"));
		submitButton = findViewById(getViewId("junpay_button_submit"));

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelable progress dialog. onPause or the a(String) callback dismisses it.
				progressDialog = ProgressDialog.show(MCJFTPayActivity.this, "",
						"", false, true, null);
				// selectedIndex indexes the list built in showChannels.
				int payType = ((sdk.pay.d.a_2) channelList.getAdapter()
						.getItem(selectedIndex)).b();
				payManager.a(buildPayRequest(), payType);
				// Set after the request is handed off, so the next onResume queries the result.
				paying = true;
			}
		});

		channelList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						selectedIndex = position;

						// Clears the previous row's icon before pointing checkedIcon at the tapped
						// row, so only the tapped row stays checked.
						checkedIcon
								.setImageResource(getDrawableId("image_icon_radiobutton_no"));
						checkedIcon = v.findViewById(getViewId("ImageButton_junpay_type_Checked"));
						checkedIcon.setImageResource(getDrawableId("image_icon_radiobutton_yes"));
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Skipped when payManager was never created.
		if (payManager != null) {
			payManager.a();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only after a submit. Both result branches finish the activity, and paying is
		// cleared so a later resume does not query again.
		if (payManager != null && paying) {
			payManager.a(new sdk.pay.c.b_2() {
				@Override
				public void a(int payResult) {
					if (payResult == 1) {
						showToast("");
						finish();
					} else {
						showToast("");
						finish();
					}
					paying = false;
				}
			});
		}
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void a(String msg) {
		dismissProgress();
	}

	/**
	 * Posts to the UI thread so it can be called from any thread, and reuses one Toast by
	 * replacing its text.
	 */
	private void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				toast.setText(text);
				toast.show();
			}
		});
	}

	View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
