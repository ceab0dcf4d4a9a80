/*
 * Reports the ringer mode to a listener each time a broadcast arrives. onReceive stops when no
 * listener is set and otherwise fetches AudioManager through a decoded service name. It maps the
 * three RINGER_MODE values to decoded labels, maps any other value to the empty string, and sends
 * the result with PHONE_MODE to listener.onUpdate. decode builds each label from a four-character
 * key and state, changing them through CipherMixer.mix once per output character.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.cipher.runtime.CipherMixer;

/**
 * This receiver class handles the monitoring phone mode information from the device
 */
public class PhoneModeReceiver extends MonitorReceiver {
    // Counters that only steer the opaque branches of the string decoder.
    private static int branchSeed = 1;
    private static int branchCounter;
    private static long maskLong;
    /**
     * maskLong, maskInt and maskChar are XORed into every character decode produces; none of them
     * is reassigned in this class.
     */
    private static int maskInt = 1602874997;
    private static char maskChar;

    public PhoneModeReceiver(Context context, Listener listener) {
        super(context, listener);
        // Every decode call here passes the same three strings; only shift and mask tell the
        // results apart.
        receiverTag = decode("", "\0\0\0\0", "", -171425822, '\u889f').intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int next = branchCounter + 111;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            if (listener == null) {
                return;
            }
        } else {
            Listener current = listener;
            ((PhoneModeReceiver) null).superHashCode();
            if (current == null) {
                return;
            }
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(decode("", "\0\0\0\0", "", -323224112, '\ubbf5').intern());
        // The switch below handles the three standard RINGER_MODE constants, and any other value
        // falls to the default branch.
        int mode = audioManager.getRingerMode();

        String status;
        switch (mode) {
            case AudioManager.RINGER_MODE_SILENT:
                status = decode("", "\0\0\0\0", "", 0, '\ue7e1').intern();
                int step = branchSeed + 15;
                branchCounter = step % 128;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                status = decode("", "\0\0\0\0", "", 1804164977, '\0').intern();
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                status = decode("", "\0\0\0\0", "", 0, '\u8e74').intern();
                break;
            default:
                // An unrecognised mode still reaches the listener, as an empty status.
                status = "";
                break;
        }

        listener.onUpdate(MonitorType.PHONE_MODE, status);
    }

    // Decodes an obfuscated string constant.
    private static String decode(String key, String state, String data, int shift, char mask) {
        // The parameters are held as Object so that a null string passes to the char[] casts below
        // as null instead of being converted.
        Object dataChars = data;
        Object stateChars = state;
        Object keyChars = key;
        if (data != null) {
            dataChars = data.toCharArray();
            int next = branchSeed + 113;
            branchCounter = next % 128;
        }
        char[] encoded = (char[]) dataChars;
        char[] stateArray = (char[]) (state != null ? state.toCharArray() : stateChars);
        int index = 0;
        if (key != null) {
            int next = branchCounter + 41;
            branchSeed = next % 128;
            keyChars = key.toCharArray();
        }
        // mix works on copies of the key and state, so each call starts from the arrays built out
        // of its own arguments.
        char[] keyArray = ((char[]) keyChars).clone();
        char[] mixState = stateArray.clone();
        // mask alters only the first key character and shift only the third state character, so
        // calls given equal strings still produce different streams.
        keyArray[0] = (char) (mask ^ keyArray[0]);
        mixState[2] += (char) shift;
        int length = encoded.length;
        char[] result = new char[length];
        for (; index < length; index++) {
            int next = branchCounter + 93;
            branchSeed = next % 128;
            CipherMixer.mix(keyArray, mixState, index);
            // Character i reads key slot (i + 3) % 4 after mix has run for i; for example, i = 0
            // reads slot 3 and i = 5 reads slot 0.
            result[index] = (char) (int) (encoded[index] ^ keyArray[(index + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
