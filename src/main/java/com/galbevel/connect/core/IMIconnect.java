/*
 * Starts the SDK, registers and unregisters a device profile, and updates its user id or customer
 * id. startup must run first: it moves SdkState from INITIAL to STARTED, sets up the app context,
 * the secure and profile stores, the policy manager and its listener, event reporting, monitoring
 * and storage, and rebuilds the shared device profile from stored values. register, unregister and
 * updateProfileData check that state and report a failed check through the caller's callback
 * instead of throwing. On success they hand off to DeviceRegistration or ProfileService with a
 * nested callback class, which updates the shared static deviceProfile and the stores before it
 * notifies the caller. When messaging is running, it is shut down before an unregister or a user
 * id switch goes on.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbevel.connect.core.callbacks.ICRegistrationCallback;
import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.enums.ICDeviceProfileParam;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.SdkState;
import com.galbevel.connect.core.internal.app.AppContext;
import com.galbevel.connect.core.internal.app.AppInfo;
import com.galbevel.connect.core.internal.filemanager.FileManager;
import com.galbevel.connect.core.internal.geofence.GeofenceManager;
import com.galbevel.connect.core.internal.logging.ICLogger;
import com.galbevel.connect.core.internal.logging.scope.LogScope;
import com.galbevel.connect.core.internal.monitoring.MonitoringManager;
import com.galbevel.connect.core.internal.network.api.EventReporter;
import com.galbevel.connect.core.internal.network.api.ProfileService;
import com.galbevel.connect.core.internal.policy.Policy;
import com.galbevel.connect.core.internal.policy.PolicyListener;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.model.global.GlobalPolicy;
import com.galbevel.connect.core.internal.push.PushManager;
import com.galbevel.connect.core.internal.registration.DeviceRegistration;
import com.galbevel.connect.core.internal.rtm.transport.MqttTransportProvider;
import com.galbevel.connect.core.internal.rtm.transport.TopicManager;
import com.galbevel.connect.core.internal.rtm.transport.client.RtmClient;
import com.galbevel.connect.core.internal.storage.DataCache;
import com.galbevel.connect.core.internal.storage.ProfileStore;
import com.galbevel.connect.core.internal.storage.SecureStore;
import com.galbevel.connect.core.internal.storage.StorageInitializer;
import com.galbevel.connect.core.internal.storage.StoreManager;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.store.ICMessageStore;
import com.thirdparty.agent.Agent;
import com.thirdparty.agent.AgentConfig;
import com.thirdparty.cipher.CharBlockCipher;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Main class of the library used for initializing the SDK and managing the registration of the
 * device profile.
 */
public class IMIconnect {

    /**
     * Shared current profile, read by the nested callbacks and by syncUserData. startup rebuilds
     * it from stored values, RegistrationListener sets it on success and UnregisterCallback sets
     * it to null, so null means no profile is known.
     */
    private static ICDeviceProfile deviceProfile;

    /**
     * Built in startup and handed to PolicyManager; the static field keeps a reference to it.
     */
    private static PolicyListener policyListener;

    /**
     * Mixed into every decoded character by decodeString, scaled by that character's position.
     */
    private static long decodeKey = 663629392383649573L;
    private static char[] stringTable;

    // Loads the table used by decodeString
    static {
        try {
            // The table is filled with tableSize chars, read two bytes per char in ByteBuffer's
            // default big-endian order from the byte form of the source string.
            final int tableSize = 1092;
            final char[] table = new char[tableSize];
            ByteBuffer
                    .wrap("".getBytes("ISO-8859-1"))
                    .asCharBuffer()
                    .get(table, 0, tableSize);
            stringTable = table;
        } catch (final Throwable thrown) {
            // Any failure while the table is built is rethrown unchecked, so it surfaces from
            // class initialization.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns length chars taken from stringTable starting at idx, each XORed with i * decodeKey
     * cut to a char and with key. For i = 0 the position term is 0, so the first char is just
     * stringTable[idx] ^ key. Callers must keep idx + length within the 1092-entry table, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    static String decodeString(final char key, final int idx, final int length) {
        final char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) ((stringTable[idx + i] ^ (i * decodeKey)) ^ key);
        }
        return new String(decoded);
    }

