/*
 * Takes a download request from startUpdateService and streams the file to the given path on the
 * service's worker thread. It then opens the package installer on that file. Every failure, from
 * the request to the write, is only printed, and no installer is opened in that case.
 */
package com.zenvomex.agent.util.down;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Downloads the new APK to the given path and then opens the system installer for it.
 */
public class MyIntentService extends IntentService {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_SIZE = "size";

    /**
     * The name labels the worker thread that IntentService creates for onHandleIntent.
     */
    public MyIntentService() {
        super("MyIntentService");
    }

    public static void startUpdateService(Context context, String url, String path, String size) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_SIZE, size);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String path = intent.getStringExtra(EXTRA_PATH);
        try {
            // blockingFirst waits for the download on the worker thread that IntentService runs
            // this on, off the main thread.
            ResponseBody body = RetrofitClient.getApiService(API.APPSERVERVERSION)
                    .downapp(intent.getStringExtra(EXTRA_URL)).blockingFirst();
            File file = new File(path);
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // NEW_TASK is required to start an activity from a service context.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
