/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project from its callers.
 * What a MagicIndicator shows: an implementation must be a View; it receives the pager's events.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
