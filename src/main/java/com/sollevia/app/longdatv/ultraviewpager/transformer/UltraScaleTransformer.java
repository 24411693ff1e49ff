/*
 * Scales pager pages down toward 0.75 as they move off centre, using 1 at position 0; pages beyond
 * +1 are left as they were.
 */
package com.sollevia.app.longdatv.ultraviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class UltraScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        // At position -0.4 this is 0.75 + 0.6 × 0.25 = 0.9.
        float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
        if (position < 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else if (position == 0) {
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }

}
