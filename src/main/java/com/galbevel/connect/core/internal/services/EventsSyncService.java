/*
 * Runs as a recurring background job that uploads locally stored profile data. When the job fires
 * and the client is registered and not opted out, it may start push registration, sends the
 * current session profile if a stored value matches a constant, then sends the stored topic
 * entries in batches of up to five until the list is empty, the job is interrupted or the client
 * opts out. One counter, guarded by one lock, tracks requests whose callbacks are still pending.
 * Each send raises it, each callback lowers it, and the batching loop polls it. scheduleSync sets
 * up the recurring job, and both decodeString helpers produce the string constants the other
 * methods use.
 */
package com.galbevel.connect.core.internal.services;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.thirdparty.parser.ProfileDataParser;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.network.requests.RequestDispatcher;
import com.galbevel.connect.core.internal.settings.PrefsStore;
import com.galbevel.connect.core.internal.settings.categories.LogCategory;
import com.galbevel.connect.core.internal.storage.ClientConfig;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.storage.Session;
import com.galbevel.connect.core.internal.storage.TopicManager;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.push.PushCallback;
import com.galbevel.connect.core.internal.push.PushRegistry;

import java.util.LinkedList;
import java.util.Map;

public class EventsSyncService extends InterruptibleSyncService {
    /**
     * XOR key used by decodeString(String); it is set by initDecodeKey from the static
     * initializer, so it is in place before any instance decodes a string.
     */
    private static long decodeKey;
    /**
     * Step counters updated only by adding a constant and reducing modulo 128, so they stay within
     * 0..127 once assigned.
     */
    private static int cycle;
    private static int lastCycle;
    /**
     * Guards inFlight; the anonymous callbacks lock on EventsSyncService.this.lock, so the job
     * thread and callback threads share this one monitor.
     */
    final Object lock;
    // Number of profile updates and push registrations still waiting for their callbacks.
    int inFlight;

    public EventsSyncService() {
        super(decodeString("").intern());
        this.lock = new Object();
    }

    /**
     * Only advances the step counter, with a different offset depending on whether the new state
     * is STARTED.
     */
    @Override
    protected final void onStateChanged(final int n) {
        if (n != InterruptibleSyncService.State.STARTED) {
            lastCycle = (cycle + 39) % 128;
            return;
        }
        lastCycle = (cycle + 65) % 128;
    }

    @Override
    protected final void onHandleJob(final JobParameters jobParameters) {
        // An unregistered or opted-out client gets no sync at all, not even the log entry or the
        // counter reset.
        if (!IMIconnect.isRegistered() || ClientConfig.isOptedOut()) {
            return;
        }
        // The flag defaults to true when it has never been stored.
        if (PrefsStore.getBoolean(LogCategory.EVENTS, true)) {
            PrefsStore.put(LogCategory.EVENTS, decodeString("").intern(), decodeString("").intern());
        }
        synchronized (this.lock) {
            // The count is reset at the start of each run because hasInFlight waits while it is
            // above zero, and a stale positive count would stall drainBatch.
            this.inFlight = 0;
        }
        // With null parameters the job returns after the reset and sends nothing.
        if (jobParameters == null) {
            return;
        }
        if (this.getState() != InterruptibleSyncService.State.INTERRUPTED && PolicyManager.getInstance().getSettings().getRules().isEnabled()) {
            final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Push registration runs only when the preference key exists and holds false; a
            // missing key skips it.
            if (defaultSharedPreferences.contains(decodeString("").intern()) && !defaultSharedPreferences.getBoolean(decodeString("").intern(), false)) {
                synchronized (this.lock) {
                    // The count is raised before register is called so that the decrement in
                    // onFinished always has a matching increment, even if the callback runs before
                    // register returns.
                    ++this.inFlight;
                }
                PushRegistry.register(new PushCallback() {
                    @Override
                    public final void onFinished() {
                        synchronized (EventsSyncService.this.lock) {
                            --EventsSyncService.this.inFlight;
                        }
                    }
                });
            }
        }
        if (this.getState() != InterruptibleSyncService.State.INTERRUPTED) {
            final String value = PreferenceStore.get(decodeString("").intern());
            // The session profile is sent only when the stored value equals the decoded constant;
            // a null or different value skips it, and so does an empty profile string.
            if (value != null && decodeString("").intern().equals(value)) {
                new Session(this);
                final String string = Session.getCurrent().toString();
                if (string != null && !string.isEmpty()) {
                    this.sendProfileUpdate(decodeString("").intern(), string);
                }
            }
        }
        // The topic entries are copied into a new list so drainBatch can remove from its front
        // without touching the map returned by TopicManager.
        final LinkedList<Map.Entry<String, String>> list = (LinkedList<Map.Entry<String, String>>)new LinkedList(TopicManager.getInstance(this).getTopics(ClientConfig.getConfigKey()).entrySet());
        // Interruption and opt-out are checked only between batches, so a batch that has started
        // is still waited out before the job stops.
        while (this.getState() != InterruptibleSyncService.State.INTERRUPTED && list.size() > 0 && !ClientConfig.isOptedOut()) {
            this.drainBatch(list);
        }
    }
    
