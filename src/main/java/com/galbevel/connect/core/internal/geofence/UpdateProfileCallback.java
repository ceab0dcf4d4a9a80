/*
 * Ties a profile-update callback to the geofence service that started it. Finishing the update
 * lowers that service's pending count, which lets the wait loop in onHandleWork end.
 */
package com.galbevel.connect.core.internal.geofence;

import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;

final class UpdateProfileCallback implements ICUpdateProfileDataCallback 
{
    private GeofenceTransitionsJobIntentService task;

    UpdateProfileCallback(GeofenceTransitionsJobIntentService task) {
        this.task = task;
    }

    /**
     * Releases the pending work taken for the profile update.
     */
    @Override
    public void onUpdateComplete(Bundle segments, ICException e) {
    	GeofenceTransitionsJobIntentService.releasePending(task);
    }
}
