/*
 * Hosts a DownloadController in a plain started service: the controller lives from onCreate to
 * onDestroy, each start intent is handed to it, and binding is not supported because onBind
 * returns null.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galbevel.connect.core.internal.filemanager.download.DownloadController;

public class FileDownloadService extends Service {

    
    private DownloadController downloader;


    @Override
    public void onCreate() {
        super.onCreate();
        downloader = new DownloadController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloader.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloader.handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    
}
