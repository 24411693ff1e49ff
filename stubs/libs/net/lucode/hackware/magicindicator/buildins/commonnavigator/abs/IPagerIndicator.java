/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project from its callers.
 * What a CommonNavigator draws under its titles: an implementation must be a View laid over the titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, in order; their left/right give the places to draw at. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
