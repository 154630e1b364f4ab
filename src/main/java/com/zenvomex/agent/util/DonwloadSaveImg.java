/*
 * Starts one background thread per call. The thread fetches the URL with OkHttp and writes the
 * body to a new timestamped JPEG. It then hands the result to the main thread through a handler,
 * which shows a toast and posts the event only after a save.
 */
package com.zenvomex.agent.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvomex.agent.data.RefreshUrl;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a poster image from a URL into the app's pictures folder, then tells the share screen
 * with RefreshUrl(789456).
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Context context, final String url) {
        // The application context lets the thread outlive the caller without holding on to it.
        final Context app = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    // execute blocks until the response arrives, which is why this runs on its own
                    // thread.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (response.isSuccessful()) {
                        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // getExternalFilesDir returns null when shared storage is not available,
                        // and the cache dir is used instead.
                        if (dir == null) {
                            dir = app.getCacheDir();
                        }
                        dir.mkdirs();
                        // The millisecond timestamp gives each save its own file name.
                        FileOutputStream out = new FileOutputStream(new File(dir, "poster_" + System.currentTimeMillis() + ".jpg"));
                        out.write(response.body().bytes());
                        out.close();
                        ok = true;
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy is needed so the inner Runnable can read the result.
                final boolean saved = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, saved ? "图片已保存" : "保存失败", Toast.LENGTH_SHORT).show();
                        if (saved) {
                            EventBus.getDefault().post(new RefreshUrl(789456));
                        }
                    }
                });
            }
        }).start();
    }
}
