/*
 * Handles the server reply to a message publish. On error it marks the message NotSent and logs
 * the failure. On success it copies the transaction id and submit time from the reply JSON into
 * the message. For Message-type messages, when the shared message store is set, it also moves the
 * thread's update time forward and saves the thread and then the message. In both cases the
 * caller's callback, if any, runs last, after the message has been updated.
 */
package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.events.JsonPublishCallback;
import com.galbevel.connect.core.internal.log.PrefsStore;
import com.galbevel.connect.core.internal.log.category.LogCategory;
import com.galbevel.connect.core.internal.util.DateParser2;

import java.util.Date;

import org.json.JSONObject;

final class ICMessaging$1
implements JsonPublishCallback {
    private static final long STRING_KEY = -5401912513713542072L;
    /**
     * Captured at construction and changed in place by the reply handler, so the caller's own
     * ICMessage object carries the new status, id and dates.
     */
    private ICMessage message;
    private ICPublishMessageCallback callback;

    ICMessaging$1(ICMessaging messaging, ICMessage message, ICPublishMessageCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onPublishMessageComplete(JSONObject object, ICException e) {
        if (e != null) {
            this.message.setStatus(ICMessageStatus.NotSent);
            if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                PrefsStore.logError(LogCategory.ERROR, decode("").intern(), decode("").intern() + this.message.toString(), e);
            }
        } else {
            // optString returns an empty string rather than null when the key is missing, so the
            // transaction id is never set to null here.
            this.message.setTransactionId(object.optString(decode("").intern()));
            Date date = DateParser2.parse(object.optString(decode("").intern()));
            // An unparseable or missing date falls back to the current time, so setSubmittedAt
            // always receives a date, and the after() comparison below has one to compare.
            if (date == null) {
                date = new Date();
            }
            this.message.setSubmittedAt(date);
            if (this.message.getType() == ICMessageType.Message) {
                // With no store set, only the message fields change and nothing is persisted.
                if (ICMessaging.messageStore != null) {
                    // The thread is taken to be non-null, since publishMessage rejects a message
                    // without a thread before it dispatches.
                    ICThread thread = this.message.getThread();
                    Date updatedAt = thread.getUpdatedAt();
                    Date submittedAt = this.message.getSubmittedAt();
                    // Keep the later of the thread's update time and the message's submit time.
                    if (updatedAt == null) {
                        updatedAt = submittedAt;
                    } else if (submittedAt.after(updatedAt)) {
                        updatedAt = submittedAt;
                    }
                    // Example: updatedAt 10:00 and submitted 10:05 gives 10:05; updatedAt 10:10
                    // and submitted 10:05 keeps 10:10.
                    thread.setUpdatedAt(updatedAt);
                    ICMessaging.messageStore.saveThread(thread);
                    this.message.setThread(thread);
                    // The thread is saved before the message that points to it.
                    ICMessaging.messageStore.saveMessage(this.message);
                }
            }
            if (PrefsStore.isLoggable(LogCategory.DEBUG)) {
                PrefsStore.log(LogCategory.DEBUG, decode("").intern(), decode("").intern() + this.message.toString());
            }
        }
        if (this.callback != null) {
            this.callback.onPublishMessageComplete(this.message, e);
        }
    }

    /**
     * Takes the first char as a seed, then XORs each later char i with i times the seed and with
     * STRING_KEY, keeping the low 16 bits, so the output is one char shorter than the input.
     */
    private static String decode(String data) {
        char[] chars = data.toCharArray();
        char seed = chars[0];
        char[] output = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            output[i - 1] = (char) (chars[i] ^ i * seed ^ STRING_KEY);
        }
        return new String(output);
    }
}
