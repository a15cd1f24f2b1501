/* Real-name certificate: name and id card number, sent through CertificateRequest. */
package com.weldatra.paysdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.CertificateRequest;
import com.weldatra.paysdk.utils.ParamEncoder;
import com.weldatra.paysdk.utils.StringUtils;

import org.apache.http.entity.StringEntity;

import java.util.HashMap;
import java.util.Map;

public class ToCertificateActivity extends MCBaseActivity {
	/**
	 * Created with the activity on the main thread, so it takes CertificateRequest's answers
	 * there. Code 88 shows success and closes the screen; any other code shows a failure message
	 * with msg.obj appended.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 88) {
				show("认证成功");
				finish();
			} else {
				show("认证失败" + msg.obj);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("mch_activity_certificate"));
		final EditText name = findViewById(getViewId("edt_mch_real_name"));
		final EditText idCard = findViewById(getViewId("edt_mch_id_card"));
		findViewById(getViewId("btn_mch_certificate_submit")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If either field is empty according to StringUtils.isEmpty, a prompt is shown and
				// nothing is sent.
				if (StringUtils.isEmpty(name.getText().toString()) || StringUtils.isEmpty(idCard.getText().toString())) {
					show("姓名和身份证号不能为空");
					return;
				}
				// The body holds user_id, real_name and idcard, encoded by ParamEncoder into one
				// UTF-8 string entity. user_id is "" when no one is signed in, because SdkConfig
				// falls back to "" then.
				Map<String, String> postSign = new HashMap<String, String>();
				postSign.put("user_id", SdkConfig.getInstance().getUserId());
				postSign.put("real_name", name.getText().toString());
				postSign.put("idcard", idCard.getText().toString());
				RequestParams params = new RequestParams();
				params.setBodyEntity(new StringEntity(ParamEncoder.encode(postSign), "UTF-8"));
				// The result does not come back from this call; it arrives later as a message to
				// handler.
				new CertificateRequest(handler).postCertificate(ApiUrls.getInstance().getCertificateUrl(), params);
			}
		});
	}
}
