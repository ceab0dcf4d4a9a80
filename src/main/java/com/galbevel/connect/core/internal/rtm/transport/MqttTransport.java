package com.galbevel.connect.core.internal.rtm.transport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.app.AppContext;
import com.galbevel.connect.core.internal.config.ClientConfig;
import com.galbevel.connect.core.internal.config.PreferenceStore;
import com.galbevel.connect.core.internal.delivery.ConnectReliability;
import com.galbevel.connect.core.internal.logging.PrefsStore;
import com.galbevel.connect.core.internal.logging.categories.LogCategory;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.PolicyState;
import com.galbevel.connect.core.internal.rtm.transport.api.RtmConnection;
import com.galbevel.connect.core.internal.rtm.transport.api.TransportCallback;
import com.galbevel.connect.core.internal.rtm.transport.network.NetworkCheck;
import com.galbevel.connect.core.internal.sync.SubscriptionSync;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The MQTT Transport client for the realtime messaging connection
 */

public class MqttTransport implements RtmConnection, MqttCallbackExtended {
    final Object lock = new Object();
    private Context context;
    private boolean useSsl = false;
    private MqttAndroidClient client;

    private int retryDelay = 1;
    private Handler handler = new Handler(Looper.getMainLooper());
    boolean reconnectScheduled = false;
    private boolean connectRequested = false;
    private Runnable reconnectTask = new ReconnectTask(this);
    private ICConnectionStatus status = ICConnectionStatus.None;
    private KeepAlivePingReceiver pingReceiver;

    MqttTransport(Context context) {
        this.context = context.getApplicationContext();
    }

    private static char[] decodeTable = {};
    private static long decodeKey = -6242924776239896314L;

    private static String decodeString(char c, int len, int offset) {
        char[] a = new char[len];
        for (int i = 0; i < len; ++i) {
            a[i] = (char) (c ^ (i * decodeKey) ^ decodeTable[i + offset]);
        }
        return new String(a);
    }

    @Override
    public ICConnectionStatus getStatus() {
        synchronized (lock) {
            return status;
        }
    }

    @Override
    public final boolean isConnected() {
        synchronized (lock) {
            try {
                return client != null && client.isConnected();
            } catch (Exception e) {
                return false;
            }
        }
    }

    final boolean isConnectRequested() {
        synchronized (lock) {
            return connectRequested;
        }
    }

