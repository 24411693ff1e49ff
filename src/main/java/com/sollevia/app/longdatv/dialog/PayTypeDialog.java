/*
 * Shows a bottom sheet with two payment rows and reports the chosen one to a PayDialogListener as
 * a fixed label string, then closes. The view is inflated in onCreateView and kept for initView,
 * which onActivityCreated calls before initEvent attaches the click handlers.
 */
package com.sollevia.app.longdatv.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.utils.DpUtils;

public class PayTypeDialog extends DialogFragment {

    private View view;
    private LinearLayout mAlipayLin; //支付宝
    private LinearLayout mWxPayLin; //微信


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_paytype, container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initData();
        initEvent();
    }

    private void initView(){
        mAlipayLin = view.findViewById(R.id.dialog_alipay_lin);
        mWxPayLin = view.findViewById(R.id.dialog_wxpay_lin);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Applied before super.onCreateDialog, which creates the Dialog from it; the window is
        // then full width, DpUtils.dp2px(128) high and pinned to the bottom.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_up_dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtils.screnWidth();
        params.height = DpUtils.dp2px(128);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }

    private void initData(){


    }
    private void  initEvent(){

        mAlipayLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    // The listener receives this exact literal, so a caller comparing strings must
                    // match it character for character, as with the other row's label.
                    listener.onItemClick("支付宝支付");
                }
                // Dismisses whether or not a listener is set, so a tap on either row closes the
                // sheet.
                dismiss();
            }
        });

        mWxPayLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    listener.onItemClick("微信支付");
                }
                dismiss();
            }
        });
    }

    private PayTypeDialog.PayDialogListener listener;

    public void setPayDialogListener(PayDialogListener listener){
        this.listener = listener;
    }

    public interface PayDialogListener{
        /**
         * payType is one of the two literals sent by the row handlers.
         */
        void onItemClick(String payType);
    }
}
