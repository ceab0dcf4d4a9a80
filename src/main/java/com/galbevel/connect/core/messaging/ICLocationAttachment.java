/*
 * Adds a latitude and longitude pair of doubles to the base attachment and maps them to and from
 * JSON. The constructor lets ICAttachment read the content type, then reads both coordinates, and
 * toJSON appends both to the superclass's object. The two keys come from decodeString, which
 * unpacks int pairs into characters, runs them four at a time through BlockCipher with a copy of
 * the static intTable, and keeps the first aC characters. Lengths 8 and 9 are passed for the
 * latitude and longitude keys.
 */
package com.galbevel.connect.core.messaging;

import com.cipher.core.BlockCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class ICLocationAttachment extends ICAttachment {
    // Counters that only steer control flow; they carry no data.
    private static int scrambleIndex5;
    private static int scrambleOffset5 = 1;
    private static int[] intTable = {};
    private double longitude;
    private double latitude;

    /**
     * Returns the latitude field; the counter update only selects which branch hands it back.
     */
    public double getLatitude() {
        int step = scrambleOffset5 + 75;
        scrambleIndex5 = step % 128;
        double result;
        if ((step % 2 != 0 ? 84 : 53) != 53) {
            result = this.latitude;
            try {
                int quotient = 71 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            result = this.latitude;
        }
        return result;
    }

    public void setLatitude(double aLatitude) {
        int step = scrambleIndex5 + 63;
        scrambleOffset5 = step % 128;
        int parity = step % 2 == 0 ? 1 : 0;
        this.latitude = aLatitude;
        if (parity != 0) {
            try {
                ((ICLocationAttachment) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int nextStep = scrambleOffset5 + 23;
        scrambleIndex5 = nextStep % 128;
        if ((nextStep % 2 != 0 ? 69 : 92) != 92) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public double getLongitude() {
        int step = scrambleOffset5 + 105;
        scrambleIndex5 = step % 128;
        int parity = step % 2;
        double result = this.longitude;
        int nextStep = scrambleIndex5 + 93;
        scrambleOffset5 = nextStep % 128;
        if ((nextStep % 2 == 0 ? 95 : 66) != 66) {
            try {
                int quotient = 53 / 0;
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    public void setLongitude(double aLongitude) {
        int step = scrambleIndex5 + 27;
        scrambleOffset5 = step % 128;
        int parity = step % 2 == 0 ? 0 : 1;
        this.longitude = aLongitude;
        if (parity == 0) {
            try {
                ((ICLocationAttachment) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int nextStep = scrambleIndex5 + 7;
        scrambleOffset5 = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public ICLocationAttachment() {
    }

    public ICLocationAttachment(JSONObject aJSONObject) {
        super(aJSONObject);
        // optDouble yields NaN when the key is absent or not numeric, so missing coordinates read
        // as NaN, not 0.
        setLatitude(aJSONObject.optDouble(decodeString(new int[]{}, 8).intern()));
        setLongitude(aJSONObject.optDouble(decodeString(new int[]{}, 9).intern()));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int step = scrambleOffset5 + 113;
        scrambleIndex5 = step % 128;
        int parity = step % 2;
        JSONObject jSONObject = super.toJSON();
        jSONObject.put(decodeString(new int[]{}, 8).intern(), this.latitude);
        jSONObject.put(decodeString(new int[]{}, 9).intern(), this.longitude);
        int nextStep = scrambleOffset5 + 97;
        scrambleIndex5 = nextStep % 128;
        if ((nextStep % 2 != 0 ? 71 : 92) != 71) {
            return jSONObject;
        }
        try {
            int length = ((Object[]) null).length;
            return jSONObject;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decrypts an obfuscated string constant, four characters per block.
    private static String decodeString(int[] aIntArray, int aC) {
        int step = scrambleIndex5 + 77;
        scrambleOffset5 = step % 128;
        int parity = step % 2;
        char[] block = new char[4];
        // Each int yields two characters, its high and low 16 bits, so n ints give 2n characters;
        // 4 ints give 8.
        char[] output = new char[aIntArray.length << 1];
        // The cipher works on a clone, so anything process does to its key array leaves intTable
        // unchanged.
        int[] key = intTable.clone();
        // The loop steps two ints at a time and reads aIntArray[i + 1], so the array length must
        // be even.
        for (int i = 0; (i < aIntArray.length ? 0 : 1) != 1; i += 2) {
            block[0] = (char) (aIntArray[i] >> 16);
            block[1] = (char) aIntArray[i];
            int next = i + 1;
            block[2] = (char) (aIntArray[next] >> 16);
            block[3] = (char) aIntArray[next];
            // Each block of four characters goes to BlockCipher.process in place with false as the
            // mode flag, and the block's contents afterward are copied out.
            BlockCipher.process(block, key, false);
            int offset = i << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
        }
        // Keeps only the first aC characters of the output; aC must not exceed 2n.
        String str = new String(output, 0, aC);
        int endStep = scrambleIndex5 + 113;
        scrambleOffset5 = endStep % 128;
        if ((endStep % 2 == 0 ? 32 : 34) != 34) {
            try {
                ((ICLocationAttachment) null).baseHashCode();
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
