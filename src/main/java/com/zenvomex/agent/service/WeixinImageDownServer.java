/*
 * Downloads one image per intent on the IntentService worker thread and stores its file path under
 * the preference key from the intent. A non-2xx reply or any exception, including a missing or
 * malformed url, leaves path null. In that case the defaultResId drawable is written out through
 * FileUtils and that path is stored instead.
 */
package com.zenvomex.agent.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a share image into the cache dir and stores its path under the given preference key;
 * when the download fails the default image resource is saved and stored instead.
 */
public class WeixinImageDownServer extends IntentService {

    public WeixinImageDownServer() {
        super("WeixinImageDownServer");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("imagedownUrl");
        String key = intent.getStringExtra("imagePathKey");
        int defaultResId = intent.getIntExtra("defaultResId", 0);
        String path = null;
        try {
            // execute() blocks, which is allowed because onHandleIntent runs off the main thread.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (response.isSuccessful()) {
                // The millisecond timestamp gives each download its own file name rather than
                // overwriting an earlier share image.
                File file = new File(getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                out.write(response.body().bytes());
                out.close();
                path = file.getAbsolutePath();
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path == null) {
            path = FileUtils.getFile(BitmapFactory.decodeResource(getResources(), defaultResId)).getAbsolutePath();
        }
        AbSharedUtil.putString(this, key, path);
    }
}
