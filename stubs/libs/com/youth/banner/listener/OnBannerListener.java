/*
 * Stand-in for Banner 1.4 (com.youth.banner), written for this project from its callers.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position: index of the clicked image in the list given to the banner. */
    void OnBannerClick(int position);
}
