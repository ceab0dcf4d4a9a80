/*
 * Runs downloads under the platform job scheduler. A DownloadController is created in onCreate and
 * handles each intent passed to onStartCommand. The job with id 901 is held open until the
 * controller reports that it has finished. Only one such job is kept pending, so a newer one ends
 * the older. When the system stops job 901, it is rescheduled only while the controller is still
 * downloading.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.galbevel.connect.core.internal.filemanager.download.DownloadController;
import com.galbevel.connect.core.internal.filemanager.download.DownloadListeners;

@TargetApi(21)
public class FileDownloadJobService extends JobService {

    private JobParameters pendingParams = null;
    
    private DownloadController downloader;
    
    /**
     * Ends the held job without rescheduling once the controller reports completion; it does
     * nothing if no job 901 has started yet.
     */
    private DownloadListeners.DownloadFinishedListener finishListener = new DownloadListeners.DownloadFinishedListener() {
        @Override
        public void onFinished() {
            if (pendingParams != null) {
                jobFinished(pendingParams, false);
            }
        }
    };
    
    @Override
    public boolean onStartJob(JobParameters params) {
        if (params.getJobId() == 901) {
            if (pendingParams != null) {
                jobFinished(pendingParams, false);
            }
            pendingParams = params;
        } else {
            jobFinished(params, false);
        }
        // Returning true keeps the job running until jobFinished is called; jobs with other ids
        // have already been finished just above.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        boolean reschedule = false;
        if (params.getJobId() == 901) {
            reschedule = downloader.isDownloading();
        }
        return reschedule;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloader = new DownloadController(this);
        downloader.setFinishListener(finishListener);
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
    
    
    
}
