/*
 * Turns a received broadcast into a battery status string and passes it to the inherited listener,
 * tagged BATTERY_STATUS. onReceive compares the intent action, ignoring case, against constants
 * recovered by decode, and the match decides the reported text. The static counters flowState and
 * flowSeed are shared by onReceive and decode. Each call advances them modulo 128, and their
 * parity chooses which of two paths a step takes.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;

public class BatteryStatusReceiver extends MonitorReceiver {
    /**
     * Counter from 0 to 127, set by onReceive and by each loop step in decode from flowSeed.
     * decode reads it after its loop to set flowSeed in turn.
     */
    private static int flowState;
    private static int flowSeed = 1;
    /**
     * XORed into every decoded char; only its low 16 bits survive the cast to char.
     */
    private static long decodeKey = -709599373856751036L;

    public BatteryStatusReceiver(Context context, MonitorReceiver.Listener listener) {
        super(context, listener);
        // Static field shared by every MonitorReceiver subclass, so it keeps the value written by
        // the most recently constructed receiver.
        MonitorReceiver.receiverTag = decode("")
                .intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the broadcast is ignored and nothing is decoded.
        if ((listener != null ? 50 : 24) == 50) {
            int next = flowSeed + 61;
            // Example: on the first call flowSeed is 1, so next is 62 and flowState becomes 62.
            // The even parity takes the first branch below.
            flowState = next % 128;
            String status;
            resolve: {
                if ((next % 2 != 0 ? 27 : 56) != 27) {
                    // When the action differs from the first constant, a second match decides the
                    // status; an action matching neither is reported as the empty string.
                    if (!intent.getAction()
                            .equalsIgnoreCase(decode("")
                            .intern())) {
                        status = intent.getAction()
                                .equalsIgnoreCase(decode("")
                                .intern())
                                ? decode("")
                                .intern() : "";
                        break resolve;
                    }
                } else {
                    boolean matches = intent.getAction()
                            .equalsIgnoreCase(decode("")
                            .intern());
                    int zero = 0;
                    int mismatch;
                    try {
                        int unused = 56 / 0;
                        mismatch = !matches ? 1 : zero;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (mismatch == 1) {
                        status = intent.getAction()
                                .equalsIgnoreCase(decode("")
                                .intern())
                                ? decode("")
                                .intern() : "";
                        break resolve;
                    }
                }
                // Reached when the action matches the first constant; a fresh counter step picks,
                // by parity, the path that decodes the status.
                int bottom = flowSeed + 115;
                flowState = bottom % 128;
                if ((bottom % 2 != 0 ? 11 : 54) != 11) {
                    status = decode("").intern();
                } else {
                    status = decode("").intern();
                    try {
                        ((BatteryStatusReceiver) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // One update per broadcast, carrying whatever status the labeled block left.
            listener.onUpdate(MonitorReceiver.MonitorType.BATTERY_STATUS, status);
        }
    }

    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // The first char only seeds the transform, so the result is one char shorter than the
        // input.
        char seed = input[0];
        char[] output = new char[input.length - 1];
        int index = 1;
        while (true) {
            if ((index < input.length ? 1 : 0) != 1) {
                String result = new String(output);
                int next = flowState + 125;
                // This step sets flowSeed, which onReceive reads for its next counter step.
                flowSeed = next % 128;
                if ((next % 2 == 0 ? 59 : 49) != 59) {
                    return result;
                }
                try {
                    ((BatteryStatusReceiver) null).superHashCode();
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int step = flowSeed + 1;
            flowState = step % 128;
            int parity = step % 2;
            // XOR with the index times the seed and with decodeKey; input index 1 fills output
            // slot 0.
            output[index - 1] = (char) (int) (input[index] ^ index * seed ^ decodeKey);
            index++;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
