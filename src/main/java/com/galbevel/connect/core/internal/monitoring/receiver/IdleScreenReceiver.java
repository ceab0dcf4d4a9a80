/*
 * Maps screen-related broadcasts to a state string reported to the listener under IDLE_SCREEN.
 * onReceive checks the intent action against decoded constants in a fixed order. For one of them
 * it also asks KeyguardManager whether input is restricted, so the state reported for that action
 * depends on the lock state. decode reverses CharPairCipher over two-char blocks using four fixed
 * key chars. The static counters flowState and flowSeed are shared by both methods and advance
 * modulo 128.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.decoder.cipher.CharPairCipher;

public class IdleScreenReceiver extends MonitorReceiver {
    private static int flowState;
    private static int flowSeed = 1;
    /**
     * One of four key chars passed to CharPairCipher.decrypt, in the order keyWord0 to keyWord3
     * rather than their declaration order.
     */
    private static char keyWord2 = '\udee6';
    private static char keyWord0 = '\u45cd';
    private static char keyWord1 = '\ucad7';
    private static char keyWord3 = '\uc32e';

    public IdleScreenReceiver(Context context, MonitorReceiver.Listener listener) {
        super(context, listener);
        MonitorReceiver.receiverTag = decode("")
                .intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int next = flowSeed + 31;
        flowState = next % 128;
        int parity = next % 2;
        if (listener != null) {
            // Example: on the first call flowSeed is 1, so flowState becomes 32 and branch is 141.
            // That sum is odd, which selects the direct comparison below.
            int branch = flowState + 109;
            flowSeed = branch % 128;
            int branchParity = branch % 2;
            int zero = 0;
            // Starting empty means an action matching no constant is still reported, as the empty
            // string.
            String state = "";
            int fallback = 45;
            resolve: {
                if ((branchParity == 0 ? 0 : 1) != 0) {
                    if (intent.getAction()
                            .equals(decode("")
                            .intern())) {
                        state = decode("").intern();
                        break resolve;
                    }
                } else {
                    boolean matches = intent.getAction()
                            .equals(decode("")
                            .intern());
                    int marker;
                    try {
                        int length = ((Object[]) null).length;
                        marker = matches ? 98 : 45;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker != 45) {
                        state = decode("").intern();
                        break resolve;
                    }
                }
                // Checks run in order: the first constant wins outright, then the second, which
                // depends on the keyguard, then the third.
                if ((intent.getAction()
                        .equals(decode("")
                        .intern()) ? 1 : 0) != 0) {
                    // The service name comes from decode and the result is cast to
                    // KeyguardManager. When input is not restricted, state stays empty for this
                    // action.
                    if ((((KeyguardManager) context.getSystemService(decode("")
                            .intern())).inKeyguardRestrictedInputMode() ? 1 : zero) == 1) {
                        int step = flowState + 61;
                        flowSeed = step % 128;
                        if ((step % 2 == 0 ? 63 : 20) != 63) {
                            state = decode("").intern();
                        } else {
                            state = decode("").intern();
                            try {
                                ((IdleScreenReceiver) null).superHashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        int after = flowSeed + 91;
                        flowState = after % 128;
                        int afterParity = after % 2;
                    }
                } else if ((!intent.getAction()
                        .equals(decode("")
                        .intern()) ? 83 : fallback) != 83) {
                    // Only an action equal to the third constant reaches this line, because
                    // fallback 45 differs from 83.
                    state = decode("").intern();
                }
            }
            // One update per broadcast, after whichever check matched.
            listener.onUpdate(MonitorReceiver.MonitorType.IDLE_SCREEN, state);
        }
        int tail = flowSeed + 15;
        flowState = tail % 128;
        int tailParity = tail % 2;
    }

    // Decodes an obfuscated string literal; the first decoded char holds the length.
    private static String decode(String encoded) {
        Object source = encoded;
        int next = flowSeed + 33;
        flowState = next % 128;
        int parity = next % 2;
        if ((encoded != null ? 49 : 6) != 6) {
            int branch = flowState + 75;
            flowSeed = branch % 128;
            if ((branch % 2 == 0 ? 1 : 0) != 0) {
                source = encoded.toCharArray();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = encoded.toCharArray();
            }
        }
        char[] input = (char[]) source;
        // The output is as long as the input because each pair decrypts to two chars. The input
        // length must be even, or reading the second char of the last pair throws
        // ArrayIndexOutOfBoundsException.
        char[] output = new char[input.length];
        char[] pair = new char[2];
        for (int index = 0; (index < input.length ? 41 : 4) == 41; index += 2) {
            pair[0] = input[index];
            int nextIndex = index + 1;
            pair[1] = input[nextIndex];
            // Decrypts the reused two-char buffer in place, then copies it back to the same two
            // positions.
            CharPairCipher.decrypt(pair, keyWord0, keyWord1, keyWord2, keyWord3);
            output[index] = pair[0];
            output[nextIndex] = pair[1];
        }
        char length = output[0];
        // Example: six decoded chars whose first is 3 give a three-char string from positions 1 to
        // 3, and positions 4 and 5 are dropped.
        return new String(output, 1, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
