/*
 * Receives geofence transition broadcasts and passes each intent unchanged to the job service's
 * work queue, so the handling runs outside the receiver's short-lived callback.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeofenceTransitionsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Called when a new geofencing transition occurs.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	GeofenceTransitionsJobIntentService.enqueueGeofenceWork(context, intent);
    }
}
