/*
 * Shows a bottom sheet with four share targets and a cancel entry; tapping a target reports a
 * numeric code to a ShareListener and closes the sheet. The layout is inflated in onCreateView and
 * kept in view. onActivityCreated then runs initView before initEvent, so the rows exist when
 * click handlers are attached. Cancel closes the sheet without notifying the listener.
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
import android.widget.TextView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.utils.DpUtils;

public class ShareDialog extends DialogFragment {

    private View view;
    /**
     * Each row maps to one code: dialog_share_wx to 1, dialog_share_qq to 2, dialog_share_wx_fre
     * to 3 and dialog_share_kongjian to 4.
     */
    private LinearLayout mWxLin,mQQLin,mWxFreLin,mQQZoneLin;
    private TextView mCancleTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_share_layout, container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_up_dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtils.screnWidth();
        // Full width, DpUtils.dp2px(193) high and bottom-aligned. setStyle runs first because
        // super.onCreateDialog builds the Dialog with the style set here.
        params.height = DpUtils.dp2px(193);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }

    private void initView(){
        mWxLin = view.findViewById(R.id.dialog_share_wx);
        mQQLin = view.findViewById(R.id.dialog_share_qq);
        mWxFreLin = view.findViewById(R.id.dialog_share_wx_fre);
        mQQZoneLin = view.findViewById(R.id.dialog_share_kongjian);
        mCancleTv = view.findViewById(R.id.dialog_share_cancle);
    }

    private void initData(){

    }

    private void initEvent(){

        // Handlers are registered out of numeric order. The code each row sends is fixed inside
        // its own handler, not by registration order, so reordering these blocks changes nothing.
        mWxLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemClick(1);
                }
                // dismiss runs even with no listener, so every target tap closes the sheet.
                dismiss();
            }
        });

        mWxFreLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemClick(3);
                }
                dismiss();
            }
        });

        mQQZoneLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemClick(4);
                }
                dismiss();
            }
        });

        mQQLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemClick(2);
                }
                dismiss();
            }
        });

        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private ShareListener listener;

    public void setShareListener(ShareListener listener){
        this.listener = listener;
    }

    public interface ShareListener{
        /**
         * shareType is 1 to 4 as assigned by the row handlers; no other value is sent.
         */
        void onItemClick(int shareType);
    }
}
