/*
 * Runs the delayed reconnect that MqttTransport posts after a failure, and holds one shared
 * MqttTransport that later lookups return.
 */
package com.galbevel.connect.core.internal.rtm.transport;

import android.content.Context;

import com.galbevel.connect.core.internal.rtm.transport.api.RtmConnection;

public final class ReconnectTask implements Runnable {

    private static RtmConnection instance=null;
    private MqttTransport transport;
    ReconnectTask(MqttTransport transport) {
        this.transport = transport;
    }

    @Override
    public final void run() {
        synchronized (transport.lock) {
            // Cleared first, so a failed reconnect can schedule another attempt.
            transport.reconnectScheduled = false;
        }
        transport.reconnectIfRequested();
    }

    public static RtmConnection getInstance(Context appContext){

        // Only the first call uses appContext; later ones return that instance until clear().
        if (null == instance){
            instance = new MqttTransport(appContext);
        }
        return instance;
    }

    public static RtmConnection getInstance(){
        return instance;
    }

    public static void clear(){
        instance = null;
    }
}