    /**
     * Wraps an update callback for the user id and switches the stored user data once the update
     * succeeded.
     */
    static final class ProfileUpdateWrapper implements ICUpdateProfileDataCallback {
        /**
         * Seed and table for this class's own decodeString, kept apart from the outer class's.
         */
        private static long seed = -4573958863046695364L;
        private static char[] decodeTable = {};
        private ICUpdateProfileDataCallback delegate;
        /**
         * updateProfileData passes false. It picks which pair of label strings is used and is the
         * value handed to setAppUserId in switchUserData.
         */
        private boolean reinitialize;
        private String labelPrefix;
        private String labelSuffix;

        ProfileUpdateWrapper(final ICUpdateProfileDataCallback delegate, final boolean reinitialize) {
            this.delegate = delegate;
            this.reinitialize = reinitialize;
            // Both labels are chosen once per wrapper and reused in every log message it writes.
            this.labelPrefix = (this.reinitialize ? decodeString('\ue085', 0, 19) : decodeString('\0', 19, 19)).intern();
            this.labelSuffix = (this.reinitialize ? decodeString('\u7abe', 38, 7) : decodeString('\0', 45, 7)).intern();
        }

        @Override
        public void onUpdateComplete(final Bundle bundle, final ICException error) {
            // On error the result is only logged, and the caller is then notified with that error.
            // With no shared profile, the caller is notified without any switch. If the returned
            // id equals the current one, the caller is notified at once with nothing cleared.
            // Otherwise stored messages are deleted and the user data is switched, synchronously
            // or after messaging shuts down.
            final String selfTag = decodeString('\u67d0', 52, 10).intern();
            if (error != null) {
                if (ICLogger.hasLogger(LogScope.ERROR)) {
                    ICLogger.error(LogScope.ERROR, selfTag, this.labelPrefix, error);
                }
            } else if (deviceProfile != null) {
                // The bundle is read only on success, so a success result must come with a
                // non-null bundle.
                final String newId = bundle.getString(decodeString('\0', 62, 14).intern());
                final String oldId = deviceProfile.getAppUserId();

                // When oldId is null the equality check is skipped, so a first user id always
                // takes the switch path.
                if (oldId != null && oldId.equals(newId)) {
                    if (ICLogger.hasLogger(LogScope.DEBUG)) {
                        ICLogger.debug(LogScope.DEBUG, selfTag, new StringBuilder().append(this.labelPrefix).append(decodeString('\u5116', 76, 71).intern()).toString());
                    }
                    notifyUpdateComplete(this.delegate, bundle, null);
                    return;
                }
                // The store is captured before shutdown so the same instance can be set back in
                // switchUserData afterwards.
                final ICMessageStore store = ICMessaging.getMessageStore();
                if (store != null) {
                    store.deleteAll();
                }

                // Messaging is shut down before the user data is switched
                final boolean isStarted = ICMessaging.isStarted();
                if (isStarted) {
                    final RtmClient joining = MqttTransportProvider.getTransport();
                    // The old id's topic and a second fixed topic are unsubscribed only when the
                    // transport exists, is connected and oldId is known. Otherwise this step is
                    // skipped and shutdown still goes ahead.
                    if (joining != null && joining.isConnected() && null != oldId) {
                        if (ICLogger.isLoggable(LogScope.DEBUG, true)) {
                            ICLogger.debug(LogScope.DEBUG, selfTag, decodeString('\ue635', 147, 12).intern());
                        }

                        TopicManager.unsubscribe(oldId, selfTag);
                        TopicManager.unsubscribe(decodeString('\ud758', 159, 15).intern(), selfTag);
                    }

                    // Inside the anonymous callback, this would mean the ICShutdownCallback, so
                    // the wrapper is captured here.
                    final ProfileUpdateWrapper self = this;
                    ICMessaging.shutdown(new ICShutdownCallback() {
                        @Override
                        public void onShutdownComplete() {
                            self.switchUserData(newId, isStarted, store);
                            notifyUpdateComplete(self.delegate, bundle, null);
                        }
                    });
                    // This return skips the final notify below, because the shutdown callback
                    // notifies the caller after the switch. Without it the caller would be told
                    // twice.
                    return;
                }
                // and the switch itself
                switchUserData(newId, isStarted, store);
            }

            // Reached on error, when deviceProfile is null, or after a synchronous switch. In the
            // last two cases error is null.
            notifyUpdateComplete(this.delegate, bundle, error);
        }

