package com.zenvomex.agent.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvomex.agent.util.down.MyIntentService;

/**
 * Hands the "url" extra to MyIntentService, which downloads and installs the APK, then stops.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyIntentService.startUpdateService(this, intent.getStringExtra("url"),
                getExternalFilesDir(null) + "/jjr.apk", "");
        // The download runs in MyIntentService, so this service stops at once. START_NOT_STICKY
        // avoids a restart with a null intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
