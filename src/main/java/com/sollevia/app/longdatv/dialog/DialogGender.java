/*
 * Shows a short bottom sheet with three text options and reports the text of the tapped one to a
 * SelectShareListener before closing. The layout is inflated in onCreateView and kept in view.
 * Lookups and click wiring wait until onActivityCreated, when view is already set. Each option
 * behaves the same: it reads its own displayed text, passes it to the listener if one is set, then
 * dismisses.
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

public class DialogGender extends DialogFragment{
    private View view;
    private LinearLayout mWxLin,mQQLin;
    private TextView mCancleTv;
    private TextView nan;
    private TextView nv;
    private TextView baomi;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initView runs later, from onActivityCreated, and looks its
        // children up through it.
        view = inflater.inflate(R.layout.dialog_gender_layout, container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must precede initEvent, which attaches handlers to the TextViews initView
        // assigns; otherwise nan, nv and baomi would still be null.
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        nan = view.findViewById(R.id.nan);
        nv = view.findViewById(R.id.nv);
        baomi = view.findViewById(R.id.baomi);
    }

    private void initData(){

    }

    private void initEvent(){

        nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    // The value passed on is whatever the layout displays, so changing that text
                    // or its translation changes what the listener receives.
                    listener.onItemClick(nan.getText().toString());
                }
                dismiss();
            }
        });

        nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    listener.onItemClick(nv.getText().toString());
                }
                dismiss();
            }
        });

        baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    listener.onItemClick(baomi.getText().toString());
                }
                dismiss();
            }
        });

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Style is set before super.onCreateDialog builds the Dialog, so bottom_up_dialog takes
        // effect. The window is then pinned to the bottom at full width and DpUtils.dp2px(111)
        // high.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_up_dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtils.screnWidth();
        params.height = DpUtils.dp2px(111);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }

    public interface SelectShareListener{
        void onItemClick(String gender);
    }

    private SelectShareListener listener;

    public void setSelectShareListener(SelectShareListener listener){
        this.listener = listener;
    }

}
