/*
 * Runs a recurring background job that replays queued MQTT work for the current user: pending
 * topic subscribe or unsubscribe requests, then pending published messages, both read from
 * TopicManager. scheduleSync registers the job. Each run of onHandleJob hands every entry to
 * ICMessaging with a callback that removes that entry from TopicManager only on success, so failed
 * entries are left in place by this code. Both loops re-check the stopping state and the
 * sync-disabled flag between entries. Tags, log text and the action marker come from the two
 * private string decoders, which share the static key.
 */
package com.galbevel.connect.core.internal.services;

import com.common.crypto.BlockCipher;
import com.common.json.JsonHelper;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.callbacks.ICSubscribeTopicCallback;
import com.galbevel.connect.core.callbacks.ICUnsubscribeTopicCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.store.ClientConfig;
import com.galbevel.connect.core.internal.store.TopicManager;
import com.galbevel.connect.core.internal.support.PrefsStore;
import com.galbevel.connect.core.internal.support.constants.LogCategory;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.util.Map;

public class MQTTEventSyncService extends InterruptibleSyncService {

    // Offset subtracted from each character when decoding the publish callback's strings.
    private static final int CHAR_OFFSET = 195;

    /**
     * Shared key for decryptString, set by initStringKey in the static block below; it must be set
     * before any decode, including the one in the constructor. Each call works on a clone so the
     * shared array stays unchanged.
     */
    private static int[] stringKey;

    static {
        initStringKey();
    }

    /**
     * Schedules the recurring job that syncs pending topic subscriptions and messages.
     */
    public static void scheduleSync(FirebaseJobDispatcher dispatcher) {
        Job.Builder builder = dispatcher.newJobBuilder();
        builder.setService(MQTTEventSyncService.class);
        // Because setReplaceCurrent(true) is used, calling scheduleSync again with this same tag
        // replaces the scheduled job rather than adding a second one.
        builder.setTag(decryptString(new int[]{}, 15).intern());
        builder.setRecurring(true);
        // The job is dropped on reboot, so scheduleSync has to be called again after the device
        // restarts.
        builder.setLifetime(Lifetime.UNTIL_NEXT_BOOT);
        // The window is in seconds: each run may start anywhere from 0 to 120 seconds after it
        // becomes due.
        builder.setTrigger(Trigger.executionWindow(0, 120));
        builder.setReplaceCurrent(true);
        builder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
        builder.setConstraints(Constraint.ON_ANY_NETWORK);
        dispatcher.schedule(builder.build());
    }

    public MQTTEventSyncService() {
        super(decryptString(new int[]{}, 20).intern());
    }

    @Override
    protected final void onStateChanged(int state) {
        // Nothing to do on state changes.
    }

