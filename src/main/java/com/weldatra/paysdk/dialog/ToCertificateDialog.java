/*
 * Shows a dialog with a single button that closes the dialog and opens ToCertificateActivity.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.weldatra.paysdk.activity.ToCertificateActivity;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtil;

public class ToCertificateDialog extends Dialog {
    private Context mContext;
    private Button btn;
    private View view;
    /**
     * This constructor and the protected one go through the theme constructor, which prepares the
     * Context and view, with the default theme.
     */
    public ToCertificateDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ToCertificateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // Inflated here rather than in onCreate, with no parent, so the view exists before the
        // dialog is shown.
        view = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutId(mContext,"dialog_mch_to_certificate"),null);
    }

    protected ToCertificateDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        this(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        btn = view.findViewById(ResourceUtils.getViewId(mContext, "btn_certificate"));

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissed before the activity starts, so the dialog does not remain above it.
                ToCertificateDialog.this.dismiss();

                ToastUtil.show(mContext,"11111");
                Intent intent = new Intent(mContext,ToCertificateActivity.class);
                mContext.startActivity(intent);




            }
        });
    }
}
