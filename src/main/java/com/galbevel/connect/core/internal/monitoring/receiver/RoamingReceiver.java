/*
 * Reports whether the device is roaming to a listener each time a broadcast arrives. onReceive
 * obtains TelephonyManager through a decoded service name, checks isNetworkRoaming and picks a
 * decoded label. It sends that label with ROAMING to listener.onUpdate; if the manager is null,
 * the empty status is sent instead. decode unpacks pairs of ints into four-character blocks,
 * passes each block through BlockCipher.process with a copy of cipherKeys, and keeps the first
 * length characters.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.cipher.runtime.BlockCipher;

/**
 * This receiver class handles the monitoring roaming information from the device
 */
public class RoamingReceiver extends MonitorReceiver{
    // Counters that only steer the opaque branches of the string decoder.
    private static int branchCounter;
    private static int branchSeed = 1;
    /**
     * decode hands BlockCipher.process a clone of this array, so any change process makes stays
     * local to that call.
     */
    private static int[] cipherKeys = {};

    public RoamingReceiver(Context context, Listener listener) {
        super(context, listener);
        receiverTag = decode(new int[]{}, 15).intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int next = branchCounter + 25;
        branchSeed = next % 128;
        if (listener != null) {
            int step = branchSeed + 67;
            branchCounter = step % 128;
            boolean oddStep = step % 2 != 0;
            String status = "";

            // The labelled block lets a null manager jump straight to onUpdate with the empty
            // status.
            lookup: {
                TelephonyManager tm;
                if (oddStep) {
                    tm = (TelephonyManager) context.getSystemService(decode(new int[]{}, 4).intern());
                    if (tm == null) {
                        break lookup;
                    }
                } else {
                    tm = (TelephonyManager) context.getSystemService(decode(new int[]{}, 5).intern());
                    if (tm == null) {
                        break lookup;
                    }
                }
                int check = branchCounter + 15;
                branchSeed = check % 128;
                if (check % 2 != 0) {
                    // The result of isNetworkRoaming decides which label is decoded.
                    if (!tm.isNetworkRoaming()) {
                        status = decode(new int[]{}, 1).intern();
                    } else {
                        status = decode(new int[]{}, 1).intern();
                    }
                } else {
                    boolean roaming = tm.isNetworkRoaming();
                    int length = ((Object[]) null).length;
                    if (!roaming) {
                        status = decode(new int[]{}, 1).intern();
                    } else {
                        status = decode(new int[]{}, 1).intern();
                    }
                }
            }

            // Reached whether or not a manager was found, so the listener is told on every
            // broadcast it sees.
            listener.onUpdate(MonitorType.ROAMING, status);
        }
    }

    // Decodes an obfuscated string constant.
    private static String decode(int[] data, int length) {
        int next = branchCounter + 55;
        branchSeed = next % 128;
        char[] block = new char[4];
        // Each int holds two characters, high 16 bits first and then low 16 bits, so the output is
        // twice as long as data.
        char[] result = new char[data.length << 1];
        int[] keys = cipherKeys.clone();
        int step = branchCounter + 85;
        branchSeed = step % 128;
        // Ints are consumed two at a time, so data must have an even length or data[index + 1]
        // runs out of range; for example, index 2 reads data[2] and data[3] and fills result[4] to
        // result[7].
        for (int index = 0; index < data.length; index += 2) {
            int round = branchSeed + 117;
            branchCounter = round % 128;
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            int nextIndex = index + 1;
            block[2] = (char) (data[nextIndex] >> 16);
            block[3] = (char) data[nextIndex];
            // The block is read back after process returns, so the characters copied out are
            // whatever process leaves in it.
            BlockCipher.process(block, keys, false);
            int offset = index << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        // length trims the output and must not exceed twice data.length.
        return new String(result, 0, length);
    }
}
