/*
 * Draws a grey ring, a red arc that sweeps progress/max of 360 degrees clockwise from the top, and
 * the percentage in the middle. One Paint is switched between stroke and fill on each draw.
 */
package com.sollevia.app.longdatv.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sollevia.app.longdatv.utils.DpUtils;

/**
 * A circular progress view: a grey ring with the progress arc drawn clockwise from the top and
 * the percentage in the middle.
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mRoundWidth;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoundWidth = DpUtils.dp2px(context, 4);
    }

    public void setMax(int max) {
        this.max = max;
        // Re-clamps the stored progress to the new bound. Lowering max from 100 to 50 with
        // progress 80 leaves progress at 50.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Values outside 0..max are clamped. postInvalidate lets this be called from a thread
        // other than the UI thread.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by half the stroke width so the ring's outer edge touches the
        // shorter side of the view.
        float radius = Math.min(cx, cy) - mRoundWidth / 2;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, mPaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(Color.parseColor("#BA0003"));
        // -90 degrees is 12 o'clock; progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
        // The cast truncates, so 2 of 3 shows 66%.
        int percent = (int) (100f * progress / max);
        mPaint.setStyle(Paint.Style.FILL);
        // The text size is half the radius, so the label scales with the view.
        mPaint.setTextSize(radius / 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(percent + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
