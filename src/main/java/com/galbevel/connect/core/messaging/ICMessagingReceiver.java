/*
 * Routes every broadcast this receiver gets by comparing the intent action with constants rebuilt
 * by decode() from stringTable. The branches are: a log-only action, a push message built into an
 * ICMessage, a notification action click handed to ActionMapper, and an event action that carries
 * either incoming message data or a connection status change. Message paths may apply a policy,
 * record delivery, skip duplicates and store messages. Each path that delivers something tells
 * ICMessaging listeners first, when ICMessaging is started, and then calls the subclass hook. The
 * static initializer must fill stringTable before any decode() call, so class loading itself
 * depends on it.
 */
package com.galbevel.connect.core.messaging;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.enums.ICMessageChannel;
import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.galbevel.connect.core.internal.logging.PrefsStore;
import com.galbevel.connect.core.internal.geofence.GeofenceIntentHandler;
import com.galbevel.connect.core.internal.util.ActionDispatcher;
import com.galbevel.connect.core.internal.util.AppLifecycle;
import com.galbevel.connect.core.internal.util.BitmapLoaderTask;
import com.galbevel.connect.core.internal.util.ClientConfig;
import com.galbevel.connect.core.internal.util.ClientDatabase;
import com.galbevel.connect.core.internal.util.IntentCleaner;
import com.galbevel.connect.core.internal.util.MessageParser;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.rtm.RtmConnectionHelper;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@code ICMessagingReceiver} is used to process and observe received messages and messaging connection status changes.
 * To capture these, you must extend from this class and implement
 * {@link #onMessageReceived(Context, ICMessage)}; {@link #onConnectionStatusChanged(Context, ICConnectionStatus, ICException)} may be overridden as well.
 * <p/>
 * The broadcast receiver must also be registered in the application's manifest.
 */
public abstract class ICMessagingReceiver extends BroadcastReceiver {

    /**
     * XOR key used by decode(): it is multiplied by each character's index within the string, and
     * only the low 16 bits of the result survive the cast to char.
     */
    private static long stringKey = -210414444865400743L;
    /**
     * Filled once by the static initializer with 822 chars and only read afterwards. Each decode()
     * call reads the slice from offset to offset + length - 1, so that sum must stay below 822.
     * For example, decode(x, 46, 776) reads indices 776 to 821, the last slot.
     */
    private static char[] stringTable;

    /**
     * Passed to RtmConnectionHelper.register from the push branch. onStart connects the transport
     * when RTM is supported and not yet connected. onEnd disconnects it when the app is in the
     * background or the client is unconfigured. Both methods touch ICMessaging.getInstance() only
     * after the isStarted() check.
     */
    private final RtmConnectionHelper.RtmConnectionListener connectionListener = new RtmConnectionHelper.RtmConnectionListener() {
        /**
         * Listener to handle application status connection
         */
        @Override
        public final void onStart() {
            if (ICMessaging.isStarted()) {
                ICMessaging messaging = ICMessaging.getInstance();
                // don't tell messaging to connect if RTM is not enabled
                if (messaging.isRTMFeatureSupported() && messaging.getConnectionStatus() != ICConnectionStatus.Connected) {
                    // Called only when both conditions above hold, so an already connected
                    // transport is not connected again.
                    messaging.connectTransport();
                }
            }
        }

        /**
         * Listener to handle the application end status connection
         */
        @Override
        public final void onEnd() {
            if (ICMessaging.isStarted()) {
                ICMessaging messaging = ICMessaging.getInstance();
                // disconnect when the app is in the background or the client is not configured
                if (!AppLifecycle.isForeground() || !ClientConfig.isConfigured()) {
                    // Either condition alone is enough to disconnect, so a configured client that
                    // moves to the background still drops the transport.
                    messaging.disconnectTransport();
                }
            }
        }

    };

    static {
        try {
            // The table is built by reading ISO-8859-1 bytes as a big-endian char view, with two
            // bytes per char, and copying 822 chars.
            char[] table = new char[822];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 822);
            stringTable = table;
        } catch (Throwable thrown) {
            // getBytes declares the checked UnsupportedEncodingException, and sneakyThrow lets it
            // leave the static initializer without a throws clause, so class initialization fails.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the {@link ICNotificationFactory} used to construct push notifications for received messages.
     *
     * @return The notification factory.
     */
    protected abstract ICNotificationFactory getNotificationFactory();

    /**
     * Method is called when a new message is received.
     * <p/>
     * Implement this method to handle custom behavior when a new message has been received.
     *
     * @param context The context that was passed to the {@link BroadcastReceiver#onReceive(Context, android.content.Intent)} method.
     * @param message The message received.
     */
    protected abstract void onMessageReceived(Context context, ICMessage message);

    /**
     * Called when the state of the service has changed providing the new {@link ICConnectionStatus} status enum.
     * <p/>
     * Override this method if you wish to capture information on the status of the messaging service.
     *
     * @param context The context that was passed to the {@link BroadcastReceiver#onReceive(Context, android.content.Intent)} method.
     * @param status  The new connection service status.
     * @param error   The error if any associated with the status.
     */
    protected void onConnectionStatusChanged(Context context, ICConnectionStatus status, ICException error) {
        // The default body only writes a log entry when MESSAGING logging is loggable. A subclass
        // that overrides this replaces that logging unless it calls super.
        if (PrefsStore.isLoggable(LogCategory.MESSAGING)) {
            PrefsStore.log(LogCategory.MESSAGING, decode('\0', 19, 0).intern(), decode('\u55db', 38, 19).intern() + status);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // onReceive is final, so subclasses cannot change the routing. Until IMIconnect is started
        // every intent is dropped, including connection status events.
        if (!IMIconnect.isStarted()) return;

        // Log-only action: the JSON string extra is logged when it is non-empty and MESSAGING
        // logging is enabled. No listener or hook is called.
        if (intent.getAction().equals(decode('\u926b', 43, 57).intern())) {
            String json = intent.getExtras().getString(decode('\uaed9', 15, 306).intern());
            if (!TextUtils.isEmpty(json) && PrefsStore.isEnabled(LogCategory.MESSAGING, true)) {
                PrefsStore.log(LogCategory.MESSAGING, decode('\0', 15, 321).intern(), json);
            }
            return;
        }
        // Push-message branch. Every outcome inside it ends in the return below, so a push intent
        // never reaches the later branches.
        if (intent.getAction().equals(decode('\u6188', 54, 100).intern())) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                // Without this type extra nothing is built, logged or shown, but the branch still
                // returns.
                String type = intent.getStringExtra(decode('\u62bb', 5, 336).intern());
                if (type != null) {
                    if (PrefsStore.isEnabled(LogCategory.MESSAGING, true)) {
                        // The JSON copy of every extra exists only for the log line. A value that
                        // JSONObject.put rejects is printed and skipped, while the other keys are
                        // kept.
                        JSONObject messageJson = new JSONObject();
                        // Try to parse the message manually into json
                        Set<String> keys = extras.keySet();
                        for (String key : keys) {
                            try {
                                messageJson.put(key, extras.get(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        PrefsStore.log(LogCategory.MESSAGING, decode('\0', 19, 0).intern(), decode('\u58a5', 8, 527).intern() + messageJson.toString());
                    }
                    // The message is built before the checks below, because the RTM check needs
                    // its type and later steps read its transaction id, tags and extras.
                    final ICMessage message = buildMessage(intent, type);

                    // The RTM connection listener is registered only for MessageNotification
                    // messages while the app is in the foreground. Below Android O this always
                    // happens; from O on, a decoded extra must also equal a decoded constant.
                    if (message.getType() == ICMessageType.MessageNotification && AppLifecycle.isForeground()) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                                decode('\0', 4, 341).intern().equals(intent.getStringExtra(decode('\u2ff7', 12, 345).intern()))) {
                            // connect to RTM through the connection listener
                            RtmConnectionHelper.register(context, connectionListener);
                        }
                    }

                    // A non-empty actions extra goes to GeofenceIntentHandler. clear() runs only
                    // when handle() returns true. The return means these intents get no
                    // notification, no listener call and no onMessageReceived.
                    String actions = intent.getStringExtra(decode('\uc9ab', 12, 357).intern());
                    if (!TextUtils.isEmpty(actions)) {
                        if (GeofenceIntentHandler.handle(context, actions)) {
                            GeofenceIntentHandler.clear();
                        }
                        return; // actions do not qualify for a notification
                    }

                    PolicyManager policyMgr = PolicyManager.getInstance();
                    // The check ignores case and uses the same one-character constant that
                    // buildMessage compares, case-sensitively, against a different extra.
                    String action = intent.getStringExtra(decode('\u6b87', 12, 369).intern());
                    if (null != action && action.equalsIgnoreCase(decode('\u4824', 1, 381).intern())) {
                        try {
                            // The raw policy JSON is applied when present. Any exception,
                            // including a JSON parse error, is logged under ERROR. The branch
                            // returns either way, so policy pushes are never shown or delivered to
                            // listeners.
                            final String rawPolicy = intent.getStringExtra(decode('\ubad2', 10, 382).intern());
                            if (!TextUtils.isEmpty(rawPolicy)) {
                                JSONObject policyData = new JSONObject(rawPolicy);
                                policyMgr.apply(policyData);
                            }
                        } catch (Exception e) {
                            if (PrefsStore.isEnabled(LogCategory.ERROR, true)) {
                                PrefsStore.log(LogCategory.ERROR, decode('\0', 19, 0).intern(), decode('\0', 22, 392).intern() + e.toString());
                            }
                        }
                        return;
                    }

                    // Delivery is stamped with the current time and recorded only for messages
                    // that carry a transaction id. This happens before the push-enabled check, so
                    // it happens even when nothing is shown.
                    if (null != message.getTransactionId()) {
                        message.setDeliveredAt(new Date());
                        IntentCleaner.record(context, message);
                    }

                    // When push is enabled check for images to load for the notification
                    if (policyMgr.getPolicy().getOptions().isPushEnabled()) {
                        Bundle data = message.getCustomTags();
                        Bundle ePayload = message.getExtras();

                        // The image URL comes from the message extras and the sound from its
                        // custom tags. A value in either one triggers the asynchronous loader.
                        String urlImage = (null == ePayload) ? null : ePayload.getString(decode('\0', 7, 718).intern(), null);
                        String sound = (null == data) ? null : data.getString(decode('\uafc7', 8, 725).intern(), null);
                        boolean retrieveImage = (com.helper.util.text.TextChecks.hasValue(sound) || com.helper.util.text.TextChecks.hasValue(urlImage));

                        if (retrieveImage) {
                            // Only the values that are present are put into the task parameters,
                            // under the same decoded keys used to read them.
                            Map<String, String> taskParams = new HashMap<>();
                            if (com.helper.util.text.TextChecks.hasValue(urlImage)) taskParams.put(decode('\0', 7, 718).intern(), urlImage);
                            if (com.helper.util.text.TextChecks.hasValue(sound)) taskParams.put(decode('\uafc7', 8, 725).intern(), sound);

                            BitmapLoaderTask task = new BitmapLoaderTask(context);
                            // On this path the notification, the log line, the listener call and
                            // onMessageReceived all run when the task completes, after onReceive
                            // has returned. Any exception there is only printed. The callback's
                            // context parameter shadows the outer one.
                            task.setListener(new BitmapLoaderTask.TaskCompletedListener() {
                                @Override
                                public void onTaskCompleted(Context context, Bitmap bitmapImage, Bitmap bitmapIcon) {
                                    try {
                                        showNotification2(message, context, bitmapImage, bitmapIcon);

                                        if (PrefsStore.isLoggable(LogCategory.MESSAGING)) {
                                            PrefsStore.log(LogCategory.MESSAGING, decode('\0', 19, 0).intern(), decode('\0', 22, 414).intern() + message.toString());
                                        }

                                        // update listeners
                                        if (ICMessaging.isStarted()) {
                                            ICMessaging.getInstance().notifyMessageReceived(message);
                                        }
                                        onMessageReceived(context, message);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Starting the task is the last step on this path. The block below is
                            // skipped because retrieveImage is still true.
                            task.execute(taskParams);
                        }

                        if (!retrieveImage) {
                            // Synchronous path: the notification is shown without bitmaps, then
                            // listeners and the hook run in the same order as the asynchronous
                            // path.
                            showNotification2(message, context, null, null);

                            if (PrefsStore.isLoggable(LogCategory.MESSAGING)) {
                                PrefsStore.log(LogCategory.MESSAGING, decode('\0', 19, 0).intern(), decode('\0', 22, 414).intern() + message.toString());
                            }

                            // update listeners
                            if (ICMessaging.isStarted()) {
                                ICMessaging.getInstance().notifyMessageReceived(message);
                            }
                            onMessageReceived(context, message);
                        }
                    }

                }
            }
            return;
        }
        // Notification action click: the action id is read, and the incoming intent is limited to
        // this app's package before ActionMapper receives it. A new broadcast with a decoded
        // action is sent first.
        if (intent.getAction().equals(decode('\ub511', 45, 154).intern())) {
            String actionId = intent.getStringExtra(decode('\ue8ea', 6, 670).intern());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(new Intent(decode('\0', 42, 676).intern()));

            ActionMapper.mapAction(context, actionId, intent);
            return;
        }
        // Extras are read before the action test. Any action other than the decoded event action
        // is ignored by the return below.
        final Bundle extras = intent.getExtras();
        if (!intent.getAction().equals(decode('\u330f', 35, 199).intern())) {
            return;
        }
        // The event type selects the path. The first constant skips to the connection status
        // handling at the end, the second handles message data, and any other value just returns.
        String eventType = extras.getString(decode('\0', 40, 234).intern());
        if (!decode('\0', 18, 274).intern().equals(eventType)) {
            if (decode('\ua5de', 14, 292).intern().equals(eventType)) {
                Bundle params = intent.getExtras();
                // Status defaults to an empty string so that contains() below has a non-null
                // receiver.
                String status = params.getString(decode('\0', 31, 535).intern(), "");
                String data = StringUtils.nullSafe(params.getString(decode('\u8134', 25, 566).intern()));
                PolicyManager policyMgr = PolicyManager.getInstance();

                // Status carrying this marker is a policy message. It is parsed with the false
                // flag, and its nested policy object is applied only when the message is not a
                // duplicate and needs an ack. Nothing is stored and no listener is called.
                if (status.contains(decode('\u2cce', 15, 591).intern())) {
                    ICMessage message = MessageParser.parse(data, false);
                    // message should be valid but just in case it is null the instance will be ignored.
                    if (null != message) {
                        if (!ClientDatabase.getInstance(context).isDuplicate(message.getTransactionId(), message.getType()) && message.isAckRequired()) {
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject json = new JSONObject(data);
                                    // getJSONObject throws when the key is missing. The catch
                                    // below logs that under ERROR, and the policy stays unchanged.
                                    JSONObject policyData = json.getJSONObject(decode('\ubad2', 10, 382).intern());
                                    policyMgr.apply(policyData);
                                }
                            } catch (Exception e) {
                                if (PrefsStore.isEnabled(LogCategory.ERROR, true)) {
                                    PrefsStore.log(LogCategory.ERROR, decode('\0', 19, 0).intern(), decode('\0', 22, 392).intern() + e.toString());
                                }
                            }
                        }
                    }
                } else if (policyMgr.getPolicy().getOptions().isRtmEnabled()) {
                    ICMessage message = MessageParser.parse(data);
                    // message should be valid but just in case it is null the instance will be ignored.
                    if (null != message) {
                        // Duplicates are detected from the transaction id together with the type,
                        // and are dropped before any stamping, storing or callback.
                        if (ClientDatabase.getInstance(context).isDuplicate(message.getTransactionId(), message.getType())) {
                            // duplicate messages will be ignored
                            return;
                        }

                        ICMessageType type = message.getType();
                        // Only Republish and ReadReceipt messages are filtered as echoes of this
                        // client, and only when device id, user id and default subject all match.
                        if ((type == ICMessageType.Republish || type == ICMessageType.ReadReceipt)
                                && ClientConfig.getDeviceId().equals(message.getRemoteId()) && ClientConfig.getUserId().equals(message.getUserId()) && ClientConfig.getDefaultSubject().equals(message.getSubject())) {
                            // a message originating from this device and user is ignored
                            if (PrefsStore.isEnabled(LogCategory.MESSAGING, true)) {
                                PrefsStore.log(LogCategory.MESSAGING, decode('\0', 19, 0).intern(), decode('\0', 64, 606).intern() + message.toString());
                            }
                            return;
                        }

                        // Receipts, republishes, typing indicators and thread updates keep their
                        // own delivery data. Every other type is stamped as delivered now and
                        // recorded.
                        switch (type) {
                            case DeliveryReceipt:
                            case ReadReceipt:
                            case Republish:
                            case TypingStart:
                            case TypingStop:
                            case ThreadUpdate:
                                break;

                            default:
                                message.setDeliveredAt(new Date());
                                IntentCleaner.record(context, message);
                                break;
                        }
                        // The channel is set to AppMessaging whatever MessageParser set, so
                        // push-built and event-built messages can be told apart.
                        message.setChannel(ICMessageChannel.AppMessaging);

                        if (PrefsStore.isLoggable(LogCategory.MESSAGING)) {
                            PrefsStore.log(LogCategory.MESSAGING, decode('\0', 19, 0).intern(), decode('\0', 22, 414).intern() + message.toString());
                        }

                        // persist any received message except typing indicators into the messages database
                        if (ICMessaging.isStarted()) {
                            // Storage rules: typing indicators are never stored, and thread
                            // updates save only the thread. Receipts update the stored original;
                            // all other messages save their thread, if any, and then themselves.
                            boolean typing = (message.getType() == ICMessageType.TypingStart || message.getType() == ICMessageType.TypingStop);
                            if (!typing) {
                                ICMessageStore store = ICMessaging.getMessageStore();
                                if (null != store) {
                                    if (message.getType() == ICMessageType.ThreadUpdate) {
                                        storeThreadUpdate(message, store);
                                    } else {
                                        boolean receipt = (message.getType() == ICMessageType.DeliveryReceipt || message.getType() == ICMessageType.ReadReceipt);
                                        if (!receipt) {
                                            storeThreadUpdate(message, store);
                                            store.saveMessage(message);
                                        } else {
                                            // A receipt for a transaction id that is not in the
                                            // store changes nothing in the store, but it still
                                            // reaches listeners below.
                                            ICMessage stored = store.loadMessage(message.getTransactionId());
                                            if (null != stored) {
                                                boolean read = (message.getType() == ICMessageType.ReadReceipt);
                                                if (read) {
                                                    Date readAt = message.getReadAt();
                                                    // When the receipt has no read time, the submission
                                                    // time is used. For example, a ReadReceipt with
                                                    // readAt null and submittedAt 10:05 sets the stored
                                                    // message's readAt to 10:05.
                                                    stored.setReadAt((readAt == null) ? message.getSubmittedAt() : readAt);
                                                } else {
                                                    Date deliveryAt = message.getDeliveredAt();
                                                    stored.setDeliveredAt((deliveryAt == null) ? message.getSubmittedAt() : deliveryAt);
                                                }
                                                store.saveMessage(stored);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // update listeners
                        if (ICMessaging.isStarted()) {
                            // Every message that passes the duplicate and echo checks reaches
                            // listeners and then onMessageReceived, typing indicators included.
                            ICMessaging.getInstance().notifyMessageReceived(message);
                        }
                        onMessageReceived(context, message);
                    }
                }
            }
            return;
        }
        // Connection status path. getSerializable returns null for an absent key, so status and
        // error may be null when they reach the callbacks.
        Bundle params = intent.getExtras();
        ICConnectionStatus status = (ICConnectionStatus) params.getSerializable(decode('\0', 43, 733).intern());
        ICException error = (ICException) params.getSerializable(decode('\u4796', 46, 776).intern());
        if (ICMessaging.isStarted()) {
            // update listeners
            ICMessaging.getInstance().notifyConnectionStatusChanged(status, error);
        }
        // The hook runs even when ICMessaging is not started, after the listeners when it is.
        onConnectionStatusChanged(context, status, error);
    }

    /**
     * Maps string extras of a push intent onto a new ICMessage. The channel defaults to Push and
     * the type to Message. Optional fields such as priority, body and thread are set only when
     * their extras are present and valid.
     */
    private static ICMessage buildMessage(Intent intent, String type) {
        ICMessage message = new ICMessage();
        message.setTransactionId(intent.getStringExtra(decode('\u4c67', 3, 436).intern()));
        if (null != intent.getStringExtra(decode('\0', 8, 439).intern())) {
            // A non-numeric priority makes Integer.valueOf throw NumberFormatException, which is
            // not caught here and leaves onReceive.
            message.setPriority(Integer.valueOf(intent.getStringExtra(decode('\0', 8, 439).intern())));
        }
        String body = intent.getStringExtra(decode('\u755e', 5, 447).intern());
        if (StringUtils.isValid(body)) {
            message.setBody(body);
        }
        // A thread extra that is not valid JSON is ignored, and the message then has no thread.
        String thread = intent.getStringExtra(decode('\0', 6, 452).intern());
        if (!TextUtils.isEmpty(thread)) {
            try {
                JSONObject first = new JSONObject(thread);
                ICThread parsed = ICThread.fromJSON(first);
                message.setThread(parsed);
            } catch (JSONException ignore) {
            }
        }

        // The arguments JSON becomes the extras Bundle. A nested bundle under the custom-tags key
        // is moved to setCustomTags and removed from the extras, so it appears in only one place.
        String args = intent.getStringExtra(decode('\0', 6, 458).intern());
        Bundle arguments = null;
        if (!TextUtils.isEmpty(args)) {
            try {
                JSONObject obj = new JSONObject(args);
                arguments = com.helper.util.JsonBundles.toBundle(obj);

                Bundle customTags = arguments.getBundle(decode('\0', 10, 464).intern());
                message.setNotes(obj.optString(decode('\ue552', 21, 474).intern()));
                if (null != customTags) {
                    arguments.remove(decode('\0', 10, 464).intern());
                    message.setCustomTags(customTags);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The extras are never null: an empty Bundle is used when the arguments extra is absent or
        // did not parse before the Bundle was created.
        if (arguments == null) arguments = new Bundle();
        message.setExtras(arguments);
        String topic = intent.getStringExtra(decode('\u93c2', 8, 495).intern());
        String subject = intent.getStringExtra(decode('\0', 8, 503).intern());
        // Topic and subject are copied into the arguments bundle only when both are present; a
        // lone topic or subject is dropped.
        if ((null != topic) && (null != subject)) {
            arguments.putString(decode('\u93c2', 8, 495).intern(), topic);
            arguments.putString(decode('\0', 8, 503).intern(), subject);
        }
        // The type string that onReceive read is passed to setMessage.
        message.setMessage(type);
        message.setChannel(ICMessageChannel.Push);

        ICMessageType messageType = ICMessageType.Message;
        String action = StringUtils.nullSafe(intent.getStringExtra(decode('\0', 16, 511).intern()));
        // A match marks the message as MessageNotification and moves its channel to AppMessaging.
        // That type is what lets onReceive register the RTM listener.
        if (action.equals(decode('\u4824', 1, 381).intern())) {
            messageType = ICMessageType.MessageNotification;
            message.setChannel(ICMessageChannel.AppMessaging);
        }

        // clearPersistent runs before setType, and the type is the last field set before
        // returning.
        message.clearPersistent();
        message.setType(messageType);
        return message;
    }

    /**
     * Nothing is shown when the subclass factory returns null or when it returns no notification.
     * The id is taken from ActionDispatcher before creation, so the factory and the display call
     * use the same id, and the id is used up even if no notification is made.
     */
    final void showNotification2(ICMessage message, Context context, Bitmap bitmapmage, Bitmap bitmapIcon) {
        ICNotificationFactory factory = getNotificationFactory();
        if (factory == null) return;

        int id = ActionDispatcher.nextNotificationId();
        Notification notification = factory.createNotification(context, message, id, bitmapmage, bitmapIcon);
        if (notification == null) return;

        ActionDispatcher.showNotification(context, id, notification);
    }

    /**
     * Store a thread update.
     * The thread's update timestamp is moved to the message's submission time when it has none
     * or when the message was submitted after it.
     *
     * @param message The message to be stored.
     * @param store   The thread store.
     */
    private static void storeThreadUpdate(ICMessage message, ICMessageStore store) {
        // Messages without a thread are skipped, so ordinary messages can always be passed here.
        ICThread thread = message.getThread();
        if (thread == null) return;

        Date udpatedAt = thread.getUpdatedAt();
        Date submittedAt = message.getSubmittedAt();
        // For example, a thread updated at 10:00 with a message submitted at 10:05 moves to 10:05.
        // A message submitted at 09:55 leaves 10:00 in place. The thread is saved in both cases.
        if (null == udpatedAt || submittedAt.after(udpatedAt)) {
            thread.setUpdatedAt(submittedAt);
        }
        store.saveThread(thread);
    }

    // Decodes a string from the static string table.
    static String decode(char mask, int length, int offset) {
        // Each output char is the table char at offset + i, XORed with i times stringKey and with
        // the mask, then cut to 16 bits. A '\0' mask leaves only the key term. Callers intern the
        // result, so equal decodes share one String instance.
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            chars[index] = (char) (int) (stringTable[offset + index] ^ index * stringKey ^ mask);
            index++;
        }
        return new String(chars);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, escape without a throws
     * declaration. The RuntimeException return type lets callers write throw sneakyThrow(...) so
     * the compiler sees the branch end. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
