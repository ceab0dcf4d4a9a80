/*
 * Reports the current locale as a string to the listener, under LANGUAGE, on each broadcast. The
 * locale is read from the resource configuration, not from the intent. decode, used only for the
 * receiver tag, reverses CharPairCipher in two-char blocks with four fixed key chars. The static
 * counters flowState and flowSeed are shared by both methods and advance modulo 128.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.decoder.cipher.CharPairCipher;

import java.util.Locale;

public class LanguageReceiver extends MonitorReceiver {
    private static int flowState;
    private static char keyWord2 = '\u65ea';
    private static char keyWord0 = '\u3574';
    private static char keyWord1 = '\u1414';
    private static char keyWord3 = '\ub1f3';
    private static int flowSeed = 1;

    public LanguageReceiver(Context context, MonitorReceiver.Listener listener) {
        super(context, listener);
        // Overwrites the tag shared by all MonitorReceiver subclasses.
        MonitorReceiver.receiverTag = decode("")
                .intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MonitorReceiver.Listener current = listener;
        int one = 1;
        if ((current != null ? 1 : 50) == 1) {
            int next = flowSeed + 11;
            flowState = next % 128;
            Locale locale;
            // Example: on the first call next is 12, which is even, so the API 24 check applies.
            // From API 24 the first entry of the locale list is used; earlier releases read the
            // single locale field.
            if (next % 2 != 0 ? (Build.VERSION.SDK_INT >= 42 ? 0 : one) == 0 : Build.VERSION.SDK_INT >= 24) {
                int branch = flowState + 51;
                flowSeed = branch % 128;
                int parity = branch % 2;
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
            // Locale.toString joins language and country with an underscore, for example en_US.
            listener.onUpdate(MonitorReceiver.MonitorType.LANGUAGE, locale.toString());
            int after = flowState + 125;
            flowSeed = after % 128;
            int afterParity = after % 2;
        }
    }

    // Decodes an obfuscated string literal; the first decoded char holds the length.
    private static String decode(String encoded) {
        Object source = encoded;
        if ((encoded != null ? 63 : 76) != 76) {
            source = encoded.toCharArray();
            int next = flowSeed + 125;
            flowState = next % 128;
            int parity = next % 2;
        }
        char[] input = (char[]) source;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        int next = flowSeed + 55;
        flowState = next % 128;
        int parity = next % 2;
        // Each two-char block is decrypted in place in pair and written back to the same
        // positions, so the input length must be even.
        for (int index = 0; index < input.length; index += 2) {
            pair[0] = input[index];
            int nextIndex = index + 1;
            pair[1] = input[nextIndex];
            CharPairCipher.decrypt(pair, keyWord0, keyWord1, keyWord2, keyWord3);
            output[index] = pair[0];
            output[nextIndex] = pair[1];
        }
        char length = output[0];
        // The first decoded char is a length, not text, and any chars beyond that length are
        // dropped.
        return new String(output, 1, length);
    }
}
