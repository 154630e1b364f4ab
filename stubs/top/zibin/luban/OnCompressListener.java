// Stand-in for Luban's OnCompressListener (top.zibin.luban), which is not served here.
package top.zibin.luban;

import java.io.File;

/**
 * Progress of one compression, called on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
