/*
 * Builds a display row in code. The title attribute becomes a dark label that takes the spare
 * width, and the text attribute becomes a grey value pinned to the right. setText and getText
 * replace and read that value.
 */
package com.sollevia.app.longdatv.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.app.longdatv.utils.DpUtils;

/**
 * A labelled row: the label (android:title) on the left and a value (android:text) on the right.
 * setText/getText work on the value.
 */
public class LineViewText extends LinearLayout {

    private TextView mValueTv;

    public LineViewText(Context context) {
        this(context, null);
    }

    public LineViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the title and index 1 the text. A missing attribute gives null and leaves
        // that view empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.text});
        CharSequence title = a.getText(0);
        CharSequence value = a.getText(1);
        a.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DpUtils.dp2px(context, 50));
        int pad = DpUtils.dp2px(context, 15);
        setPadding(pad, 0, pad, 0);
        // The row itself takes clicks, so a tap on the label or the value reaches a listener set
        // on the row.
        setClickable(true);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(15);
        titleTv.setTextColor(Color.parseColor("#333333"));
        // The label, not the value, gets weight 1. The value keeps its own width at the right edge
        // and the label takes what is left.
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mValueTv = new TextView(context);
        mValueTv.setText(value);
        mValueTv.setTextSize(14);
        mValueTv.setTextColor(Color.parseColor("#999999"));
        addView(mValueTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Changes only the value view; the label set from the attribute stays as it is.
     */
    public void setText(CharSequence text) {
        mValueTv.setText(text);
    }

    public CharSequence getText() {
        return mValueTv.getText();
    }
}
