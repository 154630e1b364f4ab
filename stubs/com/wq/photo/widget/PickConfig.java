// Stand-in for the photo picker library's PickConfig (com.wq.photo), which is not served here:
// build() opens MediaChoseActivity for request code 10607.
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.wq.photo.MediaChoseActivity;
import com.yalantis.ucrop.UCrop;

/**
 * Picker settings. The result comes back to the activity's onActivityResult with
 * PICK_REQUEST_CODE and an ArrayList&lt;String&gt; extra "data" of absolute file paths.
 */
public class PickConfig {

    public static final int PICK_REQUEST_CODE = 10607;

    /**
     * Collects the settings and starts the picker. This picker always picks one image from a
     * plain list, so the camera, count, column, mode and colour settings are accepted and ignored.
     */
    public static class Builder {

        private final Activity mActivity;
        private boolean mCrop;
        private boolean mSquare;
        private UCrop.Options mOptions = new UCrop.Options();

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder isneedcrop(boolean needCrop) {
            mCrop = needCrop;
            return this;
        }

        public Builder actionBarcolor(int color) {
            return this;
        }

        public Builder statusBarcolor(int color) {
            return this;
        }

        public Builder isneedcamera(boolean needCamera) {
            return this;
        }

        public Builder isSqureCrop(boolean square) {
            mSquare = square;
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            mOptions = options;
            return this;
        }

        /**
         * Ignored in this stub, which always returns one path; the library lets the user pick up
         * to this many.
         */
        public Builder maxPickSize(int size) {
            return this;
        }

        public Builder spanCount(int count) {
            return this;
        }

        public Builder pickMode(int mode) {
            return this;
        }

        public void build() {
            Intent intent = new Intent(mActivity, MediaChoseActivity.class)
                    .putExtra(MediaChoseActivity.EXTRA_CROP, mCrop)
                    .putExtra(MediaChoseActivity.EXTRA_SQUARE, mSquare)
                    .putExtra(MediaChoseActivity.EXTRA_OPTIONS, mOptions.getOptionBundle());
            mActivity.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }
}
