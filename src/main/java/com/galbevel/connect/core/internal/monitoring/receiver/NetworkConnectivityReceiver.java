/*
 * Reports which kind of network link the device is using each time a broadcast arrives. onReceive
 * asks NetworkStateHelper whether Wi-Fi or mobile data is connected and builds a label from
 * decoded slices of encodedChars. For mobile, the label also carries the mobile network type. It
 * then passes the label with NETWORK_CONNECTIVITY to listener.onUpdate; if neither link is up, the
 * label stays empty.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * This receiver class handles the monitoring networking information from the device
 */
public class NetworkConnectivityReceiver extends MonitorReceiver {
    /**
     * Key that decode combines with each table character it reads.
     */
    private static long decodeKey = 8283609628128728946L;
    // Counters that only steer the opaque branches of the string decoder.
    private static int branchCounter;
    private static int branchSeed = 1;
    private static char[] encodedChars = {};

    public NetworkConnectivityReceiver(Context context, Listener listener) {
        super(context, listener);
        // The tag is read from the first 27 table entries, starting at offset 0, with key zero.
        receiverTag = decode('\0', 27, 0).intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            String type = "";

            // Wi-Fi is tested first, so a device with both links reports only the Wi-Fi label.
            if (com.galbevel.connect.core.internal.rtm.transport.network.NetworkStateHelper.isWifiConnected(context)) {
                type = decode('\0', 4, 27).intern();
            } else if (com.galbevel.connect.core.internal.rtm.transport.network.NetworkStateHelper.isMobileConnected(context)) {
                // The mobile label joins a 7-character slice at offset 31 and a 1-character slice
                // at offset 38, then appends the network type reported by NetworkStateHelper.
                type = decode('\u8571', 7, 31).intern() + decode('\0', 1, 38).intern() + com.galbevel.connect.core.internal.rtm.transport.network.NetworkStateHelper.getMobileNetworkType(context);
                int next = branchSeed + 97;
                branchCounter = next % 128;
            }

            // Runs even when no link matched, so the listener then receives the empty string.
            listener.onUpdate(MonitorType.NETWORK_CONNECTIVITY, type);
            int next = branchSeed + 119;
            branchCounter = next % 128;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decode(char key, int length, int offset) {
        int next = branchCounter + 33;
        branchSeed = next % 128;
        char[] result = new char[length];
        int index = 0;
        // branchSeed does not change inside the loop, so step has the same parity on every pass
        // and one formula serves the whole string. The even formula XORs entry offset + index with
        // index * decodeKey and key, one character per pass.
        while (index < length) {
            int step = branchSeed + 59;
            branchCounter = step % 128;
            if (step % 2 == 0) {
                result[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
                index++;
                continue;
            }
            result[index] = (char) (int) (encodedChars[offset / index] * (index ^ decodeKey) * key);
            index += 5;
        }
        // The result always has exactly length characters.
        return new String(result);
    }
}