    @Override
    protected final void onHandleJob(JobParameters job)
    {
        // This runs before the null-job check below, so an unregistered or disabled client returns
        // without logging, while a null job still logs once.
        if (!IMIconnect.isRegistered() || ClientConfig.isSyncDisabled())
            return;

        boolean logEnabled = PrefsStore.isEnabled(LogCategory.DEBUG, true);
        if (logEnabled)
            PrefsStore.log(LogCategory.DEBUG, decryptString(new int[]{}, 20).intern(), decryptString(new int[]{}, 16).intern());

        if (job == null)
            return;

        for (Map.Entry<String, String> topic : TopicManager.getInstance(this).getPendingTopics(ClientConfig.getUserId()).entrySet())
        {
            // A break, not a return, so control reaches the message loop; that loop's own STOPPING
            // check then returns at its first entry if the state has not changed.
            if (getState() == SyncState.STOPPING)
                break;

            // A return here skips the remaining topics and every pending message.
            if (ClientConfig.isSyncDisabled())
                return;

            // Only a value equal to the decoded marker subscribes; any other value, including an
            // unexpected one, unsubscribes.
            if (topic.getValue().equals(decryptString(new int[]{}, 4).intern()))
            {
                String topicName = topic.getKey();
                ICMessaging.getInstance().subscribeTopic(topicName, new ICSubscribeTopicCallback() {
                    @Override
                    public void onSubscribeTopicComplete(String topic, ICException exception) {
                        if (exception != null) {
                            exception.printStackTrace();
                        }
                        else {
                            // Removal uses the topic name the callback reports, not the loop's
                            // topicName.
                            TopicManager.getInstance(MQTTEventSyncService.this).removePendingTopic(topic);
                        }
                    }
                });
            }
            else
            {
                String topicName = topic.getKey();
                ICMessaging.getInstance().unsubscribeTopic(topicName, new ICUnsubscribeTopicCallback() {
                    @Override
                    public void onUnsubscribeTopicComplete(String topic, ICException exception) {
                        if (exception != null) {
                            exception.printStackTrace();
                        }
                        else {
                            TopicManager.getInstance(MQTTEventSyncService.this).removePendingTopic(topic);
                        }
                    }
                });
            }
        }

        // Keys are topics and values are JSON payloads; since a Map has unique keys, this pass
        // publishes at most one message per topic.
        for (Map.Entry<String, String> msg : TopicManager.getInstance(this).getPendingMessages(ClientConfig.getUserId()).entrySet())
        {
            if (ClientConfig.isSyncDisabled())
                return;

            if (getState() == SyncState.STOPPING)
                return;

            // Both are final so the callback can remove exactly this topic and payload pair once
            // the publish succeeds.
            final String topic = msg.getKey();
            final String payload = msg.getValue();

            ICMessage message = ICMessage.fromJSON(JsonHelper.parseObject(payload));

            ICMessaging.getInstance().publishMessage(message, new ICPublishMessageCallback() {
                @Override
                public void onPublishMessageComplete(ICMessage message, ICException exception) {
                    if (exception == null)
                        TopicManager.getInstance(MQTTEventSyncService.this).removePendingMessage(topic, payload);
                    else {
                        // On failure the entry is only logged, not removed.
                        boolean logEnabled = PrefsStore.isEnabled(LogCategory.ERROR, true);
                        if (logEnabled)
                            PrefsStore.log(LogCategory.ERROR, decodeString(293, true, "", 3, 20).intern(), exception.toString());
                    }
                }
            });
        }
    }

    /**
     * Decodes a string by shifting its characters, rotating them and optionally reversing them.
     */
    private static String decodeString(int shift, boolean reverse, String source, int rotation, int length) {
        char[] chars = null;
        if (source != null) {
            chars = source.toCharArray();
        }
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The net shift is shift minus CHAR_OFFSET; for shift 293 each char rises by 98, e.g.
            // 10 becomes 108, wrapping modulo 65536.
            result[i] = (char) (chars[i] + shift);
            result[i] -= CHAR_OFFSET;
        }
        // Rotates left by rotation: for "abcde" and rotation 2, "ab" moves to the end, giving
        // "cdeab". Rotation must not exceed length, or split goes negative.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        // Reversal comes after rotation, so "cdeab" becomes "baedc"; swapping the order would give
        // a different result.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    /**
     * Decrypts a string stored as packed pairs of characters.
     */
    private static String decryptString(int[] data, int length) {
        char[] block = new char[4];
        char[] output = new char[data.length << 1];
        int[] key = stringKey.clone();
        // Each int packs two chars, high 16 bits first, so 0x00410042 yields 0x0041 then 0x0042.
        // Every step reads data[i + 1], so data needs an even length.
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlockCipher.transform(block, key, false);
            int offset = i << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
        }
        // Output holds two chars per int; length trims it and must not exceed data.length * 2.
        return new String(output, 0, length);
    }

    /**
     * Replaces the shared key that every later decryptString call clones.
     */
    static void initStringKey() {
        stringKey = new int[]{};
    }
}
