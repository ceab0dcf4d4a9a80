/*
 * Holds the content type of a message attachment and maps it to and from a JSONObject. The JSON
 * constructor reads one string through setContentType, and toJSON writes the field back under a
 * key built by the same decodeString call. decodeString rebuilds that key from the static
 * charTable by slicing, optional delta decoding, rotation, reversal and shifting. The static
 * counters are shared by all instances and rewritten on most calls. Subclasses chain
 * super(aJSONObject) and super.toJSON() so their own fields land in the same JSON object.
 */
package com.galbevel.connect.core.messaging;

import org.json.JSONException;
import org.json.JSONObject;

public class ICAttachment {
    // Counters that only steer control flow; they carry no data.
    private static int scrambleOffset = 1;
    private static int scrambleIndex;
    /**
     * Character source for decodeString, which copies a slice of it starting at params[0]; it
     * starts out empty.
     */
    private static char[] charTable = {};
    private String contentType;

    public String getContentType() {
        // The value returned is the contentType field; the step value only decides which branch
        // reaches the return.
        int step = scrambleIndex + 49;
        scrambleOffset = step % 128;
        String result;
        if ((step % 2 == 0 ? 90 : 32) != 90) {
            result = this.contentType;
        } else {
            result = this.contentType;
            try {
                ((ICAttachment) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public void setContentType(String contentType) {
        int step = scrambleIndex + 121;
        scrambleOffset = step % 128;
        int parity = step % 2;
        this.contentType = contentType;
        int nextStep = scrambleIndex + 67;
        scrambleOffset = nextStep % 128;
        if ((nextStep % 2 == 0 ? 69 : 99) != 69) {
            return;
        }
        try {
            ((ICAttachment) null).baseHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public ICAttachment() {
    }

    public ICAttachment(JSONObject aJSONObject) {
        // optString gives an empty string rather than null when the key is absent, so an object
        // read from JSON without this key reports an empty content type.
        setContentType(aJSONObject.optString(decodeString("", true, new int[]{}).intern()));
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // org.json removes the key when put receives a null value, so a null contentType yields an
        // object without this key; subclasses add their keys after this call.
        jSONObject.put(decodeString("", true, new int[]{}).intern(), this.contentType);
        int step = scrambleIndex + 71;
        scrambleOffset = step % 128;
        int parity = step % 2;
        return jSONObject;
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decodeString(String aString, boolean aReverse, int[] params) {
        try {
            int step = scrambleIndex + 43;
            scrambleOffset = step % 128;
            int parity = step % 2;
            byte[] bytes = aString != null ? aString.getBytes("") : null;
            // params must hold at least four values: slice start, slice length, per-character
            // shift and rotation count.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (bytes != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                // Delta stage: each output character is twice the table character minus the
                // previous output character, plus one where the matching byte equals 1; for table
                // chars 5 and 7 with bytes 0 and 1 the result is 10, then 14 + 1 - 10 = 5.
                for (int i = 0; (i < length ? 0 : 1) == 0; i++) {
                    if ((bytes[i] == 1 ? 1 : 0) != 0) {
                        int innerStep = scrambleIndex + 13;
                        scrambleOffset = innerStep % 128;
                        int innerParity = innerStep % 2;
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            // Left rotation by rotation places: for abcde and rotation 2 the first two characters
            // move to the end, giving cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
                int rotateStep = scrambleOffset + 13;
                scrambleIndex = rotateStep % 128;
                int rotateParity = rotateStep % 2;
            }
            if (aReverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            // Last stage: the shift from params[2] is subtracted from every character.
            if (shift > 0) {
                int shiftStep = scrambleIndex + 85;
                scrambleOffset = shiftStep % 128;
                int shiftParity = shiftStep % 2;
                for (int i = 0; (i < length ? 1 : 0) == 1; i++) {
                    chars[i] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it; the RuntimeException return
     * type only lets callers write throw sneakyThrow(...) so the compiler treats the catch block
     * as ending there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
