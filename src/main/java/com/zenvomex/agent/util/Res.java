/*
 * Looks up colors, drawables, strings and string arrays by resource id through the Context from
 * MyApplication.getContext(), so callers need no Context of their own; MyApplication.getInstance()
 * is called first and its result discarded.
 */
package com.zenvomex.agent.util;

import android.graphics.drawable.Drawable;

public class Res {
    public static int getColor(int resId) {
        MyApplication.getInstance();
        return MyApplication.getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        MyApplication.getInstance();
        return MyApplication.getContext().getResources().getDrawable(resId);
    }

    public static String getString(int resId) {
        MyApplication.getInstance();
        return MyApplication.getContext().getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        MyApplication.getInstance();
        return MyApplication.getContext().getResources().getStringArray(resId);
    }
}
