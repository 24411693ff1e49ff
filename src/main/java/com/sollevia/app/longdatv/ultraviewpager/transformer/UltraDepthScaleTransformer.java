/*
 * Shrinks and tilts pager pages by offset from centre: scale falls linearly from 1 at position 0
 * to 0.5 at ±1, and Y rotation grows to 30 degrees. Left and right pages mirror the rotation sign
 * and shift toward the middle. Pages past +1 keep their last transform.
 */
package com.sollevia.app.longdatv.ultraviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.5f;

    private static final float MAX_ROTATION = 30f;


    @Override
    public void transformPage(View view, float position) {
        float scale = MIN_SCALE + (1 - Math.abs(position)) * (1.f - MIN_SCALE);
        float rotation = Math.abs(position) * MAX_ROTATION;

        if (position <= 0f) {
            //left page
            view.setTranslationX(-(view.getWidth() * position * 0.19f));
            view.setPivotY(view.getHeight() * 0.5f);
            view.setPivotX(view.getWidth() * 0.5f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(rotation);
        } else if (position <= 1f) {
            // right page
            view.setTranslationX(-(view.getWidth() * position * 0.19f));
            view.setPivotY(view.getHeight() * 0.5f);
            view.setPivotX(view.getWidth() * 0.5f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotation);
        }
    }

}
