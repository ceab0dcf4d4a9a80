/*
 * Adds a media URL, a byte size and a media ID to the base attachment and maps them to and from
 * JSON. The JSON constructor reads size, ID and URL in that order after ICAttachment reads the
 * content type. A URL string that URL rejects is logged through PrefsStore when the ERROR category
 * is enabled and leaves the url field null. toJSON writes all three, with a missing URL written as
 * an empty string. Each key comes from decodeString, which maps characters through charTable2 and
 * subtracts keyA.
 */
package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.internal.support.PrefsStore;
import com.galbevel.connect.core.internal.support.types.LogCategory;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ICMediaAttachment extends ICAttachment {
    // Counters that only steer control flow; they carry no data.
    private static int scrambleIndex2;
    private static int scrambleOffset2 = 1;
    private static char[] charTable2 = {};
    /**
     * flagA and flagB steer decodeString's mode for all calls; as initialized, flagB selects the
     * byte-string path.
     */
    private static boolean flagA = true;
    private static boolean flagB = true;
    private static int keyA = 96;
    /**
     * Stays null when the JSON held no parseable URL; toJSON handles that case.
     */
    private URL url;
    private long size;
    private String mediaId;

    public void setMediaId(String mediaId) {
        int step = scrambleOffset2 + 37;
        scrambleIndex2 = step % 128;
        int parity = step % 2 != 0 ? 49 : 71;
        this.mediaId = mediaId;
        if (parity == 49) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public String getMediaId() {
        int step = scrambleOffset2 + 53;
        scrambleIndex2 = step % 128;
        String result;
        if ((step % 2 != 0 ? 94 : 31) != 94) {
            result = this.mediaId;
        } else {
            result = this.mediaId;
            try {
                int quotient = 12 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    public void setSize(long aSize) {
        int step = scrambleOffset2 + 63;
        scrambleIndex2 = step % 128;
        int parity = step % 2 != 0 ? 1 : 0;
        this.size = aSize;
        if (parity != 0) {
            try {
                int quotient = 70 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setURL(URL anURL) {
        int step = scrambleIndex2 + 29;
        scrambleOffset2 = step % 128;
        int parity = step % 2;
        this.url = anURL;
        int nextStep = scrambleOffset2 + 21;
        scrambleIndex2 = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public ICMediaAttachment() {
    }

    public ICMediaAttachment(JSONObject aJSONObject) {
        super(aJSONObject);
        // optLong and optString default to 0 and an empty string when a key is missing, so absent
        // values never arrive as null.
        setSize(aJSONObject.optLong(decodeString(null, 127, null, "").intern()));
        setMediaId(aJSONObject.optString(decodeString(null, 127, null, "").intern()));
        try {
            // An empty or protocol-less string makes the URL constructor throw
            // MalformedURLException, which lands in the catch below.
            setURL(new URL(aJSONObject.optString(decodeString(null, 127, null, "").intern())));
            return;
        } catch (MalformedURLException e) {
            // The check comes first so the log key is only built when error logging is on; a bad
            // URL is reported, not thrown, and construction still succeeds.
            if (PrefsStore.isEnabled(LogCategory.ERROR)) {
                PrefsStore.log(LogCategory.ERROR, decodeString(null, 127, null, "").intern(), e.toString());
            }
            return;
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int step = scrambleIndex2 + 89;
        scrambleOffset2 = step % 128;
        int parity = step % 2;
        JSONObject jSONObject = super.toJSON();
        jSONObject.put(decodeString(null, 127, null, "").intern(), this.size);
        jSONObject.put(decodeString(null, 127, null, "").intern(), this.mediaId);
        String key = decodeString(null, 127, null, "").intern();
        String urlText;
        // A null url becomes an empty string rather than null, so the key is present in the
        // output; reading it back fails URL parsing and leaves url null again, which keeps the
        // round trip stable.
        if ((this.url != null ? 82 : 36) != 36) {
            int urlStep = scrambleOffset2 + 81;
            scrambleIndex2 = urlStep % 128;
            if ((urlStep % 2 != 0 ? 65 : 55) != 55) {
                urlText = this.url.toString();
                try {
                    int quotient = 15 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                urlText = this.url.toString();
            }
        } else {
            int emptyStep = scrambleIndex2 + 75;
            scrambleOffset2 = emptyStep % 128;
            int emptyParity = emptyStep % 2;
            urlText = "";
        }
        jSONObject.put(key, urlText);
        return jSONObject;
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decodeString(int[] aIntArray, int aC, String aObj, String str) {
        try {
            int step = scrambleIndex2 + 121;
            scrambleOffset2 = step % 128;
            int parity = step % 2;
            // Only str feeds the byte path; aObj feeds the char path and aIntArray the int path,
            // matching flagB and flagA.
            byte[] bytes = str != null ? str.getBytes("") : null;
            char[] chars = aObj != null ? aObj.toCharArray() : null;
            char[] table = charTable2;
            int key = keyA;
            boolean fromBytes = flagB;
            int index = 0;
            if ((fromBytes ? 0 : 1) != 0) {
                if (flagA) {
                    int charStep = scrambleIndex2 + 51;
                    scrambleOffset2 = charStep % 128;
                    int charParity = charStep % 2;
                    int length = chars.length;
                    char[] decoded = new char[length];
                    while (index < length) {
                        int loopStep = scrambleIndex2 + 105;
                        scrambleOffset2 = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            decoded[index] = (char) (table[chars[(length + 0) / index] >>> aC] - key);
                            index += 43;
                            continue;
                        }
                        decoded[index] = (char) (table[chars[length - 1 - index] - aC] - key);
                        index++;
                    }
                    return new String(decoded);
                }
                int length = aIntArray.length;
                char[] decoded = new char[length];
                for (; (index < length ? 7 : 90) != 90; index++) {
                    // Int path: output index i reads input element n - 1 - i, subtracts aC to
                    // index the table and then subtracts key, so the input is stored reversed.
                    decoded[index] = (char) (table[aIntArray[length - 1 - index] - aC] - key);
                }
                return new String(decoded);
            }
            int byteStep = scrambleOffset2 + 125;
            scrambleIndex2 = byteStep % 128;
            int length;
            char[] decoded;
            if (byteStep % 2 != 0) {
                length = bytes.length;
                decoded = new char[length];
                index = 1;
            } else {
                length = bytes.length;
                decoded = new char[length];
            }
            // Byte path: the same mirrored lookup, but aC is added to the signed byte to form the
            // index; for aC 127 a byte of 0 reads table entry 127.
            for (; index < length; index++) {
                decoded[index] = (char) (table[bytes[length - 1 - index] + aC] - key);
            }
            return new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws the given Throwable as is, bypassing checked-exception rules; its return type exists
     * only so callers can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
