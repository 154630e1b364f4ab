// Stand-in for the Luban image compressor (top.zibin.luban), which is not served here: scales
// large images down and saves them as JPEG.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Compresses one image on a background thread. A file that the filter rejects, that is missing,
 * or that is at most ignoreBy KB comes back as it is; a larger one is decoded at a reduced size
 * (longest side at most 1280 pixels) and written as a JPEG into the target folder. The listener
 * is called on the main thread.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private int mIgnoreKb = 100;
    private String mTargetDir;
    private CompressionPredicate mFilter;
    private OnCompressListener mListener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    /**
     * Only the last path is kept here; Luban queues every loaded path and compresses each one.
     */
    public Luban load(String path) {
        mPath = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        mIgnoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        mFilter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onStart();
                    }
                });
                try {
                    final File result = compress();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onError(e);
                        }
                    });
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    private File compress() throws Exception {
        File source = new File(mPath);
        if ((mFilter != null && !mFilter.apply(mPath)) || !source.exists() || source.length() <= mIgnoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        // A null target dir gives a relative file name here; Luban falls back to the app cache
        // folder.
        File target = new File(mTargetDir, System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            out.close();
        }
        bitmap.recycle();
        return target;
    }
}
