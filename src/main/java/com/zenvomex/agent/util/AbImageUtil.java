package com.zenvomex.agent.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Image loading used by the share board.
 */
public class AbImageUtil {

    public static Bitmap getBitmap(File file) {
        // Hands the file straight to PictureUtil.getBitmap.
        return PictureUtil.getBitmap(file);
    }
}
