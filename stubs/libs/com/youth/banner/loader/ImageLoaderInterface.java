/*
 * Stand-in for Banner 1.4 (com.youth.banner), written for this project from its callers.
 * Makes a page's view and shows one image item in it (as utils/CustomViewLoader implements it).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
