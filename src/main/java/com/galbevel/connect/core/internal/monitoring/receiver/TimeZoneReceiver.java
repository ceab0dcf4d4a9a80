/*
 * Reports the device's default time zone name to a listener each time a broadcast arrives, and
 * skips the call when no listener is set. decode turns its input into characters with
 * CharDecoder.decode and decodeKey. It then rewrites each character from index 4 onward using one
 * of the first four characters and the key. It returns everything after those four characters.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;

import com.cipher.runtime.CharDecoder;

import java.util.TimeZone;

/**
 * This receiver class handles the monitoring time zone information from the device
 */
public class TimeZoneReceiver extends MonitorReceiver{
    // Counters that only steer the opaque branches of the string decoder.
    private static int branchSeed = 1;
    /**
     * The same key goes to CharDecoder.decode and is also mixed into positions 4 and up.
     */
    private static long decodeKey = 5750344747603935358L;
    private static int branchCounter;

    public TimeZoneReceiver(Context context, Listener listener) {
        super(context, listener);
        receiverTag = decode("").intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            int next = branchSeed + 87;
            branchCounter = next % 128;
            // getDisplayName() with no arguments gives the long standard-time name in the default
            // locale, not the zone ID.
            listener.onUpdate(MonitorType.TIME_ZONE, TimeZone.getDefault().getDisplayName());
        }
        int next = branchCounter + 11;
        branchSeed = next % 128;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String data) {
        Object chars = data;
        int next = branchSeed + 101;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            if (data != null) {
                chars = data.toCharArray();
            }
        } else {
            int length = ((Object[]) null).length;
            if (data != null) {
                chars = data.toCharArray();
            }
        }
        char[] decoded = CharDecoder.decode(decodeKey, (char[]) chars);
        int step = branchSeed + 117;
        branchCounter = step % 128;
        int index = 4;
        // branchCounter does not change inside the loop, so round keeps one parity and one formula
        // handles the whole string.
        while (index < decoded.length) {
            int round = branchCounter + 13;
            branchSeed = round % 128;
            if (round % 2 == 0) {
                decoded[index] = (char) (int) (decoded[index] & decoded[index % 4] ^ index - 2 & decodeKey);
                index += 39;
                continue;
            }
            // Position i is XORed with decoded[i % 4] and (i - 4) * decodeKey; for example, i = 6
            // uses decoded[2] and 2 * decodeKey.
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * decodeKey);
            index++;
        }
        // The four leading characters only serve as key material and are dropped, so decoded must
        // hold at least four characters.
        String result = new String(decoded, 4, decoded.length - 4);
        int last = branchSeed + 39;
        branchCounter = last % 128;
        if (last % 2 == 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }
}
