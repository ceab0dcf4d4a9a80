/*
 * Handles a broadcast by checking its action against one of two decoded strings, picked by counter
 * parity. It returns early on a null intent, a null or mismatched action, or when
 * IMIconnect.isStarted is false. On a match it logs under GENERAL when loggable, stores a decoded
 * value in PreferenceStore when Build.VERSION.RELEASE differs from a stored string, and then calls
 * GeofenceIntentHandler.refresh. decodeString builds each literal from a shifted, rotated and
 * optionally reversed char array, and the static stateCounter and stateIndex are advanced mod 128
 * as it runs, steering its branches.
 */
package com.galbevel.connect.core.internal.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.geofence.GeofenceIntentHandler;
import com.galbevel.connect.core.internal.prefs.PrefsStore;
import com.galbevel.connect.core.internal.prefs.keys.LogCategory;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

public class BootCompleteReceiver extends BroadcastReceiver {

    public BootCompleteReceiver() {
        // Decodes a literal and discards it; the only lasting effect is the update to the static
        // counters.
        decodeString(185, false,
                "",
                11, 20).intern();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // With stateIndex at 0, counter is 35, which is odd, so the else branch performs the
        // null-intent check.
        int counter = stateIndex + 35;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            // Dereferences null on purpose; this branch always throws.
            int length = ((Object[]) null).length;
            if ((intent != null) ? false : true) {
                return;
            }
        } else {
            if ((intent != null) ? false : true) {
                return;
            }
        }
        // A null action skips all work without logging.
        if (intent.getAction() != null) {
            int actionCounter = stateCounter + 57;
            stateIndex = actionCounter % 128;
            // The parity of actionCounter decides which of two decoded literals the action must
            // equal; in both branches a mismatch returns before any side effect.
            if (actionCounter % 2 != 0) {
                if ((intent.getAction().
                        equals(decodeString(30824, true,
                                "",
                                10, 54).intern()) ? false : true)) {
                    return;
                }
            } else {
                if (!(intent.getAction().
                        equals(decodeString(173, false,
                                "",
                                28, 36).intern()) ? true : false)) {
                    return;
                }
            }
            if (PrefsStore.isLoggable(LogCategory.GENERAL)) {
                int logCounter = stateIndex + 115;
                stateCounter = logCounter % 128;
                PrefsStore.log(LogCategory.GENERAL, decodeString(185, false,
                                "",
                                11, 20).intern(), decodeString(182, true,
                                "", 1, 15)
                        .intern());
            }
            // Nothing below runs unless IMIconnect reports that it has started.
            if (!(IMIconnect.isStarted()) ? true : false) {
                return;
            }
            // A missing stored value makes equals return false, so the write happens; the key that
            // is read and the key that is written come from different decodeString arguments.
            if (!(!Build.VERSION.RELEASE.equals(PreferenceStore.getString(decodeString(194, false,
                    "",
                    9, 9).intern()))) ? false : true) {
                PreferenceStore.putString(decodeString(186, false,
                        "",
                        18, 18).intern(), decodeString(195, false,
                        "",
                        4, 4).intern());
            }
            // Refresh runs for every matching action once started, whether or not the release
            // string changed.
            GeofenceIntentHandler.refresh();
        }
    }

    private static int stateCounter = 1;
    /**
     * Nothing in this class assigns stateSlot, so it stays 83 and serves as the per-char
     * subtrahend or shift count in decodeString.
     */
    private static int stateSlot = 83;
    private static int stateIndex;

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing its chars.
    private static String decodeString(int shiftOffset, boolean reverse, String encoded, int shiftAmount, int length) {
        char[] encodedChars = null;
        if ((encoded != null) ? true : false) {
            int counter = stateIndex + 89;
            stateCounter = counter % 128;
            encodedChars = encoded.toCharArray();
        }
        char[] result = new char[length];
        int i = 0;
        while (!((i < length) ? false : true)) {
            int loopCounter = stateIndex + 93;
            stateCounter = loopCounter % 128;
            // Because stateIndex does not change inside the loop, one call takes the same path for
            // every char; stateIndex 0 gives 93, which is odd, so a char of value 100 with
            // shiftOffset 185 becomes 100+185-83=202.
            if (loopCounter % 2 == 0) {
                result[i] = (char) (encodedChars[i] * shiftOffset);
                result[i] >>>= stateSlot;
                i += 30;
                continue;
            }
            result[i] = (char) (encodedChars[i] + shiftOffset);
            result[i] -= stateSlot;
            i++;
        }
        // Rotates left by shiftAmount, so the first shiftAmount chars move to the end; with length
        // 4 and shiftAmount 1, abcd becomes bcda, and shiftAmount equal to length leaves the array
        // unchanged.
        if (!((shiftAmount > 0) ? false : true)) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            System.arraycopy(temp, 0, result, length - shiftAmount, shiftAmount);
            System.arraycopy(temp, shiftAmount, result, 0, length - shiftAmount);
        }
        // Reversal is applied after the rotation, so the result depends on that order.
        if (reverse) {
            char[] reversed = new char[length];
            for (int j = 0; !((j < length) ? false : true); j++) {
                reversed[j] = result[length - j - 1];
            }
            result = reversed;
        }
        String decoded = new String(result);
        // endCounter becomes stateIndex for the next call, so later decodes take paths that depend
        // on how many decodes ran before.
        int endCounter = stateCounter + 7;
        stateIndex = endCounter % 128;
        if (!((endCounter % 2 != 0) ? false : true)) {
            // Calls through a null receiver on purpose; this branch always throws.
            ((BootCompleteReceiver) null).superHashCode();
            return decoded;
        }
        return decoded;
    }

    /**
     * Returns the inherited Object hashCode for this receiver instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
