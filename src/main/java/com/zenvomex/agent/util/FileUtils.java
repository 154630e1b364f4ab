package com.zenvomex.agent.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files.
 */
public class FileUtils {

    /**
     * Saves the bitmap as a PNG in the app's cache dir and returns that file.
     */
    public static File getFile(Bitmap bitmap) {
        // The timestamp in the name keeps each call from reusing an earlier file.
        File file = new File(MyApplication.getContext().getCacheDir(), "img_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is returned even when writing failed.
        return file;
    }
}
