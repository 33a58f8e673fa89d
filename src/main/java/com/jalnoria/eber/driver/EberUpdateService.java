package com.jalnoria.eber.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The driver's foreground service while on duty. The action "com.eber.action.stopforeground"
 * stops it.
 */
public class EberUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.eber.action.stopforeground".equals(intent.getAction())) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
