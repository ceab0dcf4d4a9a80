/*
 * Reports the device IP address from NetworkDetails.getIpAddress to the listener, under
 * IP_ADDRESS, whenever a broadcast arrives; the intent's action and extras are not inspected. The
 * static counters flowState and flowSeed advance modulo 128 in both onReceive and decode. decode
 * rebuilds the receiver tag from an encoded literal.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;

import com.galbevel.connect.core.internal.rtm.transport.network.NetworkDetails;

public class IPReceiver extends MonitorReceiver {
    private static int flowState;
    private static long decodeKey = -7630123588028944535L;
    private static int flowSeed = 1;

    public IPReceiver(Context context, MonitorReceiver.Listener listener) {
        super(context, listener);
        // Overwrites the tag shared by all MonitorReceiver subclasses.
        MonitorReceiver.receiverTag = decode("").intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the address is never looked up.
        if ((listener != null ? 47 : 21) != 21) {
            int next = flowState + 121;
            flowSeed = next % 128;
            int parity = next % 2;
            listener.onUpdate(MonitorReceiver.MonitorType.IP_ADDRESS, NetworkDetails.getIpAddress());
        }
        // This counter step runs whether or not a listener exists, so the counters move on every
        // broadcast.
        int next = flowSeed + 21;
        flowState = next % 128;
        if ((next % 2 != 0 ? 23 : 64) != 64) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        Object source = encoded;
        if (encoded != null) {
            source = encoded.toCharArray();
            int next = flowSeed + 47;
            flowState = next % 128;
            int parity = next % 2;
        }
        char[] input = (char[]) source;
        char seed = input[0];
        char[] output = new char[input.length - 1];
        int index = 1;
        while ((index < input.length ? 0 : 1) != 1) {
            int step = flowState + 95;
            flowSeed = step % 128;
            // Odd sums take the usual step: XOR with the index times the first-char seed and with
            // decodeKey, writing one slot behind the input index.
            if ((step % 2 == 0 ? 15 : 26) != 15) {
                output[index - 1] = (char) (int) (input[index] ^ index * seed ^ decodeKey);
                index++;
                continue;
            }
            output[index * 1] = (char) (int) ((input[index] ^ index << seed) * decodeKey);
            index += 93;
        }
        return new String(output);
    }
}
