/*
 * Converts dp to pixels and fetches the window manager.
 */
package com.zenvomex.agent.util;

import android.content.Context;
import android.view.WindowManager;

/**
 * Unit conversion and window access.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1,
        // which the cast makes 21.
        return (int) (dpValue * scale + 0.5f);
    }

    public static WindowManager getWindowManger(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
