/*
 * Runs a recurring background job that pushes pending message status updates to the server in
 * small batches. scheduleSync registers the job with FirebaseJobDispatcher. Each run enters
 * onHandleJob, which loads the pending ids for the current client from TopicManager and calls
 * processBatch until the list is empty, the client is suspended or the state becomes STOPPING.
 * processBatch sends up to five requests through RequestDispatcher and then polls until the
 * MessageStatusSyncService$3 callbacks have brought inFlightCount down to zero. Each access to
 * that counter happens under lock2.
 */
package com.galbevel.connect.core.internal.services;

import com.common.json.JsonUtils;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.galbevel.connect.core.internal.data.ClientConfig;
import com.galbevel.connect.core.internal.data.TopicManager;
import com.galbevel.connect.core.internal.network.request.RequestDispatcher;
import com.galbevel.connect.core.internal.prefs.PrefsStore;
import com.galbevel.connect.core.internal.prefs.keys.LogCategory;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MessageStatusSyncService extends InterruptibleSyncService {

    /**
     * Working copy of the pending ids for the current run; processBatch removes entries from its
     * head, while store entries are deleted only by successful callbacks.
     */
    private List<String> pendingIds;
    /**
     * Upper bound on requests awaiting a response at once; with 12 pending ids a run sends batches
     * of 5, 5 and 2.
     */
    private final static int MAX_CONCURRENT_UPDATES = 5;
    /**
     * Responses still awaited in the current batch; set by processBatch and changed by callbacks
     * through access$4900.
     */
    int inFlightCount = 0;
    final Object lock2 = new Object();

    public MessageStatusSyncService() {
        super(decryptString("", false, new int[]{}).intern());
    }

    /**
     * Schedules the recurring job, replacing any job already registered under the same tag, with
     * exponential backoff on retry.
     */
    public static void scheduleSync(FirebaseJobDispatcher dispatcher) {

        Job.Builder builder = dispatcher.newJobBuilder();
        builder.setService(MessageStatusSyncService.class);
        builder.setTag(decryptString("", false, new int[]{}).intern());
        builder.setRecurring(true);
        builder.setLifetime(1);
        // The window is in seconds, 0 to 1800, so the job may run at any time within the next 30
        // minutes.
        builder.setTrigger(Trigger.executionWindow(0, (int) TimeUnit.MINUTES.toSeconds(30)));
        builder.setReplaceCurrent(true);
        builder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
        builder.setConstraints(2);
        dispatcher.schedule(builder.build());
    }

    @Override
    protected final void onStateChanged(int state) {

        if (state == SyncState.IDLE) {
            return;
        }

    }

    @Override
    protected final void onHandleJob(JobParameters params) {

        // A suspended client skips the run entirely; suspension is checked again before each batch
        // in the loop below.
        if (ClientConfig.isSuspended()) {
            return;
        }

        if (getState() != SyncState.STOPPING) {

            if (PrefsStore.isLoggable(LogCategory.SYNC, true)) {
                PrefsStore.log(LogCategory.SYNC, decryptString("", false, new int[]{}).intern(), decryptString("", false, new int[]{}).intern());
            }

            // Null job parameters end the run after the start message is logged, before any ids
            // are loaded.
            if (null == params) {
                return;
            }

            pendingIds = TopicManager.forService(this).getPending(ClientConfig.clientId());
            if (PrefsStore.isLoggable(LogCategory.SYNC, true)) {
                PrefsStore.log(LogCategory.SYNC, decryptString("", false, new int[]{}).intern(), decryptString("", false, new int[]{}).intern() + pendingIds.size());
            }

            // Each pass hands one batch to processBatch, which blocks until that batch is
            // answered, so state and suspension are rechecked only between batches.
            while (getState() != SyncState.STOPPING) {

                if (pendingIds.size() > 0 && !ClientConfig.isSuspended()) {
                    processBatch();
                } else {
                    return;
                }
            }
        }
    }

    private void processBatch() {

        int count = Math.min(pendingIds.size(), MAX_CONCURRENT_UPDATES);

        synchronized (lock2) {
            // Set before any request goes out, so a callback that completes early counts down from
            // the full batch size.
            inFlightCount = count;
        }

        for (int i = 0; i < count; i++) {

            // The entry is parsed as JSON and sent as the request; the raw string is kept as the
            // id the callback deletes on success.
            final String messageId = pendingIds.remove(0);
            final JSONObject message = JsonUtils.parse(messageId);

            if (PrefsStore.isLoggable(LogCategory.SYNC, true)) {
                PrefsStore.log(LogCategory.SYNC, decryptString("", false, new int[]{}).intern(), decryptString("", true, new int[]{}).intern() + message);
            }

            RequestDispatcher.send(message, new MessageStatusSyncService$3(this, messageId));
        }

        // Wait until every callback of this batch has reported back.
        while (hasPendingSync()) {
            try {
                // Polls every 100 ms; an InterruptedException is printed and the wait continues.
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }

    private boolean hasPendingSync() {
        synchronized (lock2) {
            return inFlightCount > 0;
        }
    }

    /**
     * Step counters kept modulo 128 by decryptString and the access methods; their values only
     * choose between branches.
     */
    static int opCounter;

    static int opCounterAlt = 1;

    private static char[] charTable;

    // Decodes an obfuscated string constant from the character table.
    private static String decryptString(String stringData, boolean addObfuscation, int[] intConstants) {
        // Copies intConstants[1] characters of charTable from index intConstants[0], then applies
        // the steps below in order; intConstants needs at least four entries, and a fifth when the
        // bitmask step runs.
        try {
            Object data = stringData;
            int step = opCounter + 45;
            opCounterAlt = step % 128;
            int start = 0;
            if (step % 2 == 0) {
                int unused = 49 / 0;
                if (stringData != null) {
                    data = stringData.getBytes("");
                }
            } else if (stringData != null) {
                data = stringData.getBytes("");
            }
            byte[] byteData = (byte[]) data;

            int seedIndex = intConstants[0];
            int size = intConstants[1];

            int bitmask = intConstants[2];
            int obfuscation = intConstants[3];
            char[] source = charTable;
            char[] result = new char[size];
            System.arraycopy(source, seedIndex, result, 0, size);

            // When stringData is present, each char becomes twice the copied value, plus 1 where
            // the matching byte is 1, minus the previous result char.
            if (null != byteData) {
                char[] result2 = new char[size];
                char previousSeed = '\0';

                for (int i = 0; i < size; i++) {
                    int loopStep = opCounter + 75;
                    opCounterAlt = loopStep % 128;
                    if (byteData[i] == 1) {
                        result2[i] = (char) ((result[i] << 1) + 1 - previousSeed);
                    } else {
                        result2[i] = (char) ((result[i] << 1) - previousSeed);
                    }
                    previousSeed = result2[i];
                }
                result = result2;
            }

            // Rotates left by intConstants[3]: with size 5 and a value of 2, abcde becomes cdeab.
            if (obfuscation > 0) {
                int rotateStep = opCounterAlt + 121;
                opCounter = rotateStep % 128;
                char[] result2 = new char[size];
                System.arraycopy(result, 0, result2, 0, size);
                System.arraycopy(result2, 0, result, size - obfuscation, obfuscation);
                System.arraycopy(result2, obfuscation, result, 0, size - obfuscation);
            }

            if (addObfuscation) {

                char[] result2 = new char[size];

                for (int i = 0; i < size; ++i) {
                    result2[i] = result[size - i - 1];
                    int reverseStep = opCounterAlt + 21;
                    opCounter = reverseStep % 128;
                }
                result = result2;
            }

            // Starts at index 0 or 1 by counter parity, then either adds intConstants[4] and jumps
            // 55 ahead or subtracts intConstants[2] and moves by one.
            if (bitmask > 0) {
                int shiftStep = opCounter + 69;
                opCounterAlt = shiftStep % 128;
                if (shiftStep % 2 == 0) {
                    start = 1;
                }
                while (start < size) {
                    int loopStep = opCounterAlt + 113;
                    opCounter = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        result[start] += intConstants[4];
                        start += 55;
                        continue;
                    }
                    result[start] -= intConstants[2];
                    start++;
                }
            }

            return new String(result);
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException from getBytes is rethrown unchecked, so the signature
            // declares no checked exception.
            throw MessageStatusSyncService.<RuntimeException>sneakyThrow(e);
        }
    }

    static void initCharTable() {
        charTable = new char[]{
        };
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // checked exception escape; the return type lets callers write throw so the compiler sees
        // the path end.
        throw (T) thrown;
    }

    /**
     * Changes inFlightCount and returns its earlier value; the callback calls it while holding
     * lock2, keeping it consistent with processBatch and hasPendingSync.
     */
    static int access$4900(MessageStatusSyncService service) {
        int i = opCounter + 51;
        opCounterAlt = i % 128;
        int previous = service.inFlightCount;
        int i2 = i % 2 != 0 ? previous - 1 : previous << 1;
        service.inFlightCount = i2;
        opCounter = (opCounterAlt + 67) % 128;
        return previous;
    }

    /**
     * Exposes lock2 so the callback class synchronizes on the same monitor as processBatch and
     * hasPendingSync.
     */
    static Object access$5100(MessageStatusSyncService service) {
        int i = opCounterAlt + 93;
        opCounter = i % 128;
        Object obj = service.lock2;
        if (i % 2 != 0) {
            int unused = 37 / 0;
        }
        opCounterAlt = (opCounter + 105) % 128;
        return obj;
    }

    static {
        // Fills charTable at class load, before the constructor or scheduleSync can call
        // decryptString.
        initCharTable();
        opCounterAlt = (opCounter + 93) % 128;
    }
}
