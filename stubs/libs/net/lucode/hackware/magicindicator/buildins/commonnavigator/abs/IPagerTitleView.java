/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project from its callers.
 * One title of a CommonNavigator: an implementation must be a View. The navigator selects the title of the
 * current page and deselects the others.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
