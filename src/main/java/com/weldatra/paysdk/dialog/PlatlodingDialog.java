/*
 * Shows a frameless loading dialog with a spinning image, the name of the account being signed in,
 * and a login button that closes the dialog and forwards the click to a host listener. Its Builder
 * stores listeners, copies them onto a new fragment in create(), and commits that fragment through
 * a FragmentManager in show(). A mode string read from shared preferences decides which stored
 * account name appears. The login button writes preference entries before passing the click on.
 */
package com.weldatra.paysdk.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.paysdk.callback.LoginCallback;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.PreSharedManager;
import com.weldatra.paysdk.utils.ResourceUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PlatlodingDialog extends DialogFragment implements View.OnClickListener {
	private static final String TAG = "PlatformPasscheckDialog";
	private DialogInterface.OnKeyListener mDialogKeyListener;
	private LoginCallback mLoginCallback;
	// 登录
	private View.OnClickListener mLoginClick;
	/**
	 * Set by the Context constructor, or from the host activity when the system rebuilds the
	 * dialog; the animation, preference and resource calls all use it.
	 */
	private Context mContext;


	public PlatlodingDialog() {

	}
	@SuppressLint("ValidFragment")
	public PlatlodingDialog(Context context) {
		this.mContext = context;
	}

	public static class Builder {
		private LoginCallback mmLoginCallback;
		// 登录
		private View.OnClickListener mmLoginClick;
		private DialogInterface.OnKeyListener mmDialogKeyListener;
		private Bundle mmBundle = null;
		{
			mmBundle = new Bundle();
		}

		/**
		 * A login listener left unset makes the login button do nothing.
		 */
		private PlatlodingDialog create(Context context) {
			PlatlodingDialog dialog = new PlatlodingDialog(context);
			dialog.setArguments(mmBundle);
			dialog.setmDialogKeyListener(mmDialogKeyListener);
			dialog.setmLoginCallback(mmLoginCallback);
			dialog.setmLoginClick(mmLoginClick);
			return dialog;
		}
		public Builder setDialogKeyListener(DialogInterface.OnKeyListener mDialogKeyListener) {
			this.mmDialogKeyListener = mDialogKeyListener;
			return this;
		}
		public Builder setLoginCallback(LoginCallback mLoginCallback) {
			this.mmLoginCallback = mLoginCallback;
			return this;
		}
		public Builder setLoginClick(View.OnClickListener mLoginClick) {
			this.mmLoginClick = mLoginClick;
			return this;
		}
		/**
		 * Returns null and shows nothing when no FragmentManager is given.
		 */
		public PlatlodingDialog show(Context context, FragmentManager fragmentManager) {
			PlatlodingDialog dialog = null;
			if (fragmentManager != null) {
				dialog = create(context);
				LogUtils.info(TAG, "show SelectPTBTypeDialog.");
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(dialog, TAG);
				fragmentTransaction.show(dialog);
				fragmentTransaction.commitAllowingStateLoss();
			} else {
				LogUtils.error(TAG, "show error : fragment manager is null.");
			}

			return dialog;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mContext == null) {
			// Rebuilt by the system through the no-argument constructor: the listeners are gone, so it closes.
			mContext = getActivity();
			dismissAllowingStateLoss();
		}
		setStyle(STYLE_NO_FRAME, ResourceUtils.getIdentifier(mContext, "style", "MCCustomDialog"));
	}
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtils.getIdentifier(mContext, "layout", "dialog_mch_platform_loding"), container, false);
		ImageView loadingImage = view.findViewById(ResourceUtils.getIdentifier(mContext, "id", "mc_publicloading"));
		// The animation is loaded by resource name and started during view creation, so it runs as
		// soon as the view appears.
		Animation operatingAnim = AnimationUtils.loadAnimation(mContext, ResourceUtils.getIdentifier(mContext, "anim", "mc_loading_animation"));
		loadingImage.startAnimation(operatingAnim);
		String ISQH = PreSharedManager.getString("", mContext);
		TextView mTextView = view.findViewById(ResourceUtils.getIdentifier(mContext, "id", "mch_username"));
		// The mode picks the name to show. THIRDLOGIN shows the ykaccount entry, USERLOGIN shows
		// the account entry, and any other value leaves the layout's own text in place.
		if ("THIRDLOGIN".equals(ISQH)){
			String ykaccount = PreSharedManager.getString("ykaccount", mContext);
			mTextView.setText(ykaccount);
		}
		if ("USERLOGIN".equals(ISQH)){
			String account = PreSharedManager.getString("account", mContext);
			mTextView.setText(account);
		}
		Button btnLogin = view.findViewById(ResourceUtils.getIdentifier(mContext, "id", "btn_mc_platform_login"));
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLoginClick != null) {
					// Dismisses first, then issues the preference writes, and only then calls the
					// listener. With no listener set, nothing is written and the dialog stays
					// open.
					dismissAllowingStateLoss();
					PreSharedManager.setString("AUTOLOGIN", "ISQH", mContext);
					PreSharedManager.setString("", "", mContext);
					mLoginClick.onClick(v);
				}
			}
		});
		// The back key closes the dialog and is consumed; the host listener is called after
		// dismissal.
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if( keyCode == KeyEvent.KEYCODE_BACK ){
					dismissAllowingStateLoss();
					if (mDialogKeyListener != null) {
						mDialogKeyListener.onKey(dialog, keyCode, event);
					}
					return true;
				}
				return false;
			}
		});
		// Default cancelling is off, so the key listener above is the only back handling.
		setCancelable(false);
		return view;
	}

	/* (non-Javadoc)
	 * @see android.app.DialogFragment#onStart()
	 */
	@SuppressLint("NewApi")
	@Override
	public void onStart() {
		// Width uses the same 0.72 share of the shorter side as the register dialog, but height
		// uses only 0.3. On a 1080x1920 portrait screen that gives 777 by 324 pixels.
		Window dialogWindow = getDialog().getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Point size = new Point();
        Display display = windowManager.getDefaultDisplay();
    	display.getSize(size);
    	if (size.x >= size.y) {
    		dialogWindow.getAttributes().width = (int) (size.y * 0.72f);
            dialogWindow.getAttributes().height = (int) (size.y * 0.3f);
    	} else {
    		dialogWindow.getAttributes().width = (int) (size.x * 0.72f);
            dialogWindow.getAttributes().height = (int) (size.x * 0.3f);
    	}
        dialogWindow.setGravity(Gravity.CENTER);
        super.onStart();
	}

	@Override
	public void onClick(View v) {

	}
	public void setmDialogKeyListener(DialogInterface.OnKeyListener mDialogKeyListener) {
		this.mDialogKeyListener = mDialogKeyListener;
	}
	public void setmLoginCallback(LoginCallback mLoginCallback) {
		this.mLoginCallback = mLoginCallback;
	}
	public void setmLoginClick(View.OnClickListener mLoginClick) {
		this.mLoginClick = mLoginClick;
	}

}
