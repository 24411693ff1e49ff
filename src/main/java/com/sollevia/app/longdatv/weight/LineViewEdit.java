/*
 * Builds a form row in code. It reads the title and hint attributes, adds a label sized to its
 * text, then adds an EditText that fills the rest of the row. The field is exposed so callers can
 * read, write or configure it.
 */
package com.sollevia.app.longdatv.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.app.longdatv.utils.DpUtils;

/**
 * A labelled input row: the label (android:title) on the left and a one-line EditText
 * (android:hint) filling the rest.
 */
public class LineViewEdit extends LinearLayout {

    private EditText mContentEt;

    public LineViewEdit(Context context) {
        this(context, null);
    }

    public LineViewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by their index in this array, so getText(0) is the title and
        // getText(1) the hint. A missing attribute gives null, which leaves the label or hint
        // empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.hint});
        CharSequence title = a.getText(0);
        CharSequence hint = a.getText(1);
        a.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Rows are at least 50dp tall with 15dp side padding, the same as LineViewText, so the two
        // kinds line up when stacked.
        setMinimumHeight(DpUtils.dp2px(context, 50));
        int pad = DpUtils.dp2px(context, 15);
        setPadding(pad, 0, pad, 0);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(15);
        titleTv.setTextColor(Color.parseColor("#333333"));
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mContentEt = new EditText(context);
        mContentEt.setHint(hint);
        mContentEt.setSingleLine(true);
        // Removing the background drops the field's underline. Text is aligned to the right edge,
        // the side away from the label.
        mContentEt.setBackground(null);
        mContentEt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mContentEt.setTextSize(14);
        // Width 0 with weight 1 gives the field all the width the label leaves.
        addView(mContentEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Returns the field itself, for listeners or input settings this row does not wrap.
     */
    public EditText getContentTextView() {
        return mContentEt;
    }

    public void setText(String text) {
        mContentEt.setText(text);
    }

    public CharSequence getText() {
        return mContentEt.getText();
    }
}
