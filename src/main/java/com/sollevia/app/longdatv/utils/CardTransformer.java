/*
 * Scales pager pages between 0.85 and 1 by their distance from the centre, and nudges visible
 * neighbours a couple of pixels inward.
 */
package com.sollevia.app.longdatv.utils;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1f;

    private static final float min_scale = 0.85f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1) {
            view.setScaleX(min_scale);
            view.setScaleY(min_scale);
        }
        else if (position <= 1){
            // At position 0.5 the scale is 0.5 × 0.15 + 0.85 = 0.925, giving a translation of
            // -1.85 px; at exactly 0 the translation is not changed.
            float scale = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            view.setScaleX(scale);

            if (position > 0){
                view.setTranslationX(-scale * 2);
            } else if (position < 0) {
                view.setTranslationX(scale * 2);
            }

            view.setScaleY(scale);
        }
        else {
            view.setScaleX(min_scale);
            view.setScaleY(min_scale);
        }

    }
}
