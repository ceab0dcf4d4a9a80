/*
 * Runs message synchronisation as a Firebase JobDispatcher job. scheduleJob registers a lasting
 * job that becomes runnable at once on any network and retries with exponential backoff. The
 * dispatcher then calls onStartJob, which hands a Worker to a shared pool, and the
 * MessageSyncJobService$3 listener calls jobFinished when the work ends. A lock-guarded instance
 * state decides whether a start is accepted and whether a stop sets the static stop flag. Log
 * messages and the job tag come from local string decoders whose key data is set in static
 * initializers.
 */
package com.galbevel.connect.core.internal.services;

import android.annotation.TargetApi;
import android.os.Build;

import com.cipher.runtime.KeyStream;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.galbevel.connect.core.internal.ServiceGate;
import com.galbevel.connect.core.internal.logging.PrefsStore;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.galbevel.connect.core.internal.tasks.runner.Worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MessageSyncJobService extends JobService {
    /**
     * Assigned in the static initializer, so it is set before any instance method can call decode.
     */
    private static long decoderKey;

    static {
        initDecoderKey();
    }

    static final String TAG = MessageSyncJobService.class.getSimpleName();

    /**
     * Static, so a stop request seen by one service instance is visible to every instance. This
     * class never resets it.
     */
    private static boolean stopRequested = false;

    /**
     * Guards state so that the dispatcher thread and the worker threads read and write it
     * consistently.
     */
    private final Object stateLock = new Object();

    /**
     * Created on the first accepted start and shared by all instances. At most five workers run at
     * once, and any others wait in its queue.
     */
    private static ExecutorService executor;

    private Worker job;

    private int state = JobState.IDLE;

    public static void scheduleJob(FirebaseJobDispatcher dispatcher) {
        Job.Builder builder = dispatcher.newJobBuilder();
        builder.setService(MessageSyncJobService.class);
        builder.setTag(decode("").intern());
        // FOREVER keeps the job scheduled across device reboots, and Trigger.NOW makes it runnable
        // as soon as the network constraint is met.
        builder.setLifetime(Lifetime.FOREVER);
        builder.setTrigger(Trigger.NOW);
        builder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
        builder.setConstraints(Constraint.ON_ANY_NETWORK);

        dispatcher.schedule(builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (PrefsStore.isEnabled(LogCategory.SYNC, true)) {
            PrefsStore.log(LogCategory.SYNC, TAG, decode("").intern());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (PrefsStore.isEnabled(LogCategory.SYNC, true)) {
            PrefsStore.log(LogCategory.SYNC, TAG, decode("").intern());
        }
    }

    @Override
    public boolean onStartJob(final JobParameters parameters) {
        if (PrefsStore.isEnabled(LogCategory.SYNC, true)) {
            PrefsStore.log(LogCategory.SYNC, TAG, decode("").intern());
        }

        // A start is accepted only when state is not RUNNING and ServiceGate reports SERVICE as
        // unavailable. Otherwise returning false tells the dispatcher that no work is pending.
        if (getState() != JobState.RUNNING && !ServiceGate.isAvailable(ServiceGate.SERVICE)) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(5);
            }
            // Each accepted start builds a new Worker whose listener carries these parameters, so
            // the later jobFinished call matches this run.
            job = new Worker(new MessageSyncJobService$3(this, parameters));

            executor.execute(job);
            // Returning true keeps the job active until the listener calls jobFinished.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onStopJob(final JobParameters parameters) {
        if (PrefsStore.isEnabled(LogCategory.SYNC, true)) {
            PrefsStore.log(LogCategory.SYNC, TAG, decode("").intern());
        }

        // Only a service that is not IDLE records the stop. The true return value always asks the
        // dispatcher to retry the job later.
        if (getState() != JobState.IDLE) {
            setState(JobState.RUNNING);
            stopRequested = true;

            if (PrefsStore.isEnabled(LogCategory.SYNC, true)) {
                // The flag value is appended to the log text, and it is always true at this point.
                PrefsStore.log(LogCategory.SYNC, TAG, decode("").intern() + stopRequested);
            }
        }

        return true;
    }

    private void setState(int value) {
        synchronized (stateLock) {
            this.state = value;
        }
    }

    private int getState() {
        synchronized (stateLock) {
            return this.state;
        }
    }

    // Decodes an encrypted string; the first four chars of the key stream act as the mixing seed.
    private static String decode(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // KeyStream.derive expands the input using decoderKey. Its first four chars then act as a
        // repeating mask: char 5, for example, is XORed with char 1 and with decoderKey (5 - 4 =
        // 1), truncated to 16 bits.
        char[] decoded = KeyStream.derive(decoderKey, chars);
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * decoderKey);
        }
        // The four mask chars are dropped, so the result is four chars shorter than the derived
        // array.
        return new String(decoded, 4, decoded.length - 4);
    }

    static void initDecoderKey() {
        decoderKey = -8211122332903319822L;
    }

    /**
     * Holds the two state constants. Its static block fills the shared char table before it runs
     * any decode call. Those decode results are interned and then discarded.
     */
    public static final class JobState {
        private static char[] table;
        public static final int RUNNING;
        public static final int IDLE;

        static {
            initTable();
            decode("", false, new int[]{}).intern();
            decode("", false, new int[]{}).intern();
            decode("", true, new int[]{}).intern();
            // getState callers only compare against these values, so the two just need to differ.
            RUNNING = 3;
            decode("", false, new int[]{}).intern();
            IDLE = 4;
        }

        // Rebuilds a string from the shared char table: bit-mask expansion, rotation, optional reversal and shift.
        private static String decode(String mask, boolean reverse, int[] params) {
            try {
                byte[] maskBytes = mask != null ? mask.getBytes("") : null;
                // params holds the offset and length of the slice in table, then a shift to
                // subtract and a left rotation.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] expanded = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        // Each char is doubled, plus one when its mask byte is 1, minus the
                        // previous expanded char. For example, chars 5 and 7 with mask 1,0 give 11
                        // and then 14 - 11 = 3.
                        if (maskBytes[i] == 1) {
                            expanded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            expanded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = expanded[i];
                    }
                    chars = expanded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // This rotates left. With length 5 and rotation 2, "abcde" becomes "cdeab".
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    for (int i = 0; i < length; i++) {
                        reversed[i] = chars[length - i - 1];
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    for (int i = 0; i < length; i++) {
                        chars[i] -= params[2];
                    }
                }
                return new String(chars);
            } catch (Throwable thrown) {
                // Lets checked exceptions from getBytes escape without being declared or wrapped.
                // The throw only satisfies the compiler, because rethrow never returns.
                throw rethrow(thrown);
            }
        }

        static void initTable() {
            table = new char[]{};
        }

        protected JobState() {
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