    /**
     * Builds one recurring job with a fixed tag, and setReplaceCurrent(true) makes a repeated call
     * replace the scheduled job instead of adding a second one.
     */
    public static void scheduleSync(final FirebaseJobDispatcher firebaseJobDispatcher) {
        EventsSyncService.cycle = (EventsSyncService.lastCycle + 73) % 128;
        final Job.Builder logCategory = firebaseJobDispatcher.newJobBuilder();
        logCategory.setService(EventsSyncService.class);
        logCategory.setTag(decodeString("").intern());
        logCategory.setRecurring(true);
        logCategory.setLifetime(1);
        // The job may start anywhere from 0 to 120 seconds after it becomes eligible.
        logCategory.setTrigger(Trigger.executionWindow(0, 120));
        logCategory.setReplaceCurrent(true);
        // Failed runs are retried with exponential backoff.
        logCategory.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
        logCategory.setConstraints(2);
        firebaseJobDispatcher.schedule(logCategory.build());
        EventsSyncService.cycle = (EventsSyncService.lastCycle + 13) % 128;
        if (EventsSyncService.cycle % 2 != 0) {
            ((EventsSyncService) null).superHashCode();
        }
    }
    
    /**
     * Reads the count under the lock so that decrements made by callbacks on other threads are
     * seen.
     */
    private boolean hasInFlight() {
        final boolean b = false;
        synchronized (this.lock) {
            boolean b2 = b;
            if (this.inFlight > 0) {
                b2 = true;
            }
            return b2;
        }
    }
    
