/*
 * Builds a loading dialog whose whole view is made in code: a vertical, centred LinearLayout with
 * a dark rounded background, holding a ProgressBar above a white message. createLoadingDialog only
 * builds the dialog, and the caller must show it. closeDialog dismisses it only when it is
 * showing.
 */
package com.sollevia.app.longdatv.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message in a small rounded box; the view is built in code.
 */
public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The 20 dp padding is converted to pixels through DpUtils, so the box keeps the same
        // physical margin at any screen density.
        int pad = DpUtils.dp2px(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        // The corner radius is also given in dp and converted, to match the padding.
        bg.setCornerRadius(DpUtils.dp2px(context, 8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView tipTv = new TextView(context);
        tipTv.setText(msg);
        tipTv.setTextColor(Color.WHITE);
        // Top padding only: it separates the message from the spinner above it.
        tipTv.setPadding(0, DpUtils.dp2px(context, 10), 0, 0);
        layout.addView(tipTv);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        // The back key can cancel the dialog, but a tap outside the box cannot.
        dialog.setCanceledOnTouchOutside(false);
        // getWindow can return null, so the check guards the call. The transparent window
        // background leaves only the rounded box visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Returned unshown; the caller calls show() and later passes the dialog to closeDialog.
        return dialog;
    }

    /**
     * Safe to call with null, or with a dialog that is already dismissed; it does nothing in those
     * cases.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
