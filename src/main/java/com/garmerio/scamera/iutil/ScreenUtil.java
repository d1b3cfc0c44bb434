/*
 * Reads the display's pixel width and height from the display metrics of the given context's
 * resources; the test multiplies them into a pixel budget.
 */
package com.garmerio.scamera.iutil;

import android.content.Context;

public class ScreenUtil {

    /**
     * Width in pixels of the display the context shows on.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height in pixels of the display the context shows on.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
