/*
 * Acts as the single entry point for app messaging. It owns the real-time transport and connects
 * or disconnects it as policy and the app's foreground state change. It checks publish, fetch and
 * topic requests before handing them to RequestDispatcher. Results come back through callbacks,
 * and the wrappers here and in ICMessaging$1 and $3 save returned messages and threads to the
 * static messageStore when one is set. getInstance creates the instance only after IMIconnect has
 * started. shutdown unregisters the listeners and tears the transport down on a background task,
 * and the instance is cleared only when that task finishes.
 */
package com.galbevel.connect.core.messaging;

import android.os.Build;
import android.text.TextUtils;

import com.cipher.runtime.CipherMixer;
import com.cipher.runtime.CipherStep;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICFetchMessagesCallback;
import com.galbevel.connect.core.callbacks.ICFetchThreadsCallback;
import com.galbevel.connect.core.callbacks.ICMessagingListener;
import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.callbacks.ICSubscribeTopicCallback;
import com.galbevel.connect.core.callbacks.ICUnsubscribeTopicCallback;
import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.enums.ICMessageChannel;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.api.requests.RequestDispatcher;
import com.galbevel.connect.core.internal.context.AppContext;
import com.galbevel.connect.core.internal.log.PrefsStore;
import com.galbevel.connect.core.internal.log.category.LogCategory;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.PolicyState;
import com.galbevel.connect.core.internal.policy.PolicyUpdateListener;
import com.galbevel.connect.core.internal.policy.model.diff.PolicyDiff;
import com.galbevel.connect.core.internal.policy.model.rules.PolicyRules;
import com.galbevel.connect.core.internal.push.PushHelper;
import com.galbevel.connect.core.internal.rtm.transport.MqttTransport$2;
import com.galbevel.connect.core.internal.rtm.transport.connection.RtmConnection;
import com.galbevel.connect.core.internal.util.AppLifecycle;
import com.galbevel.connect.core.internal.util.ClientConfig;
import com.galbevel.connect.core.internal.util.ListenerList;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.nio.ByteBuffer;
import java.util.Date;

public class ICMessaging {

    /**
     * Stays null until getInstance succeeds, and is reset only by the shutdown completion wrapper,
     * so isStarted stays true while a shutdown is still running.
     */
    private static ICMessaging instance;
    /**
     * Package-visible so the callback classes in this package can read it when a reply arrives;
     * null turns off all saving.
     */
    static ICMessageStore messageStore;
    private static final long STRING_KEY = -2976607159228919976L;
    private static char[] encodedStrings;
    /**
     * Null when creation failed in the constructor, or after shutdown. Every use checks for null,
     * and ensureInitialized turns null into a NotInitialized error for publishMessage.
     */
    RtmConnection transport = null;
    /**
     * Notifications iterate this while holding a lock on the list itself.
     */
    private final ListenerList<ICMessagingListener> listeners = new ListenerList<>();
    /**
     * Package-visible so the shutdown task can remove it from PolicyManager.
     */
    PolicyUpdateListener policyListener;
    /**
     * Removed from AppLifecycle in shutdown before the background teardown starts.
     */
    private final AppLifecycle.AppLifecycleListener lifecycleListener;

