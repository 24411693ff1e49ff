/*
 * Holds two integer codes and an app id string shared across the app.
 */
package com.sollevia.app.longdatv.utils;

public class Constants {

    public static final int HOMEINDEX_TTILE = 52;
    public static final int HOMEINDEX_CONTENT = 53;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
