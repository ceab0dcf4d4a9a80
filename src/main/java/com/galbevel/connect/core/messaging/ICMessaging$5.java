package com.galbevel.connect.core.messaging;

import android.os.AsyncTask;

import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.internal.log.PrefsStore;
import com.galbevel.connect.core.internal.log.category.LogCategory;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.rtm.transport.MqttTransport$2;

final class ICMessaging$5
extends AsyncTask<Void, Void, Void> {
    private static final long STRING_KEY = 4894453307364143614L;
    private static final char[] ENCODED_STRINGS = {};
    private ICMessaging messaging;
    private ICShutdownCallback callback;

    ICMessaging$5(ICMessaging messaging, ICShutdownCallback callback) {
        this.messaging = messaging;
        this.callback = callback;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        this.messaging.disconnectTransport();
        // Wait for the transport to disconnect.
        try {
            while (this.messaging.isConnected()) {
                try {
                    Thread.sleep(500L);
                }
                catch (InterruptedException interruptedException) {
                    // Check the connection again.
                }
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            if (PrefsStore.isLoggable(LogCategory.ERROR)) {
                PrefsStore.log(LogCategory.ERROR, decrypt('\u0000', 11, 0).intern(), decrypt('\u0000', 19, 11).intern() + illegalArgumentException.getMessage());
            }
        }
        // Give the transport a moment to finish its cleanup.
        try {
            Thread.sleep(500L);
        }
        catch (InterruptedException interruptedException) {
            // Continue the shutdown.
        }
        PolicyManager.getInstance().removeListener(this.messaging.policyListener);
        MqttTransport$2.release();
        this.messaging.transport = null;
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        if (this.callback != null) {
            this.callback.onShutdownComplete();
        }
    }

    private static String decrypt(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (ENCODED_STRINGS[offset + i] ^ i * STRING_KEY ^ key);
        }
        return new String(chars);
    }
}
