/*
 * Extends the media attachment with an audio duration held in a long field. The JSON constructor
 * lets the superclass read its fields first and then reads the duration, and toJSON adds the
 * duration to the object the superclass built. The duration key is produced by decodeString from
 * the static byteTable or shortTable together with the key constants.
 */
package com.galbevel.connect.core.messaging;

import org.json.JSONException;
import org.json.JSONObject;

public class ICAudioAttachment extends ICMediaAttachment {
    // Counters that only steer control flow; they carry no data.
    private static int scrambleOffset3 = 1;
    private static short[] shortTable;
    private static int keyA2 = 493311750;
    private static int scrambleIndex3;
    private static byte[] byteTable = {};
    private static int keyB = 122;
    private static int keyC = 650403930;
    private long duration;

    public void setDuration(long aDuration) {
        int step = scrambleIndex3 + 57;
        scrambleOffset3 = step % 128;
        int parity = step % 2;
        this.duration = aDuration;
        int nextStep = scrambleIndex3 + 13;
        scrambleOffset3 = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public ICAudioAttachment(JSONObject aJSONObject) {
        super(aJSONObject);
        // optLong yields 0 when the key is missing or not numeric, so an absent duration reads as
        // zero.
        setDuration(aJSONObject.optLong(decodeString(-123, -650403830, -493311750, (byte) -110, (short) 0).intern()));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int step = scrambleIndex3 + 43;
        scrambleOffset3 = step % 128;
        int parity = step % 2;
        JSONObject jSONObject = super.toJSON();
        jSONObject.put(decodeString(-123, -650403830, -493311750, (byte) -110, (short) 0).intern(), this.duration);
        int nextStep = scrambleIndex3 + 43;
        scrambleOffset3 = nextStep % 128;
        int nextParity = nextStep % 2;
        return jSONObject;
    }

    // Decodes an obfuscated string constant from the byte or short table.
    private static String decodeString(int lengthSeed, int charSeed, int tableIndex, byte xorKey, short addKey) {
        StringBuilder str = new StringBuilder();
        // A length of -1 means the real length is stored in the table; with lengthSeed -123 and
        // keyB 122 the sum is -1, so the table path runs.
        int length = lengthSeed + keyB;
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if ((lengthFromTable != 0 ? 0 : 1) != 1) {
            int step = scrambleIndex3 + 49;
            scrambleOffset3 = step % 128;
            int parity = step % 2;
            byte[] bytes = byteTable;
            if (bytes != null) {
                // The length entry sits at keyA2 + tableIndex, which is 0 for the arguments this
                // class passes; byteTable is used when present, shortTable otherwise.
                length = (byte) (bytes[keyA2 + tableIndex] + keyB);
            } else {
                length = (short) (shortTable[keyA2 + tableIndex] + keyB);
            }
        }
        if ((length > 0 ? 55 : 39) == 55) {
            // When the length came from the table, reading starts length - 1 elements past the
            // length entry and steps back one element per character, ending just after that entry.
            int position = tableIndex + length - 2 + keyA2 + (lengthFromTable != 0 ? 1 : 0);
            // The first character comes straight from charSeed plus keyC; every later character is
            // built from the one before it.
            char c = (char) (charSeed + keyC);
            str.append(c);
            int count = 1;
            while (count < length) {
                int loopStep = scrambleOffset3 + 99;
                scrambleIndex3 = loopStep % 128;
                int loopParity = loopStep % 2;
                int nextPosition;
                int nextChar;
                short tableValue;
                if (byteTable != null) {
                    int branchStep = scrambleOffset3 + 115;
                    scrambleIndex3 = branchStep % 128;
                    if ((branchStep % 2 != 0 ? 1 : 0) != 0) {
                        byte[] bytes = byteTable;
                        nextPosition = position + 47;
                        nextChar = c % ((byte) (bytes[position] % addKey) | xorKey);
                    } else {
                        byte[] bytes = byteTable;
                        nextPosition = position - 1;
                        tableValue = (byte) (bytes[position] + addKey);
                        // Each later character is the previous one plus (table value + addKey) XOR
                        // xorKey, cut to 16 bits by the char cast.
                        nextChar = c + (tableValue ^ xorKey);
                    }
                } else {
                    short[] shorts = shortTable;
                    nextPosition = position - 1;
                    tableValue = (short) (shorts[position] + addKey);
                    nextChar = c + (tableValue ^ xorKey);
                }
                c = (char) nextChar;
                position = nextPosition;
                str.append(c);
                count++;
                int endStep = scrambleOffset3 + 3;
                scrambleIndex3 = endStep % 128;
                int endParity = endStep % 2;
            }
        }
        return str.toString();
    }
}