    // Sends at most five pending entries at a time and waits until all of them have completed.
    private void drainBatch(final LinkedList<Map.Entry<String, String>> list) {
        final int count;
        synchronized (this.lock) {
            // The batch fills only the slots left under five. For example, 12 entries with 0 in
            // flight send 5, and with 2 in flight, such as a pending push registration, send 3.
            // With 5 or more in flight nothing is sent and the method only waits.
            count = Math.min(list.size(), 5 - this.inFlight);
        }
        for (int i = 0; i < count; ++i) {
            final Map.Entry<String, String> entry = list.remove(0);
            this.sendProfileUpdate(entry.getKey(), entry.getValue());
        }
        // Polls every 100 ms. An InterruptedException is printed and the loop keeps polling, so
        // the wait ends only when the count reaches zero.
        while (this.hasInFlight()) {
            try {
                Thread.sleep(100L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * The count is raised before the request is dispatched, and the callback lowers it whether the
     * request succeeded or failed.
     */
    private synchronized void sendProfileUpdate(final String key, final String value) {
        synchronized (this.lock) {
            ++this.inFlight;
        }
        RequestDispatcher.send(ProfileDataParser.parse(value), new ICUpdateProfileDataCallback() {
            private static int stateCounter;
            private static int position;
            private static short[] shortKeys;
            private static byte[] byteKeys;
            private static int charKey;
            private static int intKey;
            private static int offset;

            @Override
            public final void onUpdateComplete(final Bundle bundle, final ICException ex) {
                // A null exception means success. Only then is the event logged, the matching
                // preference cleared and the entry recorded in TopicManager.
                if (ex == null) {
                    stateCounter = (position + 113) % 128;
                    if (PrefsStore.getBoolean(LogCategory.EVENTS, true)) {
                        position = (stateCounter + 27) % 128;
                        final String tag;
                        final String message;
                        if (position % 2 != 0) {
                            tag = decodeString(120, -372567616, -1861567161, (byte)19, (short)60).intern();
                            message = decodeString(42, -372567568, -1861567145, (byte)2, (short)8);
                        }
                        else {
                            tag = decodeString(-18, -372567616, -1861567161, (byte)56, (short)(-19)).intern();
                            message = decodeString(-5, -372567568, -1861567145, (byte)(-128), (short)24);
                        }
                        PrefsStore.put(LogCategory.EVENTS, tag, message.intern());
                    }
                    // The key comparison ignores case.
                    if (key.equalsIgnoreCase(decodeString(-17, -372567577, -1861567116, (byte)(-87), (short)(-93)).intern())) {
                        stateCounter = (position + 9) % 128;
                        PreferenceStore.put(((stateCounter % 2 == 0) ? decodeString(31, -372567577, -1861567116, (byte)29, (short)115) : decodeString(-17, -372567577, -1861567116, (byte)(-87), (short)(-93))).intern(), "");
                    }
                    // The value is stored only after success, so a failed entry leaves
                    // TopicManager's copy unchanged.
                    TopicManager.getInstance(EventsSyncService.this).put(key, value);
                }
                // This decrement runs for failures too, so drainBatch's wait ends even when a
                // request fails.
                synchronized (EventsSyncService.this.lock) {
                    --EventsSyncService.this.inFlight;
                }
            }
            
            // Decodes an encoded string constant from the key tables.
            private static String decodeString(final int n, final int n2, final int n3, final byte b, final short n4) {
                final StringBuilder sb = new StringBuilder();
                // n plus offset gives the output length; if the result is 0 or less, an empty
                // string is returned.
                int n6 = n + offset;
                int n5;
                if (n6 == -1) {
                    position = (stateCounter + 95) % 128;
                    n5 = ((position % 2 == 0) ? 1 : 0);
                }
                else {
                    n5 = 0;
                }
                if (n5 != 0) {
                    if (byteKeys != null) {
                        // byteKeys is preferred whenever it is non-null; shortKeys is read only
                        // when byteKeys is null.
                        n6 = (byte)(byteKeys[n3 + intKey] + offset);
                        position = (stateCounter + 95) % 128;
                    }
                    else {
                        n6 = (short)(shortKeys[n3 + intKey] + offset);
                    }
                }
                if (n6 > 0) {
                    int n8;
                    if (n5 != 0) {
                        position = (stateCounter + 43) % 128;
                        n8 = 1;
                    }
                    else {
                        position = (stateCounter + 111) % 128;
                        n8 = 0;
                    }
                    int n7 = n3 + n6 - 2 + intKey + n8;
                    // The first character comes directly from n2 plus charKey, and each later
                    // character is built from the previous one.
                    char c = (char)(n2 + charKey);
                    sb.append(c);
                    // n7 decreases each step, so the key table is read backwards from its starting
                    // index.
                    for (int i = 1; i < n6; ++i, --n7) {
                        stateCounter = (position + 93) % 128;
                        short n10;
                        if (byteKeys == null) {
                            n10 = (short)(shortKeys[n7] + n4);
                        }
                        else {
                            n10 = (byte)(byteKeys[n7] + n4);
                        }
                        // Each character is the previous one plus (table value + n4) XOR b, a
                        // running sum that wraps within the 16-bit char range.
                        c += (n10 ^ b);
                        sb.append(c);
                    }
                }
                return sb.toString();
            }
            
            static {
                stateCounter = 1;
                intKey = 1861567161;
                // A non-null empty array is assigned, so the byteKeys branches are the ones taken.
                byteKeys = new byte[0];
                offset = 35;
                charKey = 372567685;
            }
        });
    }
    
    // Decodes an encoded string constant: the first char is the key for the remaining chars.
    private static String decodeString(final String s) {
        EventsSyncService.lastCycle = (EventsSyncService.cycle + 11) % 128;
        char[] array = null;
        if (s != null) {
            EventsSyncService.lastCycle = (EventsSyncService.cycle + 35) % 128;
            array = s.toCharArray();
            if (EventsSyncService.lastCycle % 2 == 0) {
                ((EventsSyncService) null).superHashCode();
            }
        }
        // The first char is the key and the result is one char shorter than the input.
        final char c = array[0];
        final char[] array2 = new char[array.length - 1];
        for (int n = 1; n < array.length; ++n) {
            EventsSyncService.cycle = (EventsSyncService.lastCycle + 89) % 128;
            // Multiplication binds tighter than XOR, so each char is XORed with the key times its
            // position and then with decodeKey. The same input char therefore decodes differently
            // at each position, and the cast keeps only the low 16 bits.
            array2[n - 1] = (char)(array[n] ^ c * n ^ EventsSyncService.decodeKey);
        }
        return new String(array2);
    }
    
    /**
     * Sets the XOR key read by decodeString(String).
     */
    static void initDecodeKey() {
        EventsSyncService.decodeKey = -7139433396098361922L;
    }

    private int superHashCode() {
        // Calls the superclass hashCode directly, bypassing any override in this class.
        return super.hashCode();
    }
    
    static {
        EventsSyncService.lastCycle = 1;
        // The key is set here, during class initialization, before any call to
        // decodeString(String).
        initDecodeKey();
        EventsSyncService.lastCycle = (EventsSyncService.cycle + 69) % 128;
    }
}
