/*
 * Receives Firebase push messages, logs the sender, data map, notification body and one data value
 * when general logging is enabled in PrefsStore, then rebroadcasts every data pair as string
 * extras of an intent limited to this app's own package. Send errors always go to the Android
 * error log, and to the ERROR category when it is enabled. Deleted-message events log one line.
 * Every literal comes from decodeString, which XORs a slice of the shared encodedChars table,
 * while the static stateCounter and stateSlot are advanced mod 128 along the way and feed the
 * parity choices in decodeString and onDeletedMessages.
 */
package com.galbevel.connect.core.internal.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galbevel.connect.core.internal.prefs.PrefsStore;
import com.galbevel.connect.core.internal.prefs.keys.LogCategory;

import java.util.Map;

public class FCMMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        // Reads one data value under a decoded key; it is null when the message lacks that key,
        // and string concatenation later renders that null as the text null.
        String msg = data.get(decodeString('\ube55', 7, 0).intern());

        if ((PrefsStore.isEnabled(LogCategory.GENERAL, true))) {
            PrefsStore.log(LogCategory.GENERAL, decodeString('\0', 19, 7).intern(), decodeString('\0', 6, 26).intern() + from);
        }

        // Data pairs are logged only when the map is non-empty, and getData is called again here
        // rather than reusing data.
        if ((remoteMessage.getData().size() > 0) ? true : false) {
            int counter = stateCounter + 103;
            stateSlot = counter % 128;
            if (PrefsStore.isEnabled(LogCategory.GENERAL, true)) {
                PrefsStore.log(LogCategory.GENERAL, decodeString('\0', 19, 7).intern(), decodeString('\u9893', 22, 32).intern() + remoteMessage.getData());
            }
        }

//        Notification message (FCM notifications)
        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The body is logged only when a notification payload is present, and it is read through a
        // second getNotification call.
        if ((notification != null) ? true : false) {
            int counter = stateSlot + 103;
            stateCounter = counter % 128;
            if (PrefsStore.isEnabled(LogCategory.GENERAL, true)) {
                PrefsStore.log(LogCategory.GENERAL, decodeString('\0', 19, 7).intern(), decodeString('\u4a81', 27, 54).intern() + remoteMessage.getNotification().getBody());
            }
        }

        if (PrefsStore.isEnabled(LogCategory.GENERAL, true)) {
            PrefsStore.log(LogCategory.GENERAL, decodeString('\0', 19, 7).intern(), decodeString('\0', 9, 81).intern() + msg);
        }

        // Copies every data entry into the Bundle unchanged; an empty map gives an empty Bundle,
        // and the broadcast below is still sent.
        final Bundle bundle = new Bundle();
        for (final Map.Entry<String, String> msgExtra : data.entrySet()) {
            bundle.putString(msgExtra.getKey(), msgExtra.getValue());
        }

        final Intent intent = new Intent(decodeString('\0', 54, 90).intern());
        // Setting the package limits delivery to receivers inside this app, so the message data
        // does not reach other installed apps.
        intent.setPackage(getPackageName());
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        // Writes to the Android error log on every send error, whatever the ERROR category check
        // below decides.
        Log.e(decodeString('\0', 19, 7).intern(), decodeString('\0', 7, 144).intern() + s);

        if ((PrefsStore.isEnabled(LogCategory.ERROR, true))) {
            PrefsStore.log(LogCategory.ERROR, decodeString('\0', 19, 7).intern(), decodeString('\0', 8, 151).intern() + s + decodeString('\0', 10, 159).intern() + e.getLocalizedMessage());
            int counter = stateCounter + 11;
            stateSlot = counter % 128;
        }
    }

    @Override
    public void onDeletedMessages() {
        // With stateSlot at 0, counter is 95, which is odd, so the check below passes true as its
        // default.
        int counter = stateSlot + 95;
        stateCounter = counter % 128;
        super.onDeletedMessages();
        // The counter parity selects the default passed to the category check.
        boolean enabled = counter % 2 == 0
                ? PrefsStore.isEnabled(LogCategory.GENERAL, false)
                : PrefsStore.isEnabled(LogCategory.GENERAL, true);
        if ((!enabled) ? true : false) {
            return;
        }
        // Logs one fixed line when enabled; deleted messages trigger nothing beyond this line and
        // the superclass call.
        PrefsStore.log(LogCategory.GENERAL, decodeString('\0', 19, 7).intern(), decodeString('\u3618', 47, 169).intern());
        int afterCounter = stateCounter + 67;
        stateSlot = afterCounter % 128;
    }

    /**
     * Counters are read and rewritten mod 128 by the methods here, so after their first update
     * they stay in 0..127.
     */
    private static int stateCounter = 1;
    /**
     * Multiplier that is combined with each char's index and XORed into every decoded char.
     */
    private static long xorKey = 4966637551968974101L;
    private static int stateSlot;
    /**
     * Table that decodeString reads at positions offset plus index.
     */
    private static char[] encodedChars = {};

    // Decodes an obfuscated string constant; the counter parity also picks the start index.
    private static String decodeString(char key, int length, int offset) {
        // stateCounter at 1 gives counter 62, which is even, so decoding starts at index 0; an odd
        // counter starts at 1 and leaves decoded[0] as the zero char.
        int counter = stateCounter + 61;
        stateSlot = counter % 128;
        int resultStart = 0;
        char[] decoded;
        if (counter % 2 != 0) {
            decoded = new char[length];
            resultStart = 1;
        } else {
            decoded = new char[length];
        }
        while (!((resultStart < length) ? false : true)) {
            int loopCounter = stateCounter + 51;
            stateSlot = loopCounter % 128;
            // The char cast keeps only the low 16 bits of the long XOR result.
            decoded[resultStart] = (char) (int) (encodedChars[offset + resultStart] ^ resultStart * xorKey ^ key);
            resultStart++;
        }
        return new String(decoded);
    }
}
