/*
 * A video attachment that adds a duration and a preview Bitmap to ICMediaAttachment's JSON form.
 * The constructor lets the superclass read the shared fields first, then reads its own two keys.
 * toJSON extends the superclass's object the same way. Both methods call decodeString with
 * identical arguments, so the key names match.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Bitmap;

import com.galbevel.connect.core.internal.util.BitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ICVideoAttachment extends ICMediaAttachment {

    private long duration;
    private Bitmap previewImage;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPreviewImage(Bitmap previewImage) {
        this.previewImage = previewImage;
    }

    public ICVideoAttachment(JSONObject json) {
        super(json);
        setDuration(json.optLong(decodeString(159, true, "", 2, 8).intern()));
        // The preview is stored as a string that BitmapUtils turns into a Bitmap.
        setPreviewImage(BitmapUtils.decode(json.optString(decodeString(161, true, "", 2, 7).intern())));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put(decodeString(159, true, "", 2, 8).intern(), duration);
        // Android's JSONObject.put with a null value removes the mapping, so a missing preview
        // leaves no key.
        json.put(decodeString(161, true, "", 2, 7).intern(), previewImage != null ? BitmapUtils.encode(previewImage) : null);
        return json;
    }

    private static int baseOffset = 51;

    // Decodes a string: shifts each char, rotates left by fromIndex and optionally reverses it
    private static String decodeString(int offset, boolean reverse, String str, int fromIndex, int length) {
        // Each char is shifted by offset minus baseOffset, for example 159 − 51 = +108. The array
        // is then rotated left by fromIndex: with length 8 and from 2, result[0..5] takes
        // copy[2..7] and result[6..7] takes copy[0..1]. Finally it is reversed if requested.
        int from = fromIndex;
        char[] input = str != null ? str.toCharArray() : null;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (input[i] + offset);
            result[i] -= baseOffset;
        }
        if (from > 0) {
            char copy[] = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - from, from);
            System.arraycopy(copy, from, result, 0, length - from);
        }
        if (reverse) {
            input = new char[length];
            for (int j = 0; j < length; j++) {
                input[j] = result[(length - j) - 1];
            }
            result = input;
        }
        return new String(result);
    }
}
