/*
 * Draws a row of page dots and animates them from the pager's scroll callbacks. The setters store
 * a count, two colours and two radii: count and max radius change the measured size, so they
 * request layout, while the colours and min radius only redraw. onPageScrolled records the
 * position and offset and redraws. onDraw blends each dot's size and colour by how far the scroll
 * has gone. mScrollState lets onPageSelected tell a jump from a scroll.
 */
package com.sollevia.app.longdatv.utils;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of page dots for a MagicIndicator. The current page's dot has the max radius and the
 * selected colour; while the pager scrolls, it shrinks toward the min radius and the normal colour
 * as the next page's dot grows.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private int mCircleCount;
    private int mNormalCircleColor;
    private int mSelectedCircleColor;
    private int mMinRadius;
    private int mMaxRadius;
    private int mPosition;
    private float mOffset;
    private int mScrollState;

    public ScaleCircleNavigator(Context context) {
        super(context);
    }

    /**
     * The count changes the measured width, so a new layout is requested, not just a redraw.
     */
    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        requestLayout();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        mNormalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        mSelectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setMinRadius(int minRadius) {
        mMinRadius = minRadius;
        invalidate();
    }

    /**
     * The max radius sets both the dot spacing and the height, so the size must be measured again.
     */
    public void setMaxRadius(int maxRadius) {
        mMaxRadius = maxRadius;
        requestLayout();
    }

    /**
     * The dots with a gap of one dot between them.
     */
    private int getDotsWidth() {
        // Each dot is 2*max wide and sits in a 4*max slot, minus one trailing gap. For example, 3
        // dots with max 10 give 3*4*10 - 2*10 = 100. That is three 20-pixel dots and two 20-pixel
        // gaps.
        return mCircleCount > 0 ? mCircleCount * 4 * mMaxRadius - 2 * mMaxRadius : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the wanted size unless the parent's measure spec limits or fixes it.
        setMeasuredDimension(resolveSize(getDotsWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * mMaxRadius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starts at the first dot's centre, with the row centred horizontally. With width 300,
        // dots width 100 and max 10, x = (300-100)/2 + 10 = 110.
        float x = (getWidth() - getDotsWidth()) / 2f + mMaxRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            // The current dot gets 1 - offset and the next dot gets offset, so the two always add
            // to 1. For example, at position 2 with offset 0.3, dot 2 gets 0.7, dot 3 gets 0.3 and
            // every other dot gets 0.
            float fraction = i == mPosition ? 1 - mOffset : (i == mPosition + 1 ? mOffset : 0);
            // ArgbEvaluator blends the colours channel by channel: a fraction of 0 gives the
            // normal colour and 1 gives the selected colour.
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(fraction, mNormalCircleColor, mSelectedCircleColor));
            // With min 4, max 10 and fraction 0.7, the radius is 4 + 6*0.7 = 8.2.
            canvas.drawCircle(x, y, mMinRadius + (mMaxRadius - mMinRadius) * fraction, mPaint);
            // Moves one 4*max slot to the next dot's centre, matching getDotsWidth.
            x += 4 * mMaxRadius;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A jump without scrolling (setCurrentItem) reports no scroll offsets.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored so that onPageSelected can tell whether the pager is idle.
        mScrollState = state;
    }
}
