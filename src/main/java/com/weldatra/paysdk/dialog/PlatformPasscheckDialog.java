/*
 * Shows a frameless, square dialog with register, phone register, login and quick-register
 * buttons. Each button closes the dialog and hands the click to a listener supplied by the host.
 * Callers set listeners on the nested Builder, whose show() creates the fragment, copies the
 * listeners onto it and commits it through a FragmentManager. The Context passed to the
 * constructor, or the host activity when the system rebuilds it, is what every resource lookup in
 * onCreate and onCreateView relies on. Back presses
 * are caught by a key listener that dismisses the dialog and then tells an optional host listener.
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
import android.widget.Button;

import com.weldatra.paysdk.callback.LoginCallback;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.StringUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PlatformPasscheckDialog extends DialogFragment  implements View.OnClickListener {
	private static final String TAG = "PlatformPasscheckDialog";
	private DialogInterface.OnKeyListener mDialogKeyListener;
	private LoginCallback mLoginCallback;
	// 注册账号
	private View.OnClickListener mRegisterClick;
	// 快速注册
	private View.OnClickListener mQuickRegisterClick;
	// 登录
	private View.OnClickListener mLoginClick;
	private View.OnClickListener mzhRegisterClick;
	// 三方登录
	private View.OnClickListener mThirdLoginClick;
	/**
	 * Set by the Context constructor, or from the host activity when the system rebuilds the
	 * dialog through the no-argument constructor; the resource lookups below depend on it.
	 */
	private Context mContext;


	public PlatformPasscheckDialog() {

	}
	/**
	 * Builder.create uses this constructor so that resource lookups have a Context.
	 */
	@SuppressLint("ValidFragment")
	public PlatformPasscheckDialog(Context context) {
		this.mContext = context;
	}

	/**
	 * Collects listeners before the dialog exists. Only show() builds and displays an instance, so
	 * values set after show() do not reach that instance.
	 */
	public static class Builder {
		private LoginCallback mmLoginCallback;
		// 注册账号
		private View.OnClickListener mmRegisterClick;
		// 快速注册
		private View.OnClickListener mmQuickRegisterClick;
		// 忘记密码
		private View.OnClickListener mmForgmentPwdClick;
		// 登录
		private View.OnClickListener mmLoginClick;
		// zh注册
		private View.OnClickListener mmzhRegisterClick;
		// 三方登录
		private View.OnClickListener mmThirdLoginClick;
		private DialogInterface.OnKeyListener mmDialogKeyListener;
		/**
		 * Passed as the fragment's arguments; nothing in the Builder adds entries to it.
		 */
		private Bundle mmBundle = null;
		{
			mmBundle = new Bundle();
		}

		/**
		 * Copies the stored listeners onto a fresh dialog. A listener left unset is copied as
		 * null, and the matching button then ignores clicks.
		 */
		private PlatformPasscheckDialog create(Context context) {
			PlatformPasscheckDialog dialog = new PlatformPasscheckDialog(context);
			dialog.setArguments(mmBundle);
			dialog.setmDialogKeyListener(mmDialogKeyListener);
			dialog.setmLoginCallback(mmLoginCallback);
			dialog.setmRegisterClick(mmRegisterClick);
			dialog.setmLoginClick(mmLoginClick);
			dialog.setzhRegisterClick(mmzhRegisterClick);
			dialog.setmQuickRegisterClick(mmQuickRegisterClick);
			dialog.setThirdLoginClick(mmThirdLoginClick);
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
		public Builder setQuickRegisterClick(View.OnClickListener mmQuickRegisterClick) {
			this.mmQuickRegisterClick = mmQuickRegisterClick;
			return this;
		}
		public Builder setRegisterClick(View.OnClickListener mRegisterClick) {
			this.mmRegisterClick = mRegisterClick;
			return this;
		}
		public Builder setzhRegisterClick(View.OnClickListener mzhRegisterClick) {
			this.mmzhRegisterClick = mzhRegisterClick;
			return this;
		}
		/**
		 * Returns null without showing anything when the FragmentManager is null.
		 * commitAllowingStateLoss lets the transaction commit even after the host has saved its
		 * state, but that transaction can then be lost if the host is restored.
		 */
		public PlatformPasscheckDialog show(Context context, FragmentManager fragmentManager) {
			PlatformPasscheckDialog dialog = null;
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
		// Loads the dialog style by name through the stored Context; STYLE_NO_FRAME drops the
		// default frame.
		setStyle(STYLE_NO_FRAME, ResourceUtils.getIdentifier(mContext, "style", "MCCustomDialog"));
	}
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtils.getIdentifier(mContext, "layout", "dialog_mch_platform_passcheck"), container, false);

		Button mzhbtnRegister = view.findViewById(ResourceUtils.getIdentifier(mContext, "id", "btn_mc_platform_toregister"));
		// The label is trimmed and written back, which removes leading or trailing whitespace from
		// the layout's text.
		String buttonText = mzhbtnRegister.getText().toString().trim();
		mzhbtnRegister.setText(buttonText);
		mzhbtnRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mzhRegisterClick != null) {
					// Dismisses before calling the listener, so the listener can open the next
					// screen without this dialog staying on top. With no listener set, the click
					// does nothing and the dialog stays open.
					dismissAllowingStateLoss();
					mzhRegisterClick.onClick(v);
				}
			}
		});
		Button btnRegister = view.findViewById(ResourceUtils.getIdentifier(mContext, "id", "btn_reg_phone"));
		String regPhoneText = btnRegister.getText().toString().trim();
		regPhoneText = StringUtils.format(regPhoneText);
		btnRegister.setText(regPhoneText);
		btnRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRegisterClick != null) {
					dismissAllowingStateLoss();
					mRegisterClick.onClick(v);
				}
			}
		});
		Button btnLogin = view.findViewById(ResourceUtils.getIdentifier(mContext, "id", "btn_mc_platform_login"));
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLoginClick != null) {
					dismissAllowingStateLoss();
					mLoginClick.onClick(v);
				}
			}
		});
		Button mQuickRegister = view.findViewById(ResourceUtils.getIdentifier(mContext, "id", "btn_mc_platform_toquickregister"));
		mQuickRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mQuickRegisterClick != null) {
					dismissAllowingStateLoss();
					mQuickRegisterClick.onClick(v);
				}
			}
		});
		
		// Back is consumed: returning true stops default handling, the dialog closes itself, and
		// the host listener, if any, is told afterwards. Other keys return false and fall through
		// to normal handling.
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
		// Stops back presses and outside touches from cancelling through the default path, so the
		// key listener above is the only way back closes the dialog.
		setCancelable(false);
		return view;
	}

	/* (non-Javadoc)
	 * @see android.app.DialogFragment#onStart()
	 */
	@SuppressLint("NewApi")
	@Override
	public void onStart() {
		// The window is sized against the shorter screen side so it stays square in both
		// orientations. On a 1920x1080 landscape display, 1080 x 0.72 gives 777 pixels for both
		// width and height.
		Window dialogWindow = getDialog().getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Point size = new Point();
        Display display = windowManager.getDefaultDisplay();
    	display.getSize(size);
    	if (size.x >= size.y) {
    		dialogWindow.getAttributes().width = (int) (size.y * 0.72f);
            dialogWindow.getAttributes().height = (int) (size.y * 0.72f);
    	} else {
    		dialogWindow.getAttributes().width = (int) (size.x * 0.72f);
            dialogWindow.getAttributes().height = (int) (size.x * 0.72f);
    	}
        dialogWindow.setGravity(Gravity.CENTER);
        // The attributes are set before super.onStart(), which is where DialogFragment shows its
        // dialog.
        super.onStart();
	}

	@Override
	public void onClick(View v) {

	}
	public void setThirdLoginClick(View.OnClickListener mThirdLoginClick) {
		this.mThirdLoginClick = mThirdLoginClick;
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
	public void setmQuickRegisterClick(View.OnClickListener mQuickRegisterClick) {
		this.mQuickRegisterClick = mQuickRegisterClick;
	}
	public void setmRegisterClick(View.OnClickListener mRegisterClick) {
		this.mRegisterClick = mRegisterClick;
	}
	public void setzhRegisterClick(View.OnClickListener mzhRegisterClick) {
		this.mzhRegisterClick = mzhRegisterClick;
	}

}
