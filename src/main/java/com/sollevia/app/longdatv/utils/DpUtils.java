/*
 * Converts dp to pixels and reads the screen size. init must run first, since the one-argument
 * dp2px and both screen methods read the static Context and WindowManager it stores.
 */
package com.sollevia.app.longdatv.utils;

import android.content.Context;
import android.view.WindowManager;

public class DpUtils {

    private static Context mContext;
    private static WindowManager windowManager;
    public static void init(Context context) {

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mContext = context;
    }

    public static int dp2px(Context context, int digit) {

        if (context == null) {
            throw new IllegalStateException("context must not be null!");
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (digit * scale + 0.5f);
    }

    public static int dp2px( int digit) {

        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (digit * scale + 0.5f);
    }

    public static int screenHeight() {
        return windowManager.getDefaultDisplay().getHeight();
    }

    public static int screnWidth() {
        return windowManager.getDefaultDisplay().getWidth();
    }

}