        /**
         * Steps in order: set the message store back, give the profile its new id, persist it
         * through syncUserData, start messaging again via ICMessaging.getInstance when the
         * reinitialize parameter is true, then restart geofencing. The parameter receives
         * isStarted from the caller. setAppUserId receives the field of the same name instead.
         */
        private void switchUserData(final String newId, final boolean reinitialize, final ICMessageStore store) {
            ICMessaging.setMessageStore(store);
            deviceProfile.setAppUserId(newId, this.reinitialize);
            syncUserData();
            if (reinitialize) {
                ICMessaging.getInstance();
            }

            GeofenceManager.restart();

            if (ICLogger.hasLogger(LogScope.DEBUG)) {
                ICLogger.debug(LogScope.DEBUG, decodeString('\u67d0', 52, 10).intern(), new StringBuilder().append(this.labelPrefix).append(decodeString('\0', 174, 3).intern()).append(this.labelSuffix).append(decodeString('\u2203', 177, 13).intern()).toString());
            }
        }

        /**
         * Same scheme as the outer decodeString, but over this class's decodeTable and seed.
         */
        private static String decodeString(char key, int idx, int length) {
            final char[] decoded = new char[length];

            for (int i = 0; i < length; i++) {
                decoded[i] = (char) ((decodeTable[idx + i] ^ (i * seed)) ^ key);
            }

            return new String(decoded);
        }
    }

    /**
     * Handles the result of a device registration.
     */
    private static final class RegistrationListener implements DeviceRegistration.Listener {
        /**
         * Shared settings for decodeReversed. With useBytes true, only the byte branch runs.
         */
        private static char[] charTable = {};
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private static int shift = 264;
        private ICDeviceProfile profile;
        /**
         * Kept so that after a policy arrives the same DeviceRegistration can sync the profile it
         * just registered.
         */
        private DeviceRegistration registration;
        private ICRegistrationCallback callback;

        RegistrationListener(ICDeviceProfile profile, DeviceRegistration registration, ICRegistrationCallback callback) {
            this.profile = profile;
            this.registration = registration;
            this.callback = callback;
        }

        @Override
        public void onRegistrationComplete(String appUserId, JSONObject policyContent, ICException error) {
            Bundle bundle = null;
            if (error == null) {
                // Set device profile if the registration was successful
                IMIconnect.deviceProfile = profile;

                // An app user id supplied by the caller is kept. The server's appUserId is used
                // only when the profile had none.
                if (TextUtils.isEmpty(IMIconnect.deviceProfile.getAppUserId())) {
                    IMIconnect.deviceProfile.setAppUserId(appUserId, true);
                }

                syncUserData();
                sendSdkInfo();
                SecureStore.put(decodeReversed(null, 127, null, "").intern(), decodeReversed(null, 127, null, "").intern());
                ProfileStore.markRegistered();

                // Without policy content, neither the policy update nor the profile sync runs.
                if (policyContent != null) {
                    PolicyManager.getInstance().update(policyContent);
                    registration.syncProfile(AppContext.getContext(), profile);
                }

                bundle = new Bundle();
                bundle.putString(decodeReversed(null, 127, null, "").intern(), appUserId);

                if (ICLogger.hasLogger(LogScope.DEBUG)) {
                    ICLogger.debug(LogScope.DEBUG, decodeReversed(null, 127, null, "").intern(),
                            new StringBuilder().append(decodeReversed(null, 127, null, "").intern()).append(bundle.toString()).toString());
                }
            } else if (ICLogger.hasLogger(LogScope.ERROR)) {
                ICLogger.error(LogScope.ERROR, decodeReversed(null, 127, null, "").intern(),
                        decodeReversed(null, 127, null, "").intern(), error);
            }

            notifyRegistrationComplete(callback, bundle, error);
        }