    @Override
    public final void connect(boolean useSsl) {
        synchronized (lock) {
            connectRequested = true;
        }
        if (this.useSsl != useSsl || (getStatus() != ICConnectionStatus.Connecting && getStatus() != ICConnectionStatus.Connected)) {
            this.useSsl = useSsl;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    doConnect();
                }
            });
        } else if (getStatus() == ICConnectionStatus.Connected) {
            synchronized (lock) {
                status = ICConnectionStatus.Connected;
            }
            notifyStatus(ICConnectionStatus.Connected, null);
        }
    }

    final void doConnect() {

        if (!NetworkCheck.isNetworkAvailable(this.context)) {
            ICException e = new ICException(ICErrorCode.ConnectionFailure, decodeString('\u5cf2', 40, 0).intern());
            synchronized (lock) {
                status = ICConnectionStatus.Error;
            }
            notifyStatus(ICConnectionStatus.Error, e);
            scheduleReconnect();
            return;
        }

        if (getStatus() == ICConnectionStatus.Disconnecting) {
            scheduleReconnect();
            return;
        }

        boolean localUseSsl = this.useSsl;

        PolicyState state = PolicyManager.getInstance().getPolicy();
        String tls = state.getEndpoint().getHost();
        String url = state.getServerPolicy().getServerUri(localUseSsl, tls);

        if (PrefsStore.isLoggable(LogCategory.DEBUG, true)) {
            PrefsStore.debug(LogCategory.DEBUG,
                    decodeString('\0', 13, 40).intern(),
                    decodeString('\ufa82', 30, 53).intern() + url);
        }

        // Recreate the client when there is none yet or the server URL has changed
        if (client == null || !client.getServerURI().equalsIgnoreCase(url)) {
            if (client != null) { // Shutdown the connection just before creating another one
                closeClient();
                synchronized (lock) {
                    status = ICConnectionStatus.None;
                }
                notifyStatus(ICConnectionStatus.None, null);
                client.setCallback(null);
            }

            PreferenceStore.putString(decodeString('\0', 3, 83).intern(), url);
            client = new MqttAndroidClient(context, url, AppContext.getClientId());
            client.setCallback(this);
        }

        ICConnectionStatus localStatus = ICConnectionStatus.Connecting;
        synchronized (lock) {
            status = localStatus;
        }
        notifyStatus(localStatus, null);

        if (null == pingReceiver) {
            pingReceiver = new KeepAlivePingReceiver(context);
        }
        pingReceiver.register();

        MqttConnectOptions options = new MqttConnectOptions();
        if (this.useSsl) {
            options.setSocketFactory(SSLSocketFactory.getDefault());
        }
        options.ॱˊ();
        try {
            options.ʼ();
            options.ॱ();
            options.ˏ(ClientConfig.getConnectOption());
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        String pass = PreferenceStore.getString(decodeString('\u1587', 3, 86).intern());
        options.setPassword(pass.toCharArray());
        try {
            this.client.connect(options, null, new IMqttActionListener() {
                @Override
                public final void onSuccess(IMqttToken asyncActionToken) {
                }
 
                @Override
                public final void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    scheduleReconnect();
                }
            });
        } catch (Exception ignored) {
        }
    }

    private boolean subscribe(String topic, int qos) {

        if (topic == null) {
            ICException exception = new ICException(ICErrorCode.InvalidParameterValue, decodeString('\0', 28, 89).intern());
            return false;
        }

        if (topic.length() == 0) {
            ICException exception = new ICException(ICErrorCode.InvalidParameterValue, decodeString('\0', 28, 89).intern());
            return false;
        }

        if (!isConnected()) {
            ICException exception = new ICException(ICErrorCode.NotConnected, decodeString('\u0686', 13, 117).intern());
            return false;
        }

        String initTopicAck = ClientConfig.getTopicPrefix();

        try {
            ActionListener listener = new ActionListener(null, ICErrorCode.SubscribeFailed);
            this.client.subscribe(initTopicAck + decodeString('\0', 1, 130).intern() + topic, qos, null, listener);
            return true;
        } catch (Exception e) {
            ICException iciex = new ICException(ICErrorCode.SubscribeFailed, e);
            return false;
        }
    }

    @Override
    public final void unsubscribe(final String channel, final TransportCallback callback) {

        if (channel == null) {
            callback.onComplete(new ICException(ICErrorCode.InvalidParameterValue, decodeString('\0', 28, 89).intern()));
            return;
        }

        if (channel.length() == 0) {
            callback.onComplete(new ICException(ICErrorCode.InvalidParameterValue, decodeString('\0', 28, 89).intern()));
            return;
        }

        if (!isConnected()) {
            callback.onComplete(new ICException(ICErrorCode.NotConnected, decodeString('\u0686', 13, 117).intern()));
            return;
        }

        String initTopicAck = ClientConfig.getTopicPrefix();

        try {
            ActionListener listener = new ActionListener(callback, ICErrorCode.UnsubscribeFailed);
            this.client.unsubscribe(initTopicAck + decodeString('\0', 1, 130).intern() + channel, null, listener);
        } catch (Exception e) {
            callback.onComplete(new ICException(ICErrorCode.UnsubscribeFailed, e));
        }
    }

    @Override
    public void disconnect() {
        synchronized (lock) {
            connectRequested = false;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                closeClient();
            }
        });
    }

    final void closeClient() {
        handler.removeCallbacks(reconnectTask);
        synchronized (lock) {
            reconnectScheduled = false;
        }
        if (pingReceiver != null) {
            pingReceiver.unregister();
            pingReceiver = null;
        }

        if (client != null && getStatus() == ICConnectionStatus.Connected) {
            synchronized (lock) {
                status = ICConnectionStatus.Disconnecting;
            }
            notifyStatus(ICConnectionStatus.Disconnecting, null);
            try {
                client.disconnect();
            } catch (Exception ce) {
            }
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        retryDelay = 1;

        PolicyManager.getInstance().getPolicy().getEndpoint().onConnected();

        if (!ClientConfig.isSubscribed()
                && subscribe(ClientConfig.getUserTopic(), ConnectReliability.DEFAULT.getQos())
                & subscribe(decodeString('\udd77', 15, 383).intern(), ConnectReliability.DEFAULT.getQos())) {
            SubscriptionSync.onSubscribed();
            ClientConfig.setSubscribed(true);
        }

        ICConnectionStatus localStatus = ICConnectionStatus.Connected;
        synchronized (lock) {
            status = localStatus;
        }
        notifyStatus(localStatus, null);

        if (!isConnectRequested()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isConnectRequested()) {
                        closeClient();
                    }
                }
            });
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        if (cause == null) {
            synchronized (lock) {
                status = ICConnectionStatus.Closed;
            }
            notifyStatus(ICConnectionStatus.Closed, null);
        } else {
            ICException mpe = new ICException(ICErrorCode.ConnectionFailure, cause);
            synchronized (lock) {
                status = ICConnectionStatus.Error;
            }
            notifyStatus(ICConnectionStatus.Error, mpe);
            scheduleReconnect();
        }
    }

    private void notifyStatus(ICConnectionStatus status, ICException exception) {

        Bundle b = new Bundle();
        b.putSerializable(decodeString('\ub2e8', 43, 131).intern(), status);
        b.putSerializable(decodeString('\0', 46, 174).intern(), exception);
        broadcast(decodeString('\u42c6', 18, 220).intern(), b);
    }

    private void broadcast(String action, Bundle b) {

        Intent intent = new Intent(decodeString('\u29f5', 35, 308).intern());
        intent.setPackage(context.getPackageName());
        intent.putExtras(b);
        intent.putExtra(decodeString('\uc30e', 40, 343).intern(), action);
        context.sendBroadcast(intent);
    }

    private void scheduleReconnect() {

        if (!isConnectRequested()) {
            return;
        }

        synchronized (lock) {
            // Don't schedule a reconnect if one is already scheduled
            if (reconnectScheduled) {
                return;
            }

            reconnectScheduled = true;
        }

        // Exponential backoff, capped at 30 seconds
        retryDelay = Math.min(retryDelay << 1, 30);
        handler.postDelayed(reconnectTask, retryDelay * 1000);
    }

    private void runOnMainThread(Runnable runnable) {

        if (!(handler.getLooper().getThread() != Thread.currentThread())) {
            runnable.run();
            return;
        }
        handler.post(runnable);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {

        Bundle b = new Bundle();
        b.putString(decodeString('\0', 31, 238).intern(), topic);
        b.putString(decodeString('\0', 25, 269).intern(), new String(message.getPayload()));
        broadcast(decodeString('\u19cd', 14, 294).intern(), b);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    final void reconnectIfRequested() {

        if (isConnectRequested()) {

            if (isConnected()) {
                return;
            }

            doConnect();
        }
    }

    final class ActionListener implements IMqttActionListener {

        private TransportCallback callback;
        private ICErrorCode errorCode;

        ActionListener(TransportCallback callback, ICErrorCode errorCode) {

            this.callback = callback;
            this.errorCode = errorCode;
        }

        @Override
        public final void onSuccess(IMqttToken asyncActionToken) {
            if (callback != null) {
                callback.onComplete(null);
            }
        }

        @Override
        public final void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            if (callback != null) {
                callback.onComplete(new ICException(errorCode, exception));
            }
        }
    }


    class KeepAlivePingReceiver extends BroadcastReceiver {
        private Context context;
        private PendingIntent alarmIntent = null;
        private boolean registered = false;

        public KeepAlivePingReceiver(Context context) {
            this.context = context;
        }

        public synchronized void register() {
            try {
                if (!registered) {
                    IntentFilter filter = new IntentFilter(decodeLookup("", false, new int[]{}).intern());
                    context.registerReceiver(this, filter);
                    registered = true;
                    scheduleAlarm();
                }
            } catch (Exception e) {
                if (PrefsStore.isLoggable(LogCategory.ERROR, true)) {
                    PrefsStore.error(LogCategory.ERROR, decodeLookup("", true, new int[]{}).intern(), decodeLookup("", true, new int[]{}).intern(), e);
                }
            }
        }

        public synchronized void unregister() {

            try {
                try {
                    if (null != alarmIntent) {
                        try {
                            ((AlarmManager) context.getSystemService(decodeLookup("\u0001\u0001\u0001\u0001\u0001", true, new int[]{}).intern())).cancel(alarmIntent);

                            alarmIntent = null;
                        } catch (Exception exceptionAlarmMgr) {

                            if (PrefsStore.isLoggable(LogCategory.ERROR, true)) {

                                PrefsStore.error(LogCategory.ERROR, decodeLookup("", true, new int[]{}).intern(), decodeLookup("", true, new int[]{}).intern(), exceptionAlarmMgr);
                            }
                        }
                    }
                    context.unregisterReceiver(this);
                } catch (Exception exceptionUnregisterRecv) {
                    if (PrefsStore.isLoggable(LogCategory.ERROR, true)) {

                        PrefsStore.error(LogCategory.ERROR, decodeLookup("", true, new int[]{}).intern(), decodeLookup("", false, new int[]{}).intern(), exceptionUnregisterRecv);
                    }
                }
            } finally {
                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (decodeLookup("", false, new int[]{}).intern().equals(intent.getAction())) {

                runOnMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        reconnectIfRequested();
                    }
                });
                // Need to set another alarm
                scheduleAlarm();
            }
        }

        private void scheduleAlarm() {
            try {
                Intent intent = new Intent(decodeLookup("", false, new int[]{}).intern());
                intent.setPackage(context.getPackageName());
                alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Calendar wakeUpTime = Calendar.getInstance();
                wakeUpTime.add(Calendar.SECOND, 90);

                final AlarmManager am = (AlarmManager) context.getSystemService(decodeLookup("\u0001\u0001\u0001\u0001\u0001", true, new int[]{}).intern());

                if (null != am) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        am.setAndAllowWhileIdle(0, wakeUpTime.getTimeInMillis(), alarmIntent);
                    } else {
                        am.set(0, wakeUpTime.getTimeInMillis(), alarmIntent);
                    }
                    return;
                }

                if (PrefsStore.isEnabled(LogCategory.DEBUG)) {
                    PrefsStore.debug(LogCategory.DEBUG, decodeLookup("", true, new int[]{}).intern(),
                            decodeLookup("", false, new int[]{}).intern());
                }
            } catch (Exception exception) {
                if (PrefsStore.isLoggable(LogCategory.ERROR, true)) {
                    PrefsStore.error(LogCategory.ERROR, decodeLookup("", true, new int[]{}).intern(), decodeLookup("", true, new int[]{}).intern(), exception);
                }
            }
        }

        private static String decodeLookup(String input, boolean byteNotBoolean, int[] vectorKeyPlayBook) {

            byte[] in;
            try {
                in = input != null ? input.getBytes("") : null;
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            int randomKeyPosition = vectorKeyPlayBook[0];
            int lengthOfKeySequence = vectorKeyPlayBook[1];
            int lengthOfRotate = vectorKeyPlayBook[2];
            int lengthOfSubVector = vectorKeyPlayBook[3];

            char[] out = new char[lengthOfKeySequence];
            System.arraycopy(decodeTable, randomKeyPosition, out, 0, lengthOfKeySequence);

            if (in != null) {

                char[] mixed = new char[lengthOfKeySequence];
                char charTracker = 0;

                for (int i = 0; i < lengthOfKeySequence; ++i) {

                    if (in[i] == 1) {
                        mixed[i] = (char) ((out[i] << 1) + 1 - charTracker);
                    } else {
                        mixed[i] = (char) ((out[i] << 1) - charTracker);
                    }

                    charTracker = mixed[i];
                }
                out = mixed;
            }

            if (lengthOfSubVector > 0) {

                char[] newOut = new char[lengthOfKeySequence];
                System.arraycopy(out, 0, newOut, 0, lengthOfKeySequence);
                int loEnd = out.length - lengthOfSubVector;
                System.arraycopy(newOut, 0, out, loEnd, lengthOfSubVector);
                System.arraycopy(newOut, lengthOfSubVector, out, 0, loEnd);
            }

            if (byteNotBoolean) {
                char[] reversedOut = new char[lengthOfKeySequence];

                for (int i = 0; i < lengthOfKeySequence; ++i) {
                    reversedOut[i] = out[lengthOfKeySequence - i - 1];
                }
                out = reversedOut;
            }

            if (lengthOfRotate > 0) {

                for (int i = 0; i < lengthOfKeySequence; ++i) {
                    out[i] = (char) (out[i] - vectorKeyPlayBook[2]);
                }
            }

            return new String(out);
        }

        private static char[] decodeTable = {};
    }
}