    // Loads the encoded string table.
    static {
        try {
            // 1164 chars covers every range decrypt is asked for; the highest, offset 1130 with
            // length 34, ends at index 1163.
            char[] data = new char[1164];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(data, 0, 1164);
            encodedStrings = data;
        } catch (Throwable thrown) {
            // Any failure here is rethrown unchanged, so class initialization fails and the class
            // cannot be used.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Order matters: the lifecycle listener is registered first, then the transport is created,
     * then the policy listener is registered and an early connect may happen. Both listener
     * callbacks guard against a null transport.
     */
    private ICMessaging() {
        // Listen for policy changes and reconnect or disconnect the transport accordingly.
        policyListener = new PolicyUpdateListener() {
            private static final char KEY_A = '\u1507';
            private static final char KEY_B = '\ue537';
            private static final char KEY_C = '\u59a8';
            private static final char KEY_D = '\u3aa2';

            @Override
            public void onPolicyUpdate(PolicyState oldPolicyState, PolicyState newPolicyState) {
                PolicyDiff diff = newPolicyState.getDiff();

                if (PrefsStore.shouldLog(LogCategory.DEBUG, true)) {
                    PrefsStore.log(LogCategory.DEBUG, decode("").intern(), decode("").intern() + diff.isPushChanged() + decode("").intern() + diff.isRtmChanged());
                }

                // A push change clears push state whether or not RTM changed.
                if (diff.isPushChanged()) {
                    PushHelper.clear(null);
                }

                // When the new diff reports an RTM change and ClientConfig allows RTM, the
                // transport is restarted. When the diff reports no RTM change, a connected
                // transport is disconnected.
                if (diff.isRtmChanged()) {
                    if (ClientConfig.isRtmAllowed()) {
                        // Nothing to do if RTM was already on and no relevant setting changed.
                        if (oldPolicyState.getDiff().isRtmChanged() && !policyChanged(oldPolicyState, newPolicyState)) {
                            return;
                        }
                        // Bounce the transport to pick up the changes.
                        if (transport != null && transport.isConnected()) {
                            // Disconnects only when connected, then connects with the new policy's
                            // enabled flag.
                            disconnectTransport();
                        }
                        connectTransport();
                    }
                } else if (transport != null && transport.isConnected()) {
                    // RTM is off, so disconnect the transport.
                    disconnectTransport();
                }
            }

            // Works on pairs of chars through CipherStep.apply with the four keys, so the input
            // length must be even, because index i+1 is read on every step.
            private String decode(String data) {
                char[] input = data.toCharArray();
                char[] output = new char[input.length];
                char[] pair = new char[2];
                for (int i = 0; i < input.length; i += 2) {
                    pair[0] = input[i];
                    pair[1] = input[i + 1];
                    CipherStep.apply(pair, KEY_A, KEY_B, KEY_C, KEY_D);
                    output[i] = pair[0];
                    output[i + 1] = pair[1];
                }
                // The first decoded char holds the text length.
                return new String(output, 1, output[0]);
            }
        };

        // Monitor application lifecycle changes to detect foreground/background transitions for app.
        lifecycleListener = new AppLifecycle.AppLifecycleListener() {

            // Reconnect the transport when the app comes to the foreground.
            @Override
            public void onEnterForeground() {
                // If RTM allowed and device supported, connect transport if not already connected or
                // connecting.
                if (ClientConfig.isRtmAllowed() && isRTMFeatureSupported()) {
                    // Get latest status from transport.
                    ICConnectionStatus status = (transport != null) ? transport.getStatus() : ICConnectionStatus.None;
                    // Skipping Connected and Connecting keeps repeated foreground events from
                    // starting a second connect. A null transport gives None, and connectTransport
                    // then does nothing.
                    if (status != ICConnectionStatus.Connected && status != ICConnectionStatus.Connecting) {
                        connectTransport();
                    }

                }
            }

            // Disconnect the transport when the app goes to the background.
            @Override
            public void onEnterBackground() {
                // Runs without checking policy; it is a no-op when there is no transport, and
                // otherwise it also marks ClientConfig inactive.
                disconnectTransport();
            }
        };

        AppLifecycle.addListener(lifecycleListener);

        try {
            // A failure is only logged and leaves transport null, so the instance still exists but
            // publishMessage fails with NotInitialized.
            this.transport = MqttTransport$2.create(AppContext.getContext());
        } catch (Exception ex) {
            if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                PrefsStore.log(LogCategory.ERROR, decrypt('\u620f', 11, 0).intern(), decrypt('\u5c7b', 28, 758).intern() + ex.getMessage());
            }
        }

        // Register for policy changes.
        PolicyManager policy = PolicyManager.getInstance();
        if (policy != null) {
            policy.addListener(policyListener);
            // If enabled, and less than Oreo, attempt to connect transport.
            if (ClientConfig.isRtmAllowed() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PolicyState policyState = policy.getState();
                // On Oreo and later no connect happens here, and onEnterForeground or a policy
                // update connects instead. On earlier versions the current diff must report an RTM
                // change and a transport must exist.
                if (policyState != null && policyState.getDiff().isRtmChanged() && this.transport != null) {
                    this.transport.connect(PolicyManager.getInstance().getState().getSettings().isEnabled());
                }
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls build one instance. It returns null and
     * logs while IMIconnect has not started, so callers must handle null.
     */
    public synchronized static ICMessaging getInstance() {
        if (instance == null) {
            if (IMIconnect.isStarted()) {
                instance = new ICMessaging();
            } else {
                if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                    PrefsStore.log(LogCategory.ERROR, decrypt('\u620f', 11, 0).intern(), decrypt('\udc3c', 28, 11).intern());
                }
            }
        }

        return instance;
    }

    /**
     * Only delete the underlying instance of the messaging service and its listeners. Cannot
     * remove any underlying content stored so must rely on other means.
     */
    public synchronized static void shutdown(ICShutdownCallback callback) {
        // With no instance, the callback fires at once on the calling thread. Otherwise the
        // wrapper below clears the instance only after the background task finishes, then forwards
        // to the caller's callback.
        if (instance != null) {
            ICMessaging messaging = instance;

            ICShutdownCallback callbackOverride = new ICShutdownCallback() {
                @Override
                public void onShutdownComplete() {
                    // Runs from the task's onPostExecute, which AsyncTask delivers on the main
                    // thread.
                    instance = null;
                    if (callback != null) {
                        callback.onShutdownComplete();
                    }
                }
            };

            // Stop listening to the app lifecycle.
            AppLifecycle.removeListener(messaging.lifecycleListener);

            // Do the lengthy shutdown off the main thread.
            new ICMessaging$5(messaging, callbackOverride).execute();
        } else {
            if (callback != null) {
                callback.onShutdownComplete();
            }
        }
    }

    public synchronized static boolean isStarted() {
        return instance == null ? false : true;
    }

    /**
     * Sets the store used to persist messages and threads.
     */
    public synchronized static void setMessageStore(ICMessageStore store) {
        // Pending reply callbacks read the field when they run, so a store set here also applies
        // to requests already in flight.
        messageStore = store;
    }

    /**
     * Get the local storage interface in use by the service.
     */
    public synchronized static ICMessageStore getMessageStore() {
        return messageStore;
    }

    /**
     * Only indicates whether the transport is connected to the server. Returns false if
     * transport is not initialized.
     */
    public boolean isConnected() {
        // The result is logged at debug level before it is returned.
        boolean connected = (transport != null) ? transport.isConnected() : false;

        if (PrefsStore.isLoggable(LogCategory.DEBUG)) {
            PrefsStore.log(LogCategory.DEBUG, decrypt('\u620f', 11, 0).intern(), decrypt('\0', 24, 60).intern() + ((connected) ? decrypt('\u99bc', 9, 84) : decrypt('\u13fe', 13, 93)).intern());
        }

        return connected;
    }

    /**
     * Retrieve the current status of the realtime transport (connected/disconnected etc).
     */
    public ICConnectionStatus getConnectionStatus() {
        // Reports None when no transport exists.
        ICConnectionStatus status = (transport != null) ? transport.getStatus() : ICConnectionStatus.None;

        if (PrefsStore.isLoggable(LogCategory.DEBUG)) {
            PrefsStore.log(LogCategory.DEBUG, decrypt('\u620f', 11, 0).intern(), decrypt('\ud4d5', 32, 106).intern() + status);
        }

        return status;
    }

    /**
     * Publishes the message to its thread. The result is reported through the callback.
     */
    public void publishMessage(ICMessage message, ICPublishMessageCallback callback) {
        // Validate message thread.
        try {
            // The checks run in order: context ready, RTM supported, transport present, then the
            // message, thread, thread id and thread type. The first failure is the one reported.
            AppContext.checkInitialized();
            ensureRtmSupported();
            ensureInitialized();

            if (message == null) {
                throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\0', 34, 138).intern());
            }
            ICThread thread = message.getThread();
            if (thread == null) {
                throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\u8e07', 25, 1011).intern());
            }
            if (TextUtils.isEmpty(thread.getId())) {
                throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\0', 28, 1036).intern());
            }
            // Assumes getType() is non-null; only its string id is tested for emptiness.
            if (TextUtils.isEmpty(thread.getType().toStringId())) {
                throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\u9c09', 30, 1064).intern());
            }
        } catch (ICException localException) {
            // Every validation failure lands here. The message is marked NotSent only when a
            // callback is present; without one the error is just logged.
            if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                PrefsStore.logError(LogCategory.ERROR, decrypt('\u620f', 11, 0).intern(), decrypt('\0', 16, 172).intern(), localException);
            }

            // Exit early due to client side failures.
            if (callback != null) {
                // Update message status to indicate that message not sent.
                if (message != null) {
                    message.setStatus(ICMessageStatus.NotSent);
                }
                callback.onPublishMessageComplete(message, localException);
            }
            return;
        }

        if (PrefsStore.isLoggable(LogCategory.DEBUG)) {
            PrefsStore.log(LogCategory.DEBUG, decrypt('\u620f', 11, 0).intern(), decrypt('\u278f', 19, 188).intern() + message.toString());
        }

        // Tag as sent from the local device using our information.
        message.setRemoteId(ClientConfig.getDeviceId());
        message.setUserId(ClientConfig.getUserId());

        message.setSubject(ClientConfig.getAppSubject());
        // The channel is overwritten with AppMessaging whatever value the caller set.
        message.setChannel(ICMessageChannel.AppMessaging);

        // If thread is in closed status, need to update status before publishing.
        if (message.getThread().getStatus() == ICThreadStatus.Closed) {
            // Update the thread first, then publish the message from the callback.
            ICThread thread = message.getThread();

            ICUpdateThreadCallback updateThreadCallback = new ICUpdateThreadCallback() {
                private static final char XOR_KEY = '\u43b5';

                @Override
                public void onUpdateThreadComplete(ICThread thread, ICException ex) {
                    // On success a returned thread replaces the message's thread before
                    // publishing. On failure the error goes to the caller and the message status
                    // is not changed.
                    if (ex == null) {
                        if (thread != null) {
                            message.setThread(thread);
                        }
                        RequestDispatcher.publishMessage(message, new ICMessaging$1(ICMessaging.this, message, callback));
                    } else {
                        if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                            PrefsStore.logError(LogCategory.ERROR, decode("", "", "", -877006927, '\0').intern(), decode("", "", "", 0, '\ub651').intern(), ex);
                        }
                        if (callback != null) {
                            // Publish failed during thread prepare for update, return error.
                            callback.onPublishMessageComplete(message, ex);
                        }
                    }
                }

                // Copies key and counter, XORs the first key char with mask and adds delta to the
                // third counter char. It then mixes state for each index and XORs the input char
                // with state[(i + 3) % 4] and XOR_KEY. The key needs at least four chars and the
                // counter at least three.
                private String decode(String key, String counter, String data, int delta, char mask) {
                    char[] input = data.toCharArray();
                    char[] state = key.toCharArray();
                    char[] steps = counter.toCharArray();
                    state[0] = (char) (mask ^ state[0]);
                    steps[2] += (char) delta;
                    char[] output = new char[input.length];
                    for (int i = 0; i < input.length; i++) {
                        CipherMixer.mix(state, steps, i);
                        output[i] = (char) (input[i] ^ state[(i + 3) % 4] ^ XOR_KEY);
                    }
                    return new String(output);
                }
            };

            // This step checks null, type and id again before the update request. A failure is
            // routed through updateThreadCallback with a null thread, so the caller sees it as a
            // publish failure.
            try {
                AppContext.checkInitialized();
                ensureRtmSupported();
                validateThread(thread);
            } catch (ICException e) {
                if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                    PrefsStore.logError(LogCategory.ERROR, decrypt('\u620f', 11, 0).intern(), decrypt('\0', 14, 898).intern(), e);
                }
                updateThreadCallback.onUpdateThreadComplete(null, e);
                return;
            }

            // The ICMessaging$3 wrapper saves the thread as Active before the publish starts.
            RequestDispatcher.updateThread(thread, new ICMessaging$3(this, updateThreadCallback));
        } else {
            // Publish the message.
            RequestDispatcher.publishMessage(message, new ICMessaging$1(ICMessaging.this, message, callback));
        }
    }

