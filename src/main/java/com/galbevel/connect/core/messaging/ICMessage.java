/*
 * ICMessage is one chat or app message, built either as a new outgoing message by the public
 * constructor or from a JSON object by fromJSON, and written back out by toJSON. JSON keys and a
 * few literal values are built at run time by decodeString, which reads ranges of one shared
 * character table; reading and writing use the same calls, so the two directions stay in step.
 * Status is not stored on its own: updateStatus derives it from the read, delivered and submitted
 * dates, and the date setters and the JSON constructor call it, so a status set by hand lasts only
 * until the next date change.
 */
package com.galbevel.connect.core.messaging;

import android.os.Bundle;
import android.text.TextUtils;

import com.common.core.BundleJsonConverter;
import com.common.core.util.Validation;
import com.galbevel.connect.core.enums.ICMessageChannel;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.internal.model.AttachmentParser;
import com.galbevel.connect.core.internal.support.PrefsStore;
import com.galbevel.connect.core.internal.support.config.Logger;
import com.galbevel.connect.core.internal.util.ClientConfig;
import com.galbevel.connect.core.internal.util.DateParser2;

import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICMessage {
    /**
     * Mixed into every character decodeString produces, scaled by the character's position, so
     * changing it changes every key this class reads and writes.
     */
    private static long xorKey = -584777801405495774L;
    /**
     * Shared table that every decodeString call reads a slice of, from the given offset for the
     * given length; the callers' ranges sit next to one another, such as offset 0 for 5 characters
     * followed by offset 5 for 8.
     */
    private static char[] encodedChars = {};
    private ICMessageChannel channel;
    private String chatId;
    private String userId;
    private String transactionId;
    private ICMessageType type = ICMessageType.Message;
    private String remoteId;
    private ICThread thread;
    private String subject;
    private String message;
    private String reference;
    private int priority;
    private String body;
    private Date submittedAt;
    private Date deliveredAt;
    private Date readAt;
    private Date createdAt;
    /**
     * New messages start persistent; the JSON constructor always overwrites this, either from the
     * JSON or from the message type.
     */
    private boolean persistent = true;
    private ICMessageStatus status = ICMessageStatus.None;
    private Bundle extras;
    private String notes;
    private Bundle customTags;
    private boolean ackRequired;
    private ICAttachment[] attachments;

    /**
     * Starts a new outgoing message: stamps the creation time and takes the user id from
     * ClientConfig; submitted, delivered and read dates stay null, so status stays None.
     */
    public ICMessage() {
        this.createdAt = new Date();
        // The transaction id is a fixed prefix followed by a random UUID string, so two new
        // messages get different ids.
        this.transactionId = new StringBuilder().append(decodeString('\u7b0e', 4, 344).intern()).append(UUID.randomUUID().toString()).toString();
        this.userId = ClientConfig.getUserId();
    }

    /**
     * Reached only through fromJSON, which has already rejected null. The steps depend on their
     * order: the type is settled before persistence and channel, which depend on it, and status is
     * derived again after every date and the explicit status key are read.
     */
    private ICMessage(JSONObject json) {
        this.status = ICMessageStatus.None;
        // optString returns an empty string for an absent key, so these fields become "" rather
        // than null, and the null checks in toJSON then pass for parsed messages.
        this.remoteId = json.optString(decodeString('\000', 5, 0).intern());
        this.chatId = json.optString(decodeString('\u2080', 8, 5).intern());
        this.channel = ICMessageChannel.fromStringId(json.optString(decodeString('\000', 7, 13).intern()));
        this.subject = json.optString(decodeString('\u9d91', 8, 20).intern());
        setMessage(json.optString(decodeString('\000', 7, 28).intern()));
        // Priority falls back to 3 when the key is absent or not a number.
        this.priority = json.optInt(decodeString('\000', 8, 35).intern(), 3);
        this.reference = json.optString(decodeString('\000', 10, 43).intern());
        // The parsed transaction id replaces the generated one; this path makes no UUID and leaves
        // userId null until the combined value or the user key sets it.
        this.transactionId = json.optString(decodeString('\000', 3, 53).intern());
        // A combined value of three parts: remote id, user id and subject
        String combined = json.optString(decodeString('\000', 8, 56).intern());
        if (Validation.isNotEmpty(combined)) {
            try {
                // split treats the separator as a regular expression and drops trailing empty
                // pieces, so a value ending in the separator with an empty subject gives two
                // pieces and is ignored; any count other than three leaves all three fields as
                // they were.
                String[] parts = combined.split(decodeString('\u9b4c', 1, 209).intern());
                if (Validation.hasItems(parts) && parts.length == 3) {
                    String remoteIdPart = parts[0];
                    String userIdPart = parts[1];
                    String subjectPart = parts[2];
                    if (Validation.isNotEmpty(remoteIdPart)) {
                        this.remoteId = remoteIdPart;
                    }
                    if (Validation.isNotEmpty(userIdPart)) {
                        this.userId = userIdPart;
                    }
                    if (Validation.isNotEmpty(subjectPart)) {
                        // If the marker is found past the first character, only the text after it
                        // is kept: with the marker at index 2 of a five-character part, the
                        // subject becomes the last two characters. At index 0, or when absent, the
                        // part is kept whole.
                        int idx = subjectPart.indexOf(decodeString('\000', 1, 210).intern());
                        this.subject = idx > 0 ? subjectPart.substring(idx + 1, subjectPart.length()) : subjectPart;
                    }
                }
            } catch (Exception ex) {
                // Only logged when the logging category is enabled; fields assigned before the
                // failure keep their new values.
                if (PrefsStore.isEnabled(Logger.CATEGORY, true)) {
                    PrefsStore.log(Logger.CATEGORY, decodeString('\u9428', 9, 189).intern(), ex.toString());
                }
            }
        }
        // Order of precedence: an explicit type string wins; otherwise a one-character
        // notification flag; otherwise a secondary type string compared against fixed values,
        // three of which all mean ThreadUpdate. Anything unmatched stays Message.
        ICMessageType messageType = ICMessageType.Message;
        String typeString = json.optString(decodeString('\000', 4, 185).intern());
        if (!TextUtils.isEmpty(typeString)) {
            messageType = ICMessageType.fromStringId(typeString);
        } else {
            String nInput = json.optString(decodeString('\uab87', 16, 211).intern());

            if (nInput.equals(decodeString('\000', 1, 227).intern())) {
                messageType = ICMessageType.MessageNotification;
            } else {
                String iamType = json.optString(decodeString('\u76f5', 12, 228).intern());
                if (!TextUtils.isEmpty(iamType)) {
                    if (iamType.equals(decodeString('\000', 10, 240).intern())) {
                        messageType = ICMessageType.Republish;
                    } else if (iamType.equals(decodeString('\u8d4e', 11, 250).intern())) {
                        messageType = ICMessageType.ReadReceipt;
                    } else if (iamType.equals(decodeString('\000', 16, 261).intern())) {
                        messageType = ICMessageType.DeliveryReceipt;
                    } else if (iamType.equals(decodeString('\u7530', 11, 277).intern())) {
                        messageType = ICMessageType.TypingStart;
                    } else if (iamType.equals(decodeString('\uaadc', 10, 288).intern())) {
                        messageType = ICMessageType.TypingStop;
                    } else if (iamType.equals(decodeString('\u6d6a', 11, 298).intern())) {
                        messageType = ICMessageType.Alert;
                    } else if (iamType.equals(decodeString('\000', 11, 309).intern())
                            || iamType.equals(decodeString('\u029e', 12, 320).intern())
                            || iamType.equals(decodeString('\000', 12, 332).intern())) {
                        messageType = ICMessageType.ThreadUpdate;
                    }
                }
            }
        }

        // An explicit flag wins; without it only Republish messages are persistent, replacing the
        // default of true.
        if (json.has(decodeString('\u6a6a', 8, 64).intern())) {
            this.persistent = json.optBoolean(decodeString('\u6a6a', 8, 64).intern());
        } else {
            this.persistent = (messageType == ICMessageType.Republish);
        }
        // Notifications always use the in-app channel, whatever channel the JSON named.
        if (messageType == ICMessageType.MessageNotification) {
            this.channel = ICMessageChannel.AppMessaging;
        }
        this.type = messageType;
        this.setThread(ICThread.fromJSON(json.optJSONObject(decodeString('\000', 6, 72).intern())));
        String createdAtString = json.optString(decodeString('\000', 10, 78).intern());
        // The submitted time comes from its primary key, or from a short fallback key when the
        // primary one is empty.
        if (TextUtils.isEmpty(createdAtString)) {
            createdAtString = json.optString(decodeString('\u1703', 2, 88).intern());
        }
        Date submitted = DateParser2.parse(createdAtString);
        // createdAt uses the submitted time when it parses, and only otherwise the separate
        // creation key; submittedAt may stay null.
        this.createdAt = submitted != null ? submitted : DateParser2.parse(json.optString(decodeString('\000', 10, 90).intern()));
        this.submittedAt = submitted;
        // Runs before the delivered and read dates are set; setDeliveredAt and setReadAt each
        // derive status again, so it ends up reflecting all three dates.
        this.updateStatus();
        this.setDeliveredAt(DateParser2.parse(json.optString(decodeString('\000', 12, 100).intern())));
        this.setReadAt(DateParser2.parse(json.optString(decodeString('\u50d7', 7, 112).intern())));
        // The dedicated user key overrides any user id taken from the combined value, which is
        // kept only when the key is absent.
        this.userId = json.optString(decodeString('\000', 6, 119).intern(), this.userId);
        // Acknowledgement is required only for the integer 1; a missing key, 0 or 2 all give
        // false.
        this.ackRequired = json.optInt(decodeString('\000', 12, 125).intern(), 0) == 1;
        JSONArray attachments = json.optJSONArray(decodeString('\000', 5, 137).intern());
        if (attachments != null) {
            int attCount = attachments.length();
            // An empty array leaves attachments null instead of an empty array; entries that are
            // not objects reach AttachmentParser as null.
            if (attCount > 0) {
                ICAttachment[] newAttachments = new ICAttachment[attCount];
                for (int i = 0; i < attCount; i++) {
                    newAttachments[i] = AttachmentParser.fromJSON(attachments.optJSONObject(i));
                }
                this.setAttachments(newAttachments);
            }
        }
        JSONObject extras = json.optJSONObject(decodeString('\000', 6, 142).intern());
        if (extras != null) {
            Bundle extraBundle = BundleJsonConverter.toBundle(extras);
            // Custom tags travel nested inside extras; they are lifted out into their own field
            // and removed so extras does not carry them twice, and toJSON nests them back.
            Bundle customTags = extraBundle.getBundle(decodeString('\000', 10, 148).intern());
            if (customTags != null) {
                extraBundle.remove(decodeString('\000', 10, 148).intern());
                this.setCustomTags(customTags);
            }
            this.extras = extraBundle;
            // Notes are read from the JSON object, so their key also stays in the extras bundle.
            this.notes = extras.optString(decodeString('\u1279', 21, 158).intern());
        }
        if (json.has(decodeString('\000', 6, 179).intern())) {
            this.status = ICMessageStatus.fromInt(json.optInt(decodeString('\000', 6, 179).intern(), ICMessageStatus.None.getInt()));
        }
        // An explicit status survives only while no read, delivered or submitted date is set and
        // the type is not ReadReceipt; otherwise this call replaces it.
        this.updateStatus();
    }

    final String getRemoteId() {
        return this.remoteId;
    }

    final void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public ICMessageChannel getChannel() {
        return this.channel;
    }

    final void setChannel(ICMessageChannel channel) {
        this.channel = channel;
    }

    public Bundle getCustomTags() {
        return this.customTags;
    }

    public void setCustomTags(Bundle customTags) {
        this.customTags = customTags;
    }

    final String getSubject() {
        return this.subject;
    }

    final void setSubject(String subject) {
        this.subject = subject;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    final void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public ICAttachment[] getAttachments() {
        return this.attachments;
    }

    public void setAttachments(ICAttachment[] attachments) {
        this.attachments = attachments;
    }

    final void setBody(String body) {
        this.body = body;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPriority() {
        return this.priority;
    }

    final void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * A status set here is replaced by the next date setter that finds any date.
     */
    public void setStatus(ICMessageStatus status) {
        this.status = status;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public ICMessageType getType() {
        return this.type;
    }

    final void setType(ICMessageType type) {
        this.type = type;
    }

    public String getUserId() {
        return this.userId;
    }

    final void setUserId(String userId) {
        this.userId = userId;
    }

    final boolean isAckRequired() {
        return this.ackRequired;
    }

    public ICThread getThread() {
        return this.thread;
    }

    public void setThread(ICThread thread) {
        this.thread = thread;
    }

    public Date getDeliveredAt() {
        return this.deliveredAt;
    }

    /**
     * Clearing the delivered date with null while a submitted date is set turns the status back to
     * Sent.
     */
    public void setDeliveredAt(Date deliveredAt) {
        this.deliveredAt = deliveredAt;
        this.updateStatus();
    }

    public Date getSubmittedAt() {
        return this.submittedAt;
    }

    final void setSubmittedAt(Date submittedAt) {
        this.submittedAt = submittedAt;
        this.updateStatus();
    }

    public Date getReadAt() {
        return this.readAt;
    }

    public void setReadAt(Date readAt) {
        this.readAt = readAt;
        this.updateStatus();
    }

    /**
     * One-way: no member shown sets persistence back to true.
     */
    final void clearPersistent() {
        this.persistent = false;
    }

    final void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Writes the keys the JSON constructor reads, so parsing the result gives back an equivalent
     * message; nested extras, tags and notes are collected into one object first.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(decodeString('\000', 5, 0).intern(), this.remoteId);
        json.put(decodeString('\u9d91', 8, 20).intern(), this.subject);
        json.put(decodeString('\000', 7, 28).intern(), this.message);
        if (this.userId != null) {
            json.put(decodeString('\000', 6, 119).intern(), this.userId);
        }

        if (this.transactionId != null) {
            json.put(decodeString('\000', 3, 53).intern(), this.transactionId);
        }

        if (this.type != null) {
            json.put(decodeString('\000', 4, 185).intern(), this.type);
        }

        if (this.channel != null) {
            json.put(decodeString('\000', 7, 13).intern(), this.channel.toStringId());
        }

        if (this.chatId != null) {
            json.put(decodeString('\u2080', 8, 5).intern(), this.chatId);
        }

        // A priority of 0 or less is left out, so parsing the result gives the default of 3
        // instead.
        if (this.priority > 0) {
            json.put(decodeString('\000', 8, 35).intern(), this.priority);
        }

        if (this.reference != null) {
            json.put(decodeString('\000', 10, 43).intern(), this.reference);
        }

        // Always written, so parsing the result keeps this value instead of falling back to the
        // Republish rule.
        json.put(decodeString('\u6a6a', 8, 64).intern(), this.persistent);
        JSONObject extraBundle = BundleJsonConverter.toJSONObject(this.extras);
        Bundle cTags = this.customTags;
        // Empty custom tags are left out, so parsing the result leaves customTags null.
        if (cTags != null && !cTags.isEmpty()) {
            extraBundle.put(decodeString('\000', 10, 148).intern(), BundleJsonConverter.toJSONObject(this.customTags));
        }

        ICAttachment[] currentAttachments = this.attachments;
        if (currentAttachments != null && currentAttachments.length > 0) {
            JSONArray arr = new JSONArray();
            for (ICAttachment attachment : currentAttachments) {
                // Null attachments are skipped, so the array can be shorter than the field.
                if (attachment != null) {
                    arr.put(attachment.toJSON());
                }
            }

            json.put(decodeString('\000', 5, 137).intern(), arr);
        }

        if (this.notes != null) {
            extraBundle.put(decodeString('\u1279', 21, 158).intern(), this.notes);
        }

        // The extras key is written only when extras, custom tags or notes put something in it.
        if (extraBundle.length() > 0) {
            json.put(decodeString('\000', 6, 142).intern(), extraBundle);
        }

        if (this.thread != null) {
            json.put(decodeString('\000', 6, 72).intern(), this.thread.toJSON());
        }

        if (this.createdAt != null) {
            json.put(decodeString('\000', 10, 90).intern(), DateParser2.format(this.createdAt));
        }

        // The submitted time goes under the key the constructor reads first, so on a later parse
        // it becomes createdAt again.
        if (this.submittedAt != null) {
            json.put(decodeString('\000', 10, 78).intern(), DateParser2.format(this.submittedAt));
        }

        if (this.deliveredAt != null) {
            json.put(decodeString('\000', 12, 100).intern(), DateParser2.format(this.deliveredAt));
        }

        if (this.readAt != null) {
            json.put(decodeString('\u50d7', 7, 112).intern(), DateParser2.format(this.readAt));
        }

        json.put(decodeString('\000', 6, 179).intern(), this.status.getInt());
        return json;
    }

    /**
     * The only way in for parsed messages; null input gives null instead of an exception.
     */
    public static ICMessage fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new ICMessage(json);
    }

    @Override
    public String toString() {
        // Prefixes the JSON form; if building the JSON throws, the stack trace is printed and a
        // fixed string is returned.
        try {
            return new StringBuilder().append(decodeString('\u9428', 9, 189).intern()).append(this.toJSON().toString()).toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
            return decodeString('\u1195', 11, 198).intern();
        }
    }

    // Derives the status from the read, delivered and submitted dates
    private void updateStatus() {
        // Read wins whenever a read date is set or the type is ReadReceipt, then Delivered, then
        // Sent. With only submittedAt set the status is Sent; with no dates the current status is
        // left as it is.
        if (this.readAt == null && this.type != ICMessageType.ReadReceipt) {
            if (this.deliveredAt != null) {
                this.status = ICMessageStatus.Delivered;
            } else if (this.submittedAt != null) {
                this.status = ICMessageStatus.Sent;
            }
            return;
        }
        this.status = ICMessageStatus.Read;
    }

    // Decodes an obfuscated string constant from the encoded character table
    private static String decodeString(char seed, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ seed);
        }
        return new String(chars);
    }
}
