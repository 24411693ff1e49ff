package com.sollevia.app.longdatv.ultraviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * {@link android.support.v4.view.ViewPager.PageTransformer} that moves pages vertically
 * instead of horizontally.
 */
public class UltraVerticalTransformer implements ViewPager.PageTransformer {

    private float yPosition;

    @Override
    public void transformPage(View view, float position) {
        // Cancels the pager's horizontal slide, then moves one page height per position unit, so
        // pages travel vertically.
        view.setTranslationX(view.getWidth() * -position);
        // Keeps the value for the page transformed last, read by getPosition.
        yPosition = position * view.getHeight();
        view.setTranslationY(yPosition);
    }

    /**
     * Warning!!! It is obtained after method transformPage called.
     * @return position
     */
    public float getPosition() {
        return yPosition;
    }
}
