package com.galbevel.connect.core.internal.geofence;

final class EventCompletionListener implements GeofenceSyncManager.Listener 
{
    private GeofenceTransitionsJobIntentService task;

    EventCompletionListener(GeofenceTransitionsJobIntentService task) {
        this.task = task;
    }

    /**
     * Releases the pending work taken for the sync task.
     */
    @Override
	public void onComplete(boolean status) {
    	GeofenceTransitionsJobIntentService.releasePending(task);
	}
}
