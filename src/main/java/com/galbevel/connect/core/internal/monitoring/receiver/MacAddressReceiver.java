/*
 * Reports the MAC address from NetworkDetails.getMacAddress to the listener under MAC_ADDRESS, and
 * skips the update when it equals ClientConfig's default address. The argument to getMacAddress
 * and the receiver tag both come from decode. decode maps each encoded unit, last to first,
 * through charTable and subtracts charOffset. onReceive looks the address up twice, once to
 * compare and once to report, and the parity of the counters chooses which decode offset the
 * comparison uses.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;

import com.galbevel.connect.core.internal.rtm.transport.network.NetworkDetails;
import com.galbevel.connect.core.internal.util.ClientConfig;
import com.galbevel.connect.core.internal.util.ValueComparator;

public class MacAddressReceiver extends MonitorReceiver {
    private static int flowState;
    private static int flowSeed = 1;
    /**
     * Lookup table indexed by an encoded unit shifted by the caller's offset; each entry minus
     * charOffset gives one output char.
     */
    private static char[] charTable = {};
    /**
     * Consulted only when decodeFromBytes is false; codes is read only when both flags are false.
     */
    private static boolean decodeFromChars = true;
    /**
     * Checked first in decode, so while it is true the bytes of encoded are the only source.
     */
    private static boolean decodeFromBytes = true;
    private static int charOffset = 130;

    public MacAddressReceiver(Context context, MonitorReceiver.Listener listener) {
        super(context, listener);
        MonitorReceiver.receiverTag = decode(null, 127, null,
                "")
                .intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int next = flowState + 7;
        flowSeed = next % 128;
        int parity = next % 2;
        if ((listener != null ? 49 : 3) != 3) {
            int branch = flowSeed + 13;
            flowState = branch % 128;
            // Odd sums decode with offset 121 for the comparison, even sums with 127.
            if ((branch % 2 != 0 ? 55 : 31) != 31) {
                String macAddress = NetworkDetails.getMacAddress(decode(null, 121, null,
                        "").intern());
                // A match with the configured default ends the call without notifying the
                // listener.
                if (ValueComparator.isEqual(ClientConfig.getDefaultMacAddress(), macAddress)) {
                    return;
                }
            } else {
                String macAddress = NetworkDetails.getMacAddress(decode(null, 127, null,
                        "").intern());
                if (ValueComparator.isEqual(ClientConfig.getDefaultMacAddress(), macAddress)) {
                    return;
                }
            }
            // The reported address is fetched again with offset 127, independent of the value
            // compared above.
            listener.onUpdate(MonitorReceiver.MonitorType.MAC_ADDRESS,
                    NetworkDetails.getMacAddress(decode(null, 127, null,
                    "").intern()));
        }
        int tail = flowState + 37;
        flowSeed = tail % 128;
        int tailParity = tail % 2;
    }

    // Decodes an obfuscated string literal by reverse lookup in the char table.
    private static String decode(int[] codes, int offset, String chars, String encoded) {
        try {
            int index = 0;
            // Each source is converted only if it is non-null; a null source stays null.
            byte[] bytes = (byte[]) ((encoded != null ? 0 : 1) != 1 ? encoded.getBytes("") : encoded);
            char[] charInput = (char[]) ((chars != null ? 86 : 83) == 86 ? chars.toCharArray() : chars);
            char[] table = charTable;
            int shift = charOffset;
            if (decodeFromBytes) {
                int length = bytes.length;
                char[] output = new char[length];
                for (; (index < length ? 86 : 34) != 34; index++) {
                    // Bytes are read from last to first, and offset is added before the lookup.
                    // Example: with offset 127, a final byte of -127 indexes table entry 0.
                    output[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                }
                return new String(output);
            }
            if (decodeFromChars) {
                int next = flowSeed + 35;
                flowState = next % 128;
                int length;
                char[] output;
                if (next % 2 != 0) {
                    length = charInput.length;
                    output = new char[length];
                    index = 1;
                } else {
                    length = charInput.length;
                    output = new char[length];
                }
                while (index < length) {
                    // The char path also reverses its input but subtracts offset before the
                    // lookup.
                    output[index] = (char) (table[charInput[length - 1 - index] - offset] - shift);
                    index++;
                    int step = flowSeed + 105;
                    flowState = step % 128;
                    int stepParity = step % 2;
                }
                String result = new String(output);
                int after = flowSeed + 119;
                flowState = after % 128;
                if (after % 2 != 0) {
                    try {
                        int unused = ((Object[]) null).length;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }
            int length = codes.length;
            char[] output = new char[length];
            for (int position = 0; (position < length ? 1 : 0) == 1; position++) {
                // The codes path subtracts offset like the char path and returns without branching
                // on the counters.
                output[position] = (char) (table[codes[length - 1 - position] - offset] - shift);
            }
            String result = new String(output);
            int after = flowSeed + 89;
            flowState = after % 128;
            int afterParity = after % 2;
            return result;
        } catch (Throwable undeclared) {
            // Any failure, including the checked exception getBytes raises for an unknown charset
            // name, leaves through rethrow unchanged.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable propagates as is.
        // The method never returns; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
