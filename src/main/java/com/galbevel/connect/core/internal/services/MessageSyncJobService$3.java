/*
 * Receives the result of a background Worker run for MessageSyncJobService and reports it to the
 * job dispatcher. A null error means success: it logs, sets the client syncing flag to true and
 * finishes the job without a reschedule. An error clears the syncing flag, logs, and finishes the
 * job with a reschedule request. Log text comes from a local char-stream decoder that also reads
 * three static fields.
 */
package com.galbevel.connect.core.internal.services;

import com.cipher.runtime.CipherMixer;
import com.firebase.jobdispatcher.JobParameters;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ClientConfig;
import com.galbevel.connect.core.internal.logging.PrefsStore;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.galbevel.connect.core.internal.tasks.runner.Worker;

final class MessageSyncJobService$3 implements Worker.Listener {
    private static int streamMask;
    private static long streamKey;
    private static char streamSeed = '\u3856';

    /**
     * Held so that jobFinished reports on the same job run that created this listener.
     */
    private MessageSyncJobService service;
    private JobParameters parameters;

    MessageSyncJobService$3(MessageSyncJobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public final void onResult(final ICException e) {
        if (e == null) {
            if (PrefsStore.isEnabled(LogCategory.SYNC, true)) {
                PrefsStore.log(LogCategory.SYNC, MessageSyncJobService.TAG,
                        decode("", "\0\0\0\0", "", 0, '\ua616').intern());
            }

            ClientConfig.setSyncing(true);

            // Passing false tells the dispatcher that the work is complete and needs no retry.
            service.jobFinished(parameters, false);
        } else {
            ClientConfig.setSyncing(false);

            if (PrefsStore.isEnabled(LogCategory.SYNC, true)) {
                PrefsStore.log(LogCategory.SYNC, MessageSyncJobService.TAG,
                        decode("", "\0\0\0\0", "", 0, '\u20ed').intern());
            }

            // Passing true asks the dispatcher to reschedule, and it applies the exponential retry
            // strategy set in scheduleJob.
            service.jobFinished(parameters, true);
        }
    }

    // Stream-decodes an encrypted string, advancing the mixer state once per char.
    private static String decode(String seed, String counter, String data, int offset, char key) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] counterChars = counter != null ? counter.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // The seed and counter are cloned, so the mixer changes only these copies and never the
        // caller's strings. A null seed or counter throws here.
        char[] mixer = seedChars.clone();
        char[] counters = counterChars.clone();
        // Each call site's key goes into the first mixer char and its offset into the third
        // counter, so the same data decodes differently from one call to the next.
        mixer[0] = (char) (key ^ mixer[0]);
        counters[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            CipherMixer.mix(mixer, counters, i);
            // Each output char XORs the input char with mixer slot (i+3)%4, which is slot 3 for
            // i=0 and slot 0 for i=1, and then with the three static stream fields.
            result[i] = (char) (int) (dataChars[i] ^ mixer[(i + 3) % 4] ^ streamKey ^ streamMask ^ streamSeed);
        }
        return new String(result);
    }
}
