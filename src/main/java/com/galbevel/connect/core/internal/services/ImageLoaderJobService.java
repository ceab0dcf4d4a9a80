/*
 * Loads up to two images whose URLs arrive in the job extras, then passes both bitmaps back
 * through a ResultReceiver. The receiver comes from the intent given to onStartCommand, so that
 * call must happen before a job completes, or the result is only logged as an error. onStartJob
 * builds a key-to-URL map, runs BitmapLoaderTask on a thread pool, and returns true. The task's
 * completion callback sends the result and calls jobFinished. Extra keys and log texts come from
 * decode.
 */
package com.galbevel.connect.core.internal.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.common.text.util.TextChecks;
import com.galbevel.connect.core.internal.f.PrefsStore;
import com.galbevel.connect.core.internal.f.c.LogCategory;
import com.galbevel.connect.core.internal.j.BitmapLoaderTask;

import java.util.HashMap;
import java.util.Map;

@TargetApi(21)
public class ImageLoaderJobService extends JobService {
    private static final long STRING_KEY = -3197640085513739764L;
    private static final char[] STRING_TABLE = new char[]{};

    /**
     * Shared by every job this service instance runs: it is written by onStartCommand and read
     * from each job's completion callback, and stays null until a start intent has been delivered.
     */
    private ResultReceiver resultReceiver;
    private final static String logTag = ImageLoaderJobService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        if (PrefsStore.isLoggable(LogCategory.DEBUG, true)) {
            PrefsStore.log(LogCategory.DEBUG, logTag, decode('\u29f2', 15, 0).intern());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PrefsStore.isLoggable(LogCategory.DEBUG, true)) {
            PrefsStore.log(LogCategory.DEBUG, logTag, decode('\0', 17, 15).intern());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        resultReceiver = intent.getParcelableExtra(decode('\0', 41, 32).intern());
        intent.getIntExtra(decode('\ub420', 54, 73).intern(), -1);

        // With START_NOT_STICKY the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        if (PrefsStore.isLoggable(LogCategory.DEBUG, true)) {
            PrefsStore.log(LogCategory.DEBUG, logTag, decode('\ue7d4', 10, 127).intern());
        }

        // Get these from extras
        final String imageUrl = jobParameters.getExtras().getString(decode('\0', 35, 137).intern());
        final String smallImageUrl = jobParameters.getExtras().getString(decode('\u3560', 42, 172).intern());

        // The map holds only the URLs that have text, small image first, so it can be empty when
        // neither extra is set.
        Map<String, String> imageUrls = new HashMap<>();
        if (TextChecks.hasText(smallImageUrl)) {
            imageUrls.put(decode('\u2515', 7, 214).intern(), smallImageUrl);
        }

        if (TextChecks.hasText(imageUrl)) {
            imageUrls.put(decode('\u4dfe', 8, 221).intern(), imageUrl);
        }

        // The application context is used because the task can outlive this service instance.
        BitmapLoaderTask bitmapLoaderTask = new BitmapLoaderTask(getApplicationContext());
        bitmapLoaderTask.setTaskCompletedListener(new BitmapLoaderTask.TaskCompletedListener() {
            @Override
            public void onTaskCompleted(Context context, Bitmap smallImage, Bitmap largeImage) {
                jobParameters.getJobId();

                if (resultReceiver != null) {
                    Bundle resultData = new Bundle();
                    // The code 1001 goes both into the bundle, under the same key as the int extra
                    // read in onStartCommand, and as the send result code.
                    resultData.putInt(decode('\ub420', 54, 73).intern(), 1001);
                    resultData.putParcelable(decode('\ub779', 38, 301).intern(), smallImage);
                    // The large bitmap is stored under the same key that was used to read the
                    // small image URL extra.
                    resultData.putParcelable(decode('\u3560', 42, 172).intern(), largeImage);
                    resultReceiver.send(
                        1001,
                        resultData
                    );
                } else if (PrefsStore.isEnabled(LogCategory.ERROR)) {
                    PrefsStore.log(LogCategory.ERROR, logTag, decode('\ufc4b', 72, 229).intern());
                }

                // This runs on both branches, so the job ends even when no receiver is set; false
                // means the job is not rescheduled.
                jobFinished(jobParameters, false);
            }
        });

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            bitmapLoaderTask.execute(imageUrls);
        } else {
            // executeOnExecutor lets loads run in parallel instead of on AsyncTask's default
            // serial executor.
            bitmapLoaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrls);
        }

        return true; // the job is finished by the task's completion callback
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a stopped job is not rescheduled; the running task is not
        // cancelled here.
        return false;
    }

    // Decodes an entry of the encoded string table.
    private static String decode(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Output char i is table entry offset+i XORed with the low 16 bits of i*STRING_KEY and
            // with key, so the call reads the slice from offset to offset+length.
            chars[i] = (char) (int) (STRING_TABLE[offset + i] ^ i * STRING_KEY ^ key);
        }
        return new String(chars);
    }
}
