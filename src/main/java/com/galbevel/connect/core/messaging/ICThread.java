/*
 * Models a messaging thread that round-trips through JSON. fromJSON builds one through a private
 * constructor that reads each field, and toJSON writes the same fields back under the same keys,
 * skipping null or empty ones. Every key comes from decodeString, which uses a shared char table
 * and a long mask, so the reading and writing code must pass identical (char, length, offset)
 * triples. The public constructor gives new threads the Conversation type. Status and updatedAt
 * can be set only from inside the package.
 */
package com.galbevel.connect.core.messaging;

import android.os.Bundle;
import android.text.TextUtils;

import com.shared.json.BundleConverter;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.enums.ICThreadType;
import com.galbevel.connect.core.internal.util.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ICThread {

    private String id;
    private String title;
    private String externalId;
    private Date createdAt;
    private Date updatedAt;
    private ICThreadType type;
    private ICThreadStatus status;

    private String category;

    private Bundle extras;

    /**
     * The extras Bundle starts empty rather than null, so toJSON omits it without needing a null
     * path.
     */
    public ICThread() {
        type = ICThreadType.Conversation;
        extras = new Bundle();
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public ICThreadType getType() {
        return type;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    final void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public ICThreadStatus getStatus() {
        return status;
    }

    final void setStatus(ICThreadStatus status) {
        this.status = status;
    }

    /**
     * Each string field uses optString, so a missing key gives an empty string rather than an
     * exception, and the date and enum parsers then receive that empty string.
     */
    private ICThread(JSONObject thread) {
        id = thread.optString(decodeString('\0', 2, 0).intern());
        setTitle(thread.optString(decodeString('\0', 5, 2).intern()));
        createdAt = DateUtils.parse(thread.optString(decodeString('\u7e14', 10, 7).intern()));
        updatedAt = DateUtils.parse(thread.optString(decodeString('\0', 10, 17).intern()));
        type = ICThreadType.fromStringId(thread.optString(decodeString('\u53f2', 4, 27).intern()));
        setExternalId(thread.optString(decodeString('\u83ca', 10, 31).intern()));
        setCategory(thread.optString(decodeString('\0', 8, 41).intern()));
        // optJSONObject gives null when the key is absent or not an object, and that value is
        // passed straight to BundleConverter.
        setExtras(BundleConverter.toBundle(thread.optJSONObject(decodeString('\u7f46', 6, 49).intern())));
        this.status = ICThreadStatus.fromStringId(thread.optString(decodeString('\ub622', 6, 55).intern()));
    }

    /**
     * TextUtils.isEmpty treats null and empty strings alike, so neither is written. A thread read
     * with missing keys therefore serialises back without those keys.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject param = new JSONObject();

        if (!TextUtils.isEmpty(id)) {
            param.put(decodeString('\0', 2, 0).intern(), id);
        }

        if (!TextUtils.isEmpty(title)) {
            param.put(decodeString('\0', 5, 2).intern(), title);
        }

        if (createdAt != null) {
            param.put(decodeString('\u7e14', 10, 7).intern(), DateUtils.format(createdAt));
        }

        if (updatedAt != null) {
            param.put(decodeString('\0', 10, 17).intern(), DateUtils.format(updatedAt));
        }

        if (type != null) {
            param.put(decodeString('\u53f2', 4, 27).intern(), type.toStringId());
        }
        if (!TextUtils.isEmpty(externalId)) {
            param.put(decodeString('\u83ca', 10, 31).intern(), externalId);
        }
        if (!TextUtils.isEmpty(category)) {
            param.put(decodeString('\0', 8, 41).intern(), category);
        }

        if (status != null) {
            param.put(decodeString('\ub622', 6, 55).intern(), status.toStringId());
        }

        // Extras are written only when the bundle is non-null and holds at least one entry.
        if (extras != null && !extras.isEmpty()) {
            param.put(decodeString('\u7f46', 6, 49).intern(), BundleConverter.toJSONObject(extras));
        }

        return param;
    }

    public static ICThread fromJSON(JSONObject thread) {
        // A null input yields a null thread, so callers must check the result.
        if (thread == null) {
            return null;
        }
        return new ICThread(thread);
    }

    @Override
    public String toString() {
        try {
            // The JSON form is prefixed with a fixed label. If serialisation throws, the stack
            // trace is printed and a second fixed string is returned instead.
            return (decodeString('\u6e69', 8, 61).intern() + toJSON().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decodeString('\u27ee', 10, 69).intern();
    }

    private static long xorKey = -1186559971425260869L;
    private static char[] encodedTable = new char[]{};

    // Decodes a string stored XOR-masked in encodedTable
    private static String decodeString(char xor, int length, int from) {
        // Character i is the table entry at from + i, XORed with the given char and with the low
        // 16 bits of i times xorKey. For i = 0 the mask term is zero, so only the char argument
        // applies. For example, from = 2 and length = 5 read table entries 2 through 6.
        char[] chars = new char[length];
        for (int i = 0; !(i >= length); i++) {
            chars[i] = (char) (xor ^ (i * xorKey) ^ encodedTable[from + i]);
        }
        return new String(chars);
    }
}
