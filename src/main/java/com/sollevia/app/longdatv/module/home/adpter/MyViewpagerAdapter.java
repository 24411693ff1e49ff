/*
 * Feeds a ViewPager a near-endless run of header images built from drawable ids, repeating the
 * list by taking the page position modulo its size.
 */
package com.sollevia.app.longdatv.module.home.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 头图的adp
 */
public class MyViewpagerAdapter extends PagerAdapter {
    private List<Integer> images;
    private Context context;

    public MyViewpagerAdapter(List<Integer> imglist,Context context){
        this.context = context;
        this.images = imglist;
    }

    @Override
    public int getCount() {
        // A count of Integer.MAX_VALUE lets the pager keep scrolling; instantiateItem maps each
        // page back onto the images.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView view = new ImageView(context);
        // With 3 images, page 7 shows images.get(1) since 7 % 3 = 1; an empty list makes the
        // modulo throw ArithmeticException.
        view.setImageResource(images.get(position % images.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView created in instantiateItem, which was also returned as that page's
        // key.
        container.removeView((View) object);
    }
}
