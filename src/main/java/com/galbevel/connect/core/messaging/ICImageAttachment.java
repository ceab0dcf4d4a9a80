/*
 * Extends the media attachment with an optional preview Bitmap that travels in JSON as a Base64
 * string through BitmapBase64Codec. The JSON constructor decodes the string read under the preview
 * key, and toJSON encodes the bitmap when one is set. The preview key comes from decodeString2,
 * which maps characters through the static charTable3 and subtracts keyA3. flagB2 and flagA2 pick
 * whether the source is a byte string, a char string or an int array.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Bitmap;

import com.galbevel.connect.core.internal.image.BitmapBase64Codec;

import org.json.JSONException;
import org.json.JSONObject;

public class ICImageAttachment extends ICMediaAttachment {
    // Counters that only steer control flow; they carry no data.
    private static int scrambleOffset4;
    private static int scrambleIndex4 = 1;
    private static char[] charTable3 = {};
    /**
     * flagA2 and flagB2 are static, so the decode mode is the same for every call; as initialized,
     * flagB2 selects the byte-string mode.
     */
    private static boolean flagA2 = true;
    private static boolean flagB2 = true;
    private static int keyA3 = 185;
    private Bitmap previewImage;

    public void setPreviewImage(Bitmap aPreviewImage) {
        int step = scrambleIndex4 + 27;
        scrambleOffset4 = step % 128;
        int parity = step % 2 != 0 ? 0 : 1;
        this.previewImage = aPreviewImage;
        if (parity != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int nextStep = scrambleOffset4 + 71;
        scrambleIndex4 = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public ICImageAttachment(JSONObject aJSONObject) {
        super(aJSONObject);
        // optString returns an empty string for a missing key, so the codec receives an empty
        // string rather than null when no preview was sent.
        setPreviewImage(BitmapBase64Codec.decode(aJSONObject.optString(decodeString2((int[]) null, 127, (String) null, "").intern())));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jSONObject = super.toJSON();
        String encodedImage = null;
        String key = decodeString2((int[]) null, 127, (String) null, "").intern();
        // With no preview, encodedImage stays null, and org.json's put removes the key for a null
        // value, so the output then has no preview entry.
        if ((this.previewImage != null ? 7 : 11) != 11) {
            int step = scrambleIndex4 + 107;
            scrambleOffset4 = step % 128;
            int parity = step % 2;
            encodedImage = BitmapBase64Codec.encode(this.previewImage);
        } else {
            int step = scrambleIndex4 + 39;
            scrambleOffset4 = step % 128;
            int parity = step % 2;
        }
        jSONObject.put(key, encodedImage);
        return jSONObject;
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decodeString2(int[] aIntArray, int aC, String aObj, String str) {
        try {
            int step = scrambleOffset4 + 115;
            scrambleIndex4 = step % 128;
            int parity = step % 2;
            // Only the str argument feeds the byte mode; aObj feeds the char mode and aIntArray
            // the int mode.
            byte[] bytes = str != null ? str.getBytes("") : null;
            char[] chars = aObj != null ? aObj.toCharArray() : null;
            char[] table = charTable3;
            int key = keyA3;
            boolean fromBytes = flagB2;
            int index = 0;
            if ((fromBytes ? 0 : 1) != 0) {
                if (flagA2) {
                    int charStep = scrambleOffset4 + 89;
                    scrambleIndex4 = charStep % 128;
                    int length;
                    char[] decoded;
                    int position;
                    if ((charStep % 2 == 0 ? 5 : 9) != 9) {
                        length = chars.length;
                        decoded = new char[length];
                        position = 1;
                    } else {
                        length = chars.length;
                        decoded = new char[length];
                        position = 0;
                    }
                    while (position < length) {
                        int loopStep = scrambleOffset4 + 67;
                        scrambleIndex4 = loopStep % 128;
                        if ((loopStep % 2 == 0 ? 1 : 0) != 1) {
                            decoded[position] = (char) (table[chars[length - 1 - position] - aC] - key);
                            position++;
                            continue;
                        }
                        decoded[position] = (char) (table[chars[length * 0 >>> position] >> aC] / key);
                        position += 66;
                    }
                    return new String(decoded);
                }
                int length = aIntArray.length;
                char[] decoded = new char[length];
                while (index < length) {
                    int loopStep = scrambleOffset4 + 61;
                    scrambleIndex4 = loopStep % 128;
                    if (loopStep % 2 == 0) {
                        decoded[index] = (char) (table[aIntArray[length / 0 << index] + aC] >> key);
                        index += 46;
                        continue;
                    }
                    // Int mode follows the same mirrored pattern: the element minus aC indexes the
                    // table and key is subtracted.
                    decoded[index] = (char) (table[aIntArray[length - 1 - index] - aC] - key);
                    index++;
                }
                return new String(decoded);
            }
            int length = bytes.length;
            char[] decoded = new char[length];
            for (; index < length; index++) {
                // Byte mode reads the input back to front: for a 3-byte input, output 0 uses byte
                // 2 plus aC as the table index, then subtracts key.
                decoded[index] = (char) (table[bytes[length - 1 - index] + aC] - key);
            }
            return new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged without a checked-exception declaration; callers
     * write throw sneakyThrow(...) so the compiler sees the catch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
