/*
 * Handles geofence transitions queued by the broadcast receiver under job id 1203. Each event is
 * checked for an error and for an enter or exit transition. Each triggering fence then either
 * starts a sync task (for one specific request id) or contributes linked ids, which are sent
 * together as one event. Each asynchronous call raises a pending count under a lock before it
 * starts, and its callback lowers the count through releasePending. onHandleWork then polls that
 * count once a second for at most 30 seconds, so the work stays alive until the callbacks return.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.galbevel.connect.core.internal.logging.PrefKeys;
import com.galbevel.connect.core.internal.logging.PrefsStore;
import com.galbevel.connect.core.internal.app.AppContext;
import com.galbevel.connect.core.internal.monitoring.EventMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class GeofenceTransitionsJobIntentService extends JobIntentService {
	// rolling state shared by the string decoder and the runtime checks
	static int sequence;
	static int counter = 1;
	
	private static long xorKey = 5517221578652757609L;
	private static char[] encodedChars = "".toCharArray();
	
    /**
     * Guards pendingCount, which is raised on the worker thread and lowered from callbacks that
     * may arrive on other threads.
     */
    private final Object pendingLock = new Object();
    /**
     * Number of started asynchronous calls whose callbacks have not yet come back; zero or less
     * means there is nothing to wait for.
     */
    private int pendingCount = 0;

    /**
     * Releases one unit of pending work once an asynchronous callback has finished.
     */
    static int releasePending(GeofenceTransitionsJobIntentService service)
    {
        int step = counter + 45;
        sequence = step % 128;
        boolean checkNull = step % 2 != 0;
        // Lowers the count by one and returns what is left after this callback, e.g. 2 pending
        // becomes 1.
        int remaining = service.addPendingCount(-1);
        if (checkNull)
        {
            int i = ((Object[]) null).length;
        }
        int next = sequence + 105;
        counter = next % 128;
        if (next % 2 == 0)
        {
            int i = 64 / 0;
        }
        return remaining;
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueGeofenceWork(Context context, Intent intent) 
    {
    	// Queues the intent under job id 1203; any work enqueued to this same service class has to
    	// keep using that id.
    	enqueueWork(context, GeofenceTransitionsJobIntentService.class, 1203, intent);
        if (PrefsStore.isLoggable(PrefKeys.LogCategory.GENERAL, true)) 
        {
        	int step = counter + 15;
        	sequence = step % 128;
        	if (step % 2 == 0) 
        	{
        		PrefsStore.log(PrefKeys.LogCategory.GENERAL, decode('\ue3ee', 22, 0).intern(), decode('\u9e3e', 13, 22).intern());
        	} 
        	else 
        	{
        		PrefsStore.log(PrefKeys.LogCategory.GENERAL, decode('\ue3ee', 32, 1).intern(), decode('\u9e3e', 30, 72).intern());
        	}
    	}
        int check = counter + 27;
        sequence = check % 128;
        if (check % 2 != 0) 
        {
        	((GeofenceTransitionsJobIntentService)null).hashCode();
		}        
    }

    
    /**
     * Handles a geofencing event delivered to this service and waits up to
     * 30 seconds for the callbacks it started.
     */
    @Override
    protected void onHandleWork(Intent intent) 
    {
		if (PrefsStore.isLoggable(PrefKeys.LogCategory.GENERAL, true)) 
		{
			PrefsStore.log(PrefKeys.LogCategory.GENERAL, decode('\ue3ee', 22, 0).intern(), decode('\0', 14, 35).intern());
		}

		// Builds the event from the intent; a null event skips all handling and the wait loop.
		GeofencingEvent event = GeofencingEvent.fromIntent(intent);

		if (event != null) 
		{
			if (event.hasError()) 
			{
				// Turns the error code into a message for the error log; the event is then dropped
				// without starting any callbacks.
				String error = GeofenceErrors.getMessage(event.getErrorCode());            
	            if (PrefsStore.isLoggable(PrefKeys.LogCategory.ERROR, true)) 
	            {
	                PrefsStore.log(PrefKeys.LogCategory.ERROR, decode('\ue3ee', 22, 0).intern(), error);
	            }
	            return;
			} 

			int transitionCode = event.getGeofenceTransition();

			// check for valid transition code
			if (transitionCode == Geofence.GEOFENCE_TRANSITION_ENTER || transitionCode == Geofence.GEOFENCE_TRANSITION_EXIT) 
			{				
				List<Geofence> triggeringGeofences = event.getTriggeringGeofences();
				String transitionName = transitionName(transitionCode);

                Context context = AppContext.getContext();
                // Gathers linked ids from every fence that does not match the special request id,
                // so they go out in a single event rather than one per fence.
                List<String> linkedIds = new ArrayList<>();
				
				// handle transition event for all triggered GeoFences
				for (Geofence fence : triggeringGeofences) 
				{
					if (fence.getRequestId().equals(decode('\uc98e', 27, 136).intern()))
					{
						int check = sequence + 15;
						counter = check % 128;
						boolean matches = check % 2 == 0
								? transitionName.equals(decode('\0', 118, 69).intern())
								: transitionName.equals(decode('\0', 10, 126).intern());
						if (matches)
						{
							// Raised before the task starts, so a fast callback cannot release a
							// count that was never added.
							addPendingCount(1);
							GeofenceSyncManager manager = GeofenceSyncManager.getInstance();
                            EventCompletionListener listener = new EventCompletionListener(this); 
                            SyncResultHandler handler = new SyncResultHandler(manager, listener);
                            GeofenceSyncManager.Task task = manager.new Task((byte) 0);
                            task.setCallback(handler);
                            task.execute();
						}
					}
					else 
					{
						// Fences with any other request id are looked up for their linked ids; ids
						// repeated across fences are kept, since addAll does not filter them.
						linkedIds.addAll(GeofenceIntentHandler.getInstance(context).getLinkedIds(fence.getRequestId()));
					}				
				}
				
				if(linkedIds.size() > 0)	
				{
				    HashMap<String, Object> data = new HashMap<>();
					// The ids are sent as a JSON array under one key, together with the transition
					// name.
					data.put(decode('\u595e', 10, 163).intern(), new JSONArray(linkedIds));
					// Counted before sendEvent, so the release made by UpdateProfileCallback pairs
					// with this increment.
					addPendingCount(1);
				    EventMonitor.sendEvent(context, data, transitionName, new UpdateProfileCallback(this));
				}
				
				if (PrefsStore.isLoggable(PrefKeys.LogCategory.TRANSITION, true)) 
				{
		            String summary = describeTransition(transitionCode, triggeringGeofences);
		            PrefsStore.log(PrefKeys.LogCategory.TRANSITION, decode('\ue3ee', 22, 0).intern(), summary);
		        }
			}
			else 
			{
				if (PrefsStore.isLoggable(PrefKeys.LogCategory.ERROR, true)) 
				{
					// Any other transition code, such as dwell, is only logged with its numeric
					// value and starts no callbacks.
					PrefsStore.log(PrefKeys.LogCategory.ERROR, decode('\ue3ee', 22, 0).intern(), decode('\u8375', 32, 80).intern() + transitionCode);
				}
			}

			int tick = sequence + 1;
			counter = tick % 128;
			
			// Waits in one-second steps at most 30 times, so the method returns once every
			// callback has released its count or about 30 seconds have passed; an interrupt only
			// ends the current sleep early.
			for (int i = 0; i < 30 && hasPending(); ++i)
			{
				try { Thread.sleep(1000); } catch (InterruptedException e) {}
			}
		}

		int last = sequence + 57;
		counter = last % 128;
		if (last % 2 == 0) 
		{
			int i = 29 / 0;
		}

    }

    @Override
    public void onDestroy() 
    {
    	int step = sequence + 95;
    	counter = step % 128;

        super.onDestroy();
        
        if (PrefsStore.isLoggable(PrefKeys.LogCategory.GENERAL, true)) 
        {
        	PrefsStore.log(PrefKeys.LogCategory.GENERAL, decode('\ue3ee', 22, 0).intern(), decode('\u903b', 31, 49).intern());
        }

        int tick = sequence + 51;
        counter = tick % 128;
    }

    
    /* --- Helpers --- */

    /**
     * Provides a concise text summary of the transition and the triggering geofence ids. Used for logging.
     */
    private static String describeTransition(int transition, List<Geofence> fences) 
    {
        String transitionName = transitionName(transition);
        ArrayList<String> idList = new ArrayList<>();

        for (Geofence fence : fences) 
        {
            idList.add(fence.getRequestId());
            int step = counter + 35;
            sequence = step % 128;
        }

        // Joins the request ids with a separator into one string, which is placed after the
        // transition name.
        String ids  = TextUtils.join(decode('\0', 2, 112).intern(), idList);
        String summary = transitionName + decode('\u6ebe', 2, 114).intern() + ids;
        int tick = counter + 1;
        sequence = tick % 128;
        return summary;
    }

    
    /**
     * Maps the transition code to its string form; other codes give an empty string.
     */
    private static String transitionName(int transitionCode) 
    {
    	int step = sequence + 31;
    	counter = step % 128;
    	if (step % 2 == 0) 
    	{
    		try 
            {
				int i = ((Object[])null).length;
			} 
            catch (Throwable e) 
            {
				throw e;
			}
    	}

		// Enter returns its name at once, while exit falls out of the switch and returns its name
		// after it.
		switch (transitionCode) 
    	{
			case Geofence.GEOFENCE_TRANSITION_ENTER:
                return decode('\0', 10, 116).intern();
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                break;
            default:
                return "";
    	}
		String returned = decode('\0', 10, 126).intern();
		int tick = counter + 7;
		sequence = tick % 128;
		return returned;
    }
    
    /**
     * Adds val (1 when work starts, -1 on release) and returns the new total while still holding
     * the lock, so increments and releases from different threads are not lost.
     */
    final int addPendingCount(int val)
    {
    	synchronized (pendingLock)
		{
			pendingCount += val;
			return pendingCount;
		}	
    }

    /**
     * Read under the same lock, so the wait loop sees releases made on callback threads.
     */
    private boolean hasPending()
    {
    	synchronized (pendingLock)
		{
			return pendingCount > 0;
		}
    }	

    private static String decode(char key, int length, int offset)
	{
		int step = sequence + 81;
		counter = step % 128;
		char[] data = new char[length];
		for (int i = 0; i < length; )
		{
			int next = counter + 61;
			sequence = next % 128;
			if (next % 2 != 0) 
			{
				data[i] = (char) (int) ((encodedChars[offset * i] | i * xorKey) ^ key);
				i += 93;
			} 
			else 
			{
				data[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ key);
				++i;
			}    				  			
		}
		return new String(data);
	}

}