        /**
         * Walks the input from its last element to its first. Each code is offset by base (added
         * for bytes, subtracted for chars and ints) to index charTable, and shift is subtracted
         * from the entry found. The flags pick the source: bytes first, then chars, then the int
         * array. With bytes {3, 5} and base 127, the output is charTable[132] - 264 followed by
         * charTable[130] - 264.
         */
        private static String decodeReversed(int[] codes, int base, String chars, String bytesSource) {
            try {
                byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
                char[] charCodes = chars != null ? chars.toCharArray() : null;
                char[] table = charTable;
                int subtrahend = shift;
                if (useBytes) {
                    int length = bytes.length;
                    char[] decoded = new char[length];
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (char) (table[bytes[length - 1 - i] + base] - subtrahend);
                    }
                    return new String(decoded);
                }
                if (useChars) {
                    int length = charCodes.length;
                    char[] decoded = new char[length];
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (char) (table[charCodes[length - 1 - i] - base] - subtrahend);
                    }
                    return new String(decoded);
                }
                int length = codes.length;
                char[] decoded = new char[length];
                for (int i = 0; i < length; i++) {
                    decoded[i] = (char) (table[codes[length - 1 - i] - base] - subtrahend);
                }
                return new String(decoded);
            } catch (Throwable thrown) {
                // A charset or index failure in any branch is rethrown unchecked to the caller.
                throw sneakyThrow(thrown);
            }
        }
    }

    /**
     * Clears the stored registration data once the profile has been unregistered.
     */
    private static final class UnregisterCallback implements ICUpdateProfileDataCallback {
        /**
         * Shared key for decodeBlocks. Each call works on a clone, so any change that decrypt
         * makes to the key stays on the copy.
         */
        private static int[] cipherKey = {};
        private ICRegistrationCallback callback;

        UnregisterCallback(ICRegistrationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onUpdateComplete(Bundle bundle, ICException error) {
            if (error == null) {
                ICMessageStore messageStore = ICMessaging.getMessageStore();
                if (messageStore != null) {
                    messageStore.deleteAll();
                }
                DataCache.clear();
                PushManager.clearToken();
                GeofenceManager.clear();
                ProfileStore.setAppUserId(null);
                ProfileStore.setAppUserKey(null);
                ProfileStore.setCustomerId(null);
                ProfileStore.setDeviceKey(null);
                ProfileStore.resetDeviceId(AppContext.getContext());
                AppContext.getContext();
                ProfileStore.clearRegistration();
                PushManager.reset();
                // With the flag cleared, a later startup does not start messaging for this
                // install.
                ProfileStore.setMessagingEnabled(false);
                SecureStore.put(decodeBlocks(new int[]{}, 12).intern(), decodeBlocks(new int[]{}, 5).intern());
                ProfileStore.setAdvertisingId(null);
                PolicyManager.getInstance().clear();
                PolicyManager.getInstance().getCache().clear();
                // After this, getDeviceProfile returns null, so a second unregister fails its
                // check with NotRegistered.
                IMIconnect.deviceProfile = null;
                if (ICLogger.hasLogger(LogScope.DEBUG)) {
                    ICLogger.debug(LogScope.DEBUG, decodeBlocks(new int[]{}, 10).intern(),
                            decodeBlocks(new int[]{}, 40).intern());
                }
            } else if (ICLogger.hasLogger(LogScope.ERROR)) {
                ICLogger.error(LogScope.ERROR, decodeBlocks(new int[]{}, 10).intern(),
                        decodeBlocks(new int[]{}, 12).intern(), error);
            }
            notifyRegistrationComplete(callback, new Bundle(), error);
        }

        /**
         * Each pair of ints is split into four 16-bit chars, the high then the low half of each
         * int. The four chars are decrypted in place as one block and copied out two chars per
         * int. For example, blocks {0x00410042, 0x00430044} give the block {0x41, 0x42, 0x43,
         * 0x44} before decryption. blocks must have an even length, and length may not exceed
         * twice its size.
         */
        private static String decodeBlocks(int[] blocks, int length) {
            char[] block = new char[4];
            // Output holds two chars per input int, and length then trims it.
            char[] decoded = new char[blocks.length << 1];
            int[] key = cipherKey.clone();
            for (int i = 0; i < blocks.length; i += 2) {
                block[0] = (char) (blocks[i] >> 16);
                block[1] = (char) blocks[i];
                block[2] = (char) (blocks[i + 1] >> 16);
                block[3] = (char) blocks[i + 1];
                CharBlockCipher.decrypt(block, key, false);
                int position = i << 1;
                decoded[position] = block[0];
                decoded[position + 1] = block[1];
                decoded[position + 2] = block[2];
                decoded[position + 3] = block[3];
            }
            return new String(decoded, 0, length);
        }
    }

    /**
     * Stores the customer id once it has been updated.
     */
    private static final class CustomerIdUpdateCallback implements ICUpdateProfileDataCallback {
        /**
         * Offsets for decodeDelta: tableOffset is added to every table position, charOffset to the
         * first char and lengthOffset to lengthBase.
         */
        private static int tableOffset = -1425625291;
        private static short[] shortTable;
        private static byte[] byteTable = {};
        private static int lengthOffset = 18;
        private static int charOffset = 1802635699;
        private String paramValue;
        private ICUpdateProfileDataCallback callback;

        CustomerIdUpdateCallback(String paramValue, ICUpdateProfileDataCallback callback) {
            this.paramValue = paramValue;
            this.callback = callback;
        }

        @Override
        public void onUpdateComplete(Bundle bundle, ICException error) {
            if (error == null) {
                if (deviceProfile != null) {
                    deviceProfile.setCustomerId(paramValue);
                }
                if (ICLogger.hasLogger(LogScope.DEBUG)) {
                    ICLogger.debug(LogScope.DEBUG,
                            decodeDelta((byte) 0, -19, (short) 0, -1802635626, 1425625291).intern(),
                            decodeDelta((byte) 0, -19, (short) 0, -1802635582, 1425625301).intern());
                }
                ProfileStore.setCustomerId(paramValue);
            } else if (ICLogger.hasLogger(LogScope.ERROR)) {
                ICLogger.error(LogScope.ERROR,
                        decodeDelta((byte) 0, -19, (short) 0, -1802635626, 1425625291).intern(),
                        decodeDelta((byte) 0, -19, (short) 0, -1802635582, 1425625343).intern(),
                        error);
            }
            notifyUpdateComplete(callback, bundle, error);
        }

        /**
         * The length is lengthBase + lengthOffset. Callers pass -19, so it is -19 + 18 = -1, which
         * means the real length is read from the table at tableOffset + position. The first char
         * is firstChar + charOffset. Each further char adds a table delta, plus addend and XORed
         * with mask, while the index walks backwards.
         */
        private static String decodeDelta(byte mask, int lengthBase, short addend, int firstChar, int position) {
            final StringBuilder builder = new StringBuilder();
            int length = lengthBase + lengthOffset;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The byte table is used when it is non-null. Casting back to byte or short
                    // makes the length wrap within that type.
                    length = (byte) (bytes[tableOffset + position] + lengthOffset);
                } else {
                    length = (short) (shortTable[tableOffset + position] + lengthOffset);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                // Starts at the last delta for this string, which is position + length - 1 +
                // tableOffset when the length came from the table.
                int index = position + length - 2 + tableOffset + (lengthFromTable ? 1 : 0);
                char c = (char) (firstChar + charOffset);
                builder.append(c);
                for (int i = 1; i < length; i++) {
                    if (byteTable != null) {
                        c += (byte) (byteTable[index] + addend) ^ mask;
                    } else {
                        c += (short) (shortTable[index] + addend) ^ mask;
                    }
                    index--;
                    builder.append(c);
                }
            }
            return builder.toString();
        }
    }

    /**
     * Throws NotInitialized unless the state is STARTED. The public operations call it first, so
     * they fail before startup has finished.
     */
    private static void ensureInitialized() throws ICException {
        if (SdkState.isNot(SdkState.STARTED)) {
            throw new ICException(ICErrorCode.NotInitialized, decodeString('\0', 867, 28).intern());
        }
    }

    /**
     * Returns the SDK version String.
     *
     * @return SDK version String
     */
    public static synchronized String getSDKVersion() {
        return decodeString('\0', 625, 6).intern();
    }

    /**
     * Checks to see if the SDK has been started. This merely indicates that the core started
     * correctly, and still may not have a registered profile.
     *
     * @return whether or not SDK has started
     */
    public static synchronized boolean isStarted() {
        return SdkState.is(SdkState.STARTED);
    }

    /**
     * Performs the initial SDK init functionality with a ICConfig object.
     * This method should be called before any other part of the SDK functionality is used.
     *
     * @param context A valid android Context object
     * @param config  A valid ICConfig instance
     */
    public static synchronized void startup(Context context, ICConfig config) throws ICException {
        // startup runs only from INITIAL. Any later call is thrown back as AlreadyInitialized
        // instead of being reported to a callback.
        if (SdkState.isNot(SdkState.INITIAL)) {
            ICException e2 = new ICException(ICErrorCode.AlreadyInitialized, decodeString('\0', 0, 91).intern());
            if (ICLogger.hasLogger(LogScope.ERROR)) {
                ICLogger.error(LogScope.ERROR, decodeString('\uaa0b', 91, 10).intern(), decodeString('\0', 101, 9).intern(), e2);
            }
            throw e2;
        }
        // Set before Agent.init and Agent.start are called at the end of startup.
        AgentConfig.enabled = false;

        ICException exception = null;
        if (null == config) {
            exception = new ICException(ICErrorCode.InvalidParameterValue, decodeString('\0', 755, 25).intern());
        } else {
            if (TextUtils.isEmpty(config.getAppId())) {
                exception = new ICException(ICErrorCode.InvalidParameterValue, decodeString('\0', 780, 31).intern());
            }

            // When both the app id and the client key are empty, this check overwrites the first
            // exception, so the client key error is the one thrown.
            if (TextUtils.isEmpty(config.getClientKey())) {
                exception = new ICException(ICErrorCode.InvalidParameterValue, decodeString('\uf185', 811, 35).intern());
            }
        }

        if (exception != null) {
            if (ICLogger.hasLogger(LogScope.ERROR)) {
                ICLogger.error(LogScope.ERROR, decodeString('\uaa0b', 91, 10).intern(), decodeString('\u7430', 846, 21).intern(), exception);
            }
            throw exception;
        }

        if (ICLogger.hasLogger(LogScope.DEBUG)) {
            ICLogger.debug(LogScope.DEBUG, decodeString('\uaa0b', 91, 10).intern(), new StringBuilder().append(decodeString('\0', 110, 12).intern()).append(config.toString()).toString());
        }

        // Only the application context goes to the stores and managers. The passed context is used
        // again only by Agent.init.
        Context applicationContext = context.getApplicationContext();

        AppContext.init(applicationContext);
        SecureStore.init(applicationContext);

        // Read before updateAppId runs, so it holds the prefix left from the previous run.
        String lastRunAppId = AppInfo.getAppIdPrefix();
        String currentAppId = ProfileStore.getAppId();
        String appIdPrefix = AppInfo.updateAppId(config.getAppId());
        String appIdPrefixRaw = AppInfo.getAppIdPrefix();
        // The secure store is wiped when the stored app id differs from the value updateAppId
        // returns, or when the prefix changed across that call. updateAppId is then applied again
        // after the wipe, and the client key below is written into the emptied store.
        boolean hasAppIdChanged = !appIdPrefix.equals(currentAppId);
        boolean hasAppIdPrefixChanged = !appIdPrefixRaw.equals(lastRunAppId);
        if (hasAppIdChanged || hasAppIdPrefixChanged) {
            SecureStore.clear();
            AppInfo.updateAppId(config.getAppId());
        }

        ProfileStore.setAppId(appIdPrefix);

        // Stored under a fixed name that sendSdkInfo reads back for its event data.
        SecureStore.put(decodeString('\0', 122, 3).intern(), config.getClientKey());
        ProfileStore.setServerDomain(config.getServerDomain());

        // On each policy update the app and geofence policies are applied. Messaging starts when
        // RTM or push is enabled, and the data cache is refreshed.
        policyListener = new PolicyListener() {
            @Override
            public void onPolicyUpdate(Policy oldPolicy, Policy newPolicy) {
                AppInfo.applyPolicy(newPolicy.getAppPolicy());

                GeofenceManager.applyPolicy(AppContext.getContext(), newPolicy.getGeofencePolicy());

                GlobalPolicy newGlobal = newPolicy.getGlobalPolicy();

                if (newGlobal.isRtmEnabled() || newGlobal.isPushEnabled()) {
                    ICMessaging.getInstance();
                }

                DataCache.refresh();
            }

        };
        PolicyManager.init(applicationContext);
        // The listener is attached only after PolicyManager.init, which is what creates the
        // instance it goes to.
        PolicyManager.getInstance().setListener(policyListener);

        EventReporter.init(applicationContext);
        // Needs EventReporter initialized just above and the client key already in the secure
        // store.
        sendSdkInfo();

        MonitoringManager.init(applicationContext);

        StorageInitializer.init(applicationContext);

        // A profile is rebuilt only when both the device id and the app user id are stored.
        // Otherwise it is null, and unregister fails until a registration succeeds.
        String profileToken = ProfileStore.getDeviceId();
        String profileAppUserId = ProfileStore.getAppUserId();

        if (!TextUtils.isEmpty(profileToken) && !TextUtils.isEmpty(profileAppUserId)) {
            deviceProfile = new ICDeviceProfile(
                    profileToken,
                    profileAppUserId,
                    ProfileStore.getCustomerId(),
                    ProfileStore.isGuest(),
                    ProfileStore.isAppUserSystemGenerated());
        } else {
            deviceProfile = null;
        }

        StoreManager.getInstance(applicationContext).load();

        // Set before the checks below, because isRegistered returns false in any state other than
        // STARTED.
        SdkState.set(SdkState.STARTED);

        // Data stored with a version below 3 gets its cached state reset
        if (ProfileStore.getDataVersion() < 3) {
            // Data written below version 3 also loses its cached push, data and policy state,
            // whether or not the device is registered.
            if (isRegistered()) {
                SecureStore.put(decodeString('\0', 125, 12).intern(), decodeString('\u7f67', 137, 5).intern());
            }
            PushManager.reset();
            DataCache.clear();
            PolicyManager.getInstance().clear();
            PolicyManager.getInstance().getCache().clear();
        }

        // The policy fetch and messaging start only for a registered device. Messaging also needs
        // the flag that an earlier run persisted.
        if (isRegistered()) {
            PolicyManager.getInstance().fetch();   // need to start the policy fetch...
            if (ProfileStore.isMessagingEnabled()) {
                ICMessaging.getInstance();
            }
        }

        Agent.init(context);
        Agent.start();

        FileManager.init();

        GeofenceManager.start();
    }

    /**
     * Checks run in order: started, profile present, device id non-empty, not yet registered. A
     * failure is logged and passed to the callback with a null bundle, not thrown, and a null
     * callback is allowed. The new DeviceRegistration is also given to its listener so that the
     * profile can be synced after the policy arrives.
     */
    public static synchronized void register(ICDeviceProfile deviceProfile, ICRegistrationCallback callback) {
        try {
            ensureInitialized();
            if (deviceProfile == null) {
                throw new ICException(ICErrorCode.InvalidParameterValue, decodeString('\0', 895, 34).intern());
            }
            if (TextUtils.isEmpty(deviceProfile.getDeviceId())) { // Missing deviceProfile values
                throw new ICException(ICErrorCode.InvalidParameterValue, decodeString('\u6cfa', 929, 31).intern());
            }
            if (isRegistered()) { // Already registered
                throw new ICException(ICErrorCode.AlreadyRegistered, decodeString('\0', 994, 93).intern());
            }
        } catch (ICException exception) {
            if (ICLogger.hasLogger(LogScope.ERROR)) {
                ICLogger.error(LogScope.ERROR, decodeString('\uaa0b', 91, 10).intern(), decodeString('\0', 184, 10).intern(), exception);
            }
            if (callback != null) {
                callback.onRegistrationComplete(null, exception);
            }
            return;
        }

        if (ICLogger.hasLogger(LogScope.DEBUG)) {
            ICLogger.debug(LogScope.DEBUG, decodeString('\uaa0b', 91, 10).intern(), new StringBuilder().append(decodeString('\u8cc5', 194, 13).intern()).append(deviceProfile.toString()).toString());
        }
        final DeviceRegistration inst = new DeviceRegistration();
        inst.register(AppContext.getContext(), deviceProfile, new RegistrationListener(deviceProfile, inst, callback));
    }

    public static synchronized boolean isRegistered() {
        // Both the started state and the registered state from AppContext are required.
        if (!SdkState.is(SdkState.STARTED) || !AppContext.isRegistered()) {
            return false;
        }
        return true;
    }

    /**
     * Not synchronized. It returns the shared field as it stands, which may be null.
     */
    public static ICDeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /**
     * Fails through the callback when the SDK is not started or there is no profile with a device
     * id. Otherwise, if messaging is running, it is shut down first and the profile is
     * unregistered inside the shutdown callback.
     */
    public static synchronized void unregister(final ICRegistrationCallback callback) {
        try {
            ensureInitialized();

            ICDeviceProfile currentProfile = getDeviceProfile();
            if (currentProfile == null || TextUtils.isEmpty(currentProfile.getDeviceId())) { // Not registered
                throw new ICException(ICErrorCode.NotRegistered, decodeString('\0', 960, 34).intern());
            }
        } catch (ICException exception) {
            if (ICLogger.hasLogger(LogScope.ERROR)) {
                ICLogger.error(LogScope.ERROR, decodeString('\uaa0b', 91, 10).intern(), decodeString('\0', 207, 12).intern(), exception);
            }
            if (callback != null) {
                callback.onRegistrationComplete(null, exception);
            }
            return;
        }

        if (ICMessaging.isStarted()) { // Shutdown before unregister
            ICMessaging.shutdown(new ICShutdownCallback() {
                @Override
                public void onShutdownComplete() {
                    // The profile is read again when shutdown completes instead of the one checked
                    // above.
                    unregisterProfile(IMIconnect.getDeviceProfile(), callback);
                }
            });
        } else {
            unregisterProfile(getDeviceProfile(), callback);
        }
    }

    /**
     * Requires a started and registered SDK and a non-empty value, and reports failures through
     * the callback. A UserId goes through ProfileUpdateWrapper with reinitialize false, and a
     * CustomerId through CustomerIdUpdateCallback. For any other param no service call is made and
     * the callback is not invoked.
     */
    public static synchronized void updateProfileData(ICDeviceProfileParam param, String paramValue, ICUpdateProfileDataCallback callback) {
        try {
            ensureInitialized();
            AppContext.ensureRegistered();
            if (TextUtils.isEmpty(paramValue)) {
                throw new ICException(ICErrorCode.InvalidParameterValue, decodeString('\0', 219, 31).intern());
            }
        } catch (ICException exception) {
            if (ICLogger.hasLogger(LogScope.ERROR)) {
                ICLogger.error(LogScope.ERROR, decodeString('\uaa0b', 91, 10).intern(), decodeString('\uc7ed', 250, 19).intern(), exception);
            }
            if (callback != null) {
                callback.onUpdateComplete(null, exception);
            }
            return;
        }

        if (ICLogger.hasLogger(LogScope.DEBUG)) {
            ICLogger.debug(LogScope.DEBUG, decodeString('\uaa0b', 91, 10).intern(), new StringBuilder().append(decodeString('\0', 269, 29).intern()).append(param).append(decodeString('\0', 298, 9).intern()).append(paramValue).toString());
        }
        if (param == ICDeviceProfileParam.UserId) {
            ProfileService.updateUserId(paramValue, new ProfileUpdateWrapper(callback, /* reinitialize */ false));
            return;
        }
        if (param == ICDeviceProfileParam.CustomerId) {
            ProfileService.updateCustomerId(paramValue, new CustomerIdUpdateCallback(paramValue, callback));
        }
    }

    /**
     * Hands EventReporter a map with the SDK version and the stored client key. The advertising id
     * and the platform device id are set only when they are non-empty. startup and a successful
     * registration both call it, so later reports see the values that registration stored.
     */
    static void sendSdkInfo() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put(decodeString('\ubba4', 631, 10).intern(), getSDKVersion());
        eventData.put(decodeString('\u07c0', 641, 9).intern(), SecureStore.get(decodeString('\0', 122, 3).intern()));
        EventReporter monitoring = EventReporter.getInstance();
        monitoring.setSdkInfo(eventData);

        String libAdvertisingId = ProfileStore.getAdvertisingId();
        if (!TextUtils.isEmpty(libAdvertisingId)) {
            monitoring.setAdvertisingId(libAdvertisingId);
        }

        String deviceId = ProfileStore.getPlatformDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            monitoring.setDeviceId(deviceId);
        }
    }

    // Writes the current device profile to the profile store
    private static void syncUserData() {
        // Does nothing when there is no shared profile. The app user key is appId + separator +
        // appUserId, and the device key is that value + a second separator + the device id. For
        // app id A, user U and device D, the device key is A, sep, U, sep2, D. An empty or null
        // app user id is stored as "".
        if (deviceProfile != null) {
            ProfileStore.setDeviceId(deviceProfile.getDeviceId());
            ProfileStore.setGuest(deviceProfile.isGuest());
            String appUserId;
            if (!TextUtils.isEmpty(deviceProfile.getAppUserId())) {
                appUserId = deviceProfile.getAppUserId();
            } else {
                appUserId = "";
            }
            String customerId = deviceProfile.getCustomerId();
            String appId = ProfileStore.getAppId();
            ProfileStore.setAppUserId(appUserId);
            ProfileStore.setAppUserKey(new StringBuilder().append(appId).append(decodeString('\ub231', 1087, 1).intern()).append(appUserId).toString());
            ProfileStore.setDeviceKey(new StringBuilder().append(appId).append(decodeString('\ub231', 1087, 1).intern()).append(appUserId)
                    .append(decodeString('\u88a5', 1088, 4).intern()).append(deviceProfile.getDeviceId()).toString());
            ProfileStore.setCustomerId(customerId);
            ProfileStore.setAppUserSystemGenerated(deviceProfile.isAppUserSystemGenerated());
        }
    }

    /**
     * A null callback is skipped.
     */
    private static void notifyRegistrationComplete(ICRegistrationCallback callback, Bundle bundle, ICException error) {
        if (callback != null) {
            callback.onRegistrationComplete(bundle, error);
        }
    }

    /**
     * Wraps the callback so that local state is cleared before the caller hears the result.
     */
    private static void unregisterProfile(ICDeviceProfile profile, ICRegistrationCallback callback) {
        ProfileService.unregister(profile, new UnregisterCallback(callback));
    }

    /**
     * A null callback is skipped.
     */
    private static void notifyUpdateComplete(ICUpdateProfileDataCallback callback, Bundle bundle, ICException error) {
        if (callback != null) {
            callback.onUpdateComplete(bundle, error);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is erased, so the
        // original throwable is thrown without being declared. The method never returns, and its
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