    /**
     * Fetches messages of the given thread since the given date, up to the limit.
     * Fetched messages are saved to the message store, if one is set, and passed to the callback.
     */
    public void fetchMessages(String thread, Date since, int limit, ICFetchMessagesCallback callback) {
        // Results can only be delivered through the callback, so without one no request is sent.
        if (callback == null) {
            if (PrefsStore.isLoggable(LogCategory.VERBOSE)) {
                PrefsStore.log(LogCategory.VERBOSE, decrypt('\u620f', 11, 0).intern(), decrypt('\0', 44, 222).intern());
            }
            return;
        }

        ICException exception = null;

        try {
            AppContext.checkInitialized();
            ensureRtmSupported();
        } catch (ICException localException) {
            if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                PrefsStore.logError(LogCategory.ERROR, decrypt('\u620f', 11, 0).intern(), decrypt('\0', 15, 207).intern(), localException);
            }
            exception = localException;
        }

        // Exit early due to client side failures.
        if (exception != null && callback != null) {
            callback.onFetchMessagesComplete(null, false, exception);
            return;
        }

        // Messages are saved before the callback runs, so a listener that reads the store sees
        // them. Null or empty results are not saved, but the error and the exhausted flag are
        // still forwarded.
        RequestDispatcher.fetchMessages(thread, since, limit, new ICFetchMessagesCallback() {
            @Override
            public void onFetchMessagesComplete(ICMessage[] messages, boolean exhaustedRecords, ICException e) {
                if (messageStore != null && messages != null && messages.length > 0) {
                    messageStore.saveMessages(messages);
                }

                if (callback != null) {
                    callback.onFetchMessagesComplete(messages, exhaustedRecords, e);
                }
            }
        });
    }

    /**
     * Fetches threads since the given date, up to the limit.
     */
    public void fetchThreads(Date since, int limit, ICFetchThreadsCallback callback) {
        // Follows the same pattern as fetchMessages: nothing is sent without a callback, and
        // client-side failures are reported at once with null threads.
        if (callback != null) {
            ICException exception = null;
            try {
                AppContext.checkInitialized();
                ensureRtmSupported();
            } catch (ICException e) {
                if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                    PrefsStore.logError(LogCategory.ERROR, decrypt('\u620f', 11, 0).intern(), decrypt('\u88d3', 14, 266).intern(), e);
                }
                exception = e;
            }

            // Exit early due to client side failures.
            if (exception != null && callback != null) {
                callback.onFetchThreadsComplete(null, false, exception);
                return;
            }

            RequestDispatcher.fetchThreads(since, limit, new ICFetchThreadsCallback() {
                @Override
                public void onFetchThreadsComplete(ICThread[] threads, boolean exhaustedRecords, ICException e) {
                    // Threads are saved before the caller is told, and only when the array is
                    // non-empty.
                    if (messageStore != null && threads != null && threads.length > 0) {
                        messageStore.saveThreads(threads);
                    }

                    if (callback != null) {
                        callback.onFetchThreadsComplete(threads, exhaustedRecords, e);
                    }
                }
            });
        } else {
            if (PrefsStore.isLoggable(LogCategory.VERBOSE)) {
                PrefsStore.log(LogCategory.VERBOSE, decrypt('\u620f', 11, 0).intern(), decrypt('\u7395', 43, 280).intern());
            }
        }
    }

    /**
     * Unlike publish and fetch, this does not check RTM support. Only local failures are reported
     * from here; the dispatcher receives the callback as-is, even when it is null.
     */
    public void subscribeTopic(String topic, ICSubscribeTopicCallback callback) {
        ICException exception = null;
        try {
            AppContext.checkInitialized();

            if (TextUtils.isEmpty(topic)) {
                throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\0', 33, 492).intern());
            }

            if (PrefsStore.isLoggable(LogCategory.DEBUG)) {
                PrefsStore.log(LogCategory.DEBUG, decrypt('\u620f', 11, 0).intern(), decrypt('\0', 28, 541).intern() + topic);
            }

            RequestDispatcher.subscribeTopic(topic, callback);

        } catch (ICException e) {
            if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                PrefsStore.logError(LogCategory.ERROR, decrypt('\u620f', 11, 0).intern(), decrypt('\0', 16, 525).intern(), e);
            }

            exception = e;
        }

        // Because the callback is invoked synchronously here, a local failure reaches the caller
        // before this method returns.
        if (exception != null && callback != null) {
            callback.onSubscribeTopicComplete(topic, exception);
        }
    }

    /**
     * Unsubscribe from provided topic (string).
     */
    public void unsubscribeTopic(String topic, ICUnsubscribeTopicCallback callback) {
        // Uses the same validation and reporting as subscribeTopic, including the empty-topic
        // check.
        ICException exception = null;

        // Reject unsubscribe requests for invalid topics.
        try {
            AppContext.checkInitialized();

            if (TextUtils.isEmpty(topic)) {
                throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\0', 33, 492).intern());
            }

            if (PrefsStore.isLoggable(LogCategory.DEBUG)) {
                PrefsStore.log(LogCategory.DEBUG, decrypt('\u620f', 11, 0).intern(), decrypt('\u9ce4', 30, 587).intern() + topic);
            }

            RequestDispatcher.unsubscribeTopic(topic, callback);
        } catch (ICException e) {
            if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                PrefsStore.logError(LogCategory.ERROR, decrypt('\u620f', 11, 0).intern(), decrypt('\u7d2f', 18, 569).intern(), e);
            }
            exception = e;
        }

        if (exception != null && callback != null) {
            callback.onUnsubscribeTopicComplete(topic, exception);
        }
    }

    // Connect the transport using the current policy settings.
    final void connectTransport() {
        // Connects with the enabled flag of the current policy settings; PolicyManager, its state
        // and its settings must be non-null.
        if (transport != null) {
            transport.connect(PolicyManager.getInstance().getState().getSettings().isEnabled());
        }
    }

    // Disconnect the transport to close a link.
    final void disconnectTransport() {
        // Marks the client inactive only when a transport exists to disconnect.
        if (transport != null) {
            transport.disconnect();
            ClientConfig.setActive(false);
        }
    }

    private void ensureInitialized() throws ICException {
        // Only publishMessage calls this, so fetches and topic calls proceed without a transport.
        if (transport == null) {
            throw new ICException(ICErrorCode.NotInitialized, decrypt('\0', 37, 955).intern());
        }
    }

    // Verify device supports RTM capability.
    private void ensureRtmSupported() throws ICException {
        if (!isRTMFeatureSupported()) {
            throw new ICException(ICErrorCode.FeatureNotSupported, decrypt('\0', 19, 992).intern());
        }
    }

    /**
     * Returns the RTM flag of the current policy diff. PolicyManager, its state and its diff must
     * all be non-null. It is protected, so a subclass can override it.
     */
    protected boolean isRTMFeatureSupported() {
        // Check the current policy to see if RTM is on.
        PolicyManager policyManager = PolicyManager.getInstance();
        PolicyState policyState = policyManager.getState();
        PolicyDiff diff = policyState.getDiff();
        return diff.isRtmChanged();
    }

    /**
     * The checks run in a set order: null thread, then empty type id, then empty thread id, with a
     * separate error for each.
     */
    private static void validateThread(ICThread thread) throws ICException {
        if (thread == null) {
            throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\u8e07', 25, 1011).intern());
        } else if (TextUtils.isEmpty(thread.getType().toStringId())) {
            throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\0', 36, 1094).intern());
        } else if (TextUtils.isEmpty(thread.getId())) {
            throw new ICException(ICErrorCode.InvalidParameterValue, decrypt('\u8776', 34, 1130).intern());
        }
    }

    // Notify registered listeners.
    final void notifyMessageReceived(ICMessage message) {
        // Holding the list's lock keeps notifications from running at the same time, and null
        // entries are skipped.
        synchronized (listeners) {
            for (ICMessagingListener listener : listeners) {
                if (listener != null) {
                    listener.onMessageReceived(message);
                }
            }
        }
    }

    /**
     * Uses the same locking and null skipping as notifyMessageReceived.
     */
    final void notifyConnectionStatusChanged(ICConnectionStatus status, ICException exception) {
        synchronized (listeners) {
            for (ICMessagingListener listener : listeners) {
                if (listener != null) {
                    listener.onConnectionStatusChanged(status, exception);
                }
            }
        }
    }

    // Decides whether a policy update requires the transport to be restarted.
    static boolean policyChanged(PolicyState prev, PolicyState next) {
        // First, check for settings change.
        boolean restart = prev.getSettings().isEnabled() != next.getSettings().isEnabled();
        // If no settings change, check for version difference to indicate something changed.
        if (!restart) {
            // Example: if both states are enabled and both have version 3, but the RTM URLs
            // differ, rtmUrlChange makes the result true. If the enabled flags differ, the version
            // and rules are never read.
            restart = !prev.getMeta().getVersion().equals(next.getMeta().getVersion());
            // If the version is unchanged, compare the rules.
            if (!restart) {
                PolicyRules prevRules = prev.getRules();
                PolicyRules nextRules = next.getRules();

                // Each comparison calls equals on the previous state's value, so that value must
                // be non-null.
                boolean rtmUrlChange = !prevRules.getRtmUrl().equals(nextRules.getRtmUrl());
                boolean pushUrlChange = !prevRules.getPushUrl().equals(nextRules.getPushUrl());
                boolean topicChange = !prevRules.getTopics().equals(nextRules.getTopics());
                boolean rentChange = !prevRules.getRetention().equals(nextRules.getRetention());
                boolean flagChange = !prevRules.getFlags().equals(nextRules.getFlags());

                // Determine if restart is really needed.
                restart = (rtmUrlChange || pushUrlChange || topicChange || rentChange || flagChange);
            }
        }

        return restart;
    }

    /**
     * Reads length chars from encodedStrings starting at offset, and offset plus length must not
     * exceed 1164. Each char is XORed with i times STRING_KEY and with key, keeping the low 16
     * bits.
     */
    private static String decrypt(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ i * STRING_KEY ^ key);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so any throwable passes the compiler's
        // checked-exception rules. The RuntimeException return type lets a caller write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
