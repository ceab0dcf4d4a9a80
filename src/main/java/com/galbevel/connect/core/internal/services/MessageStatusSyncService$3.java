/*
 * Handles the outcome of one message status request sent by MessageStatusSyncService.processBatch.
 * On success it logs and deletes the message id from the TopicManager store bound to the service.
 * On success or failure it then takes the service's lock2 through access$5100 and updates the
 * in-flight counter through access$4900, which lets processBatch's polling loop finish the batch.
 * The static tables and counters serve only decodeText, which builds the log text.
 */
package com.galbevel.connect.core.internal.services;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.callback.MessageStatusListener;
import com.galbevel.connect.core.internal.data.TopicManager;
import com.galbevel.connect.core.internal.prefs.PrefsStore;
import com.galbevel.connect.core.internal.prefs.keys.LogCategory;

import org.json.JSONObject;

final class MessageStatusSyncService$3 implements MessageStatusListener {

    /**
     * The owning service; its store is updated and its counter adjusted when the response arrives.
     */
    private MessageStatusSyncService service;

    /**
     * The raw pending entry that processBatch removed from its list; it is deleted from the
     * persistent store only after a successful response.
     */
    private String messageId;

    private static short[] shortTable;

    private static int counter = 1;

    private static int tempIndex;

    private static byte[] byteTable = {};

    private static int seedA = 767369082;

    private static int offsetA = 45;

    private static int offsetB = -274580601;

    MessageStatusSyncService$3(MessageStatusSyncService service, String messageId) {
        this.service = service;
        this.messageId = messageId;
    }

    @Override
    public final void onSetMessageStatusComplete(JSONObject data, ICException exception) {

        // Only a null exception counts as success; on failure the id stays in the TopicManager
        // store, so a later job run loads it again through getPending.
        if (null == exception) {

            if (PrefsStore.isLoggable(LogCategory.SYNC, true)) {
                PrefsStore.log(LogCategory.SYNC, decodeText(-21, 274580678, -767369082, (byte)-73, (short) 0).intern(), decodeText(-22, 274580670, -767369059, (byte)-44, (short) 0).intern());
            }

            TopicManager.forService(service).remove(messageId);
        }

        // Both outcomes must reach this block: processBatch keeps polling while the counter is
        // positive, so skipping it would leave the batch loop waiting.
        synchronized (MessageStatusSyncService.access$5100(service)) {
            MessageStatusSyncService.access$4900(service);
        }
    }

    // Decodes an obfuscated string constant from the byte or short table.
    private static String decodeText(int offset, int baseChar, int seedOffset, byte xorMask, short sliceOffset) {

        StringBuilder sb = new StringBuilder();
        // The text length starts as offset plus offsetA; when the table branch runs it is instead
        // read from byteTable, or from shortTable when byteTable is null, at index seedA +
        // seedOffset.
        int sequenceIndex = offset + offsetA;
        int extra = 0;
        boolean fromTable = false;

        if (sequenceIndex == -1) {
            int step = counter + 63;
            tempIndex = step % 128;
            fromTable = step % 2 == 0;
        }

        if (fromTable) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                sequenceIndex = (byte) (bytes[seedA + seedOffset] + offsetA);
                int step = tempIndex + 71;
                counter = step % 128;
            } else {
                sequenceIndex = (short) (shortTable[seedA + seedOffset] + offsetA);
            }
        }

        if (sequenceIndex > 0) {

            int step = counter + 7;
            tempIndex = step % 128;
            int charIndexBase;
            if (step % 2 != 0) {
                charIndexBase = seedOffset * sequenceIndex * 3 * seedA;
            } else {
                charIndexBase = seedOffset + sequenceIndex - 2 + seedA;
            }
            if (fromTable) {
                int tableStep = tempIndex + 97;
                counter = tableStep % 128;
                extra = 1;
            }
            charIndexBase += extra;

            // The first character is baseChar shifted by offsetB; each later one adds (table entry
            // + sliceOffset) XOR xorMask to the previous character, reading the table backward
            // from charIndexBase, so a length of 3 yields the first character and two derived
            // ones.
            char currentChar = (char) (baseChar + offsetB);
            sb.append(currentChar);

            for (int i = 1; i < sequenceIndex; i++) {
                int loopStep = counter + 105;
                tempIndex = loopStep % 128;
                byte[] bytes = byteTable;
                short delta;
                if (bytes != null) {
                    delta = (byte) (bytes[charIndexBase] + sliceOffset);
                } else {
                    delta = (short) (shortTable[charIndexBase] + sliceOffset);
                }
                charIndexBase--;
                currentChar += delta ^ xorMask;
                sb.append(currentChar);
            }
        }

        String text = sb.toString();
        int step = counter + 115;
        tempIndex = step % 128;
        if (step % 2 != 0) {
            ((MessageStatusSyncService$3) null).baseHashCode();
        }
        return text;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
