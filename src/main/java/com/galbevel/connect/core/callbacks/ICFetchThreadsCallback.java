package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICThread;

/**
 * Callback interface used for retrieving Threads
 *
 */
public interface ICFetchThreadsCallback {

    /**
     * Callback being invoked upon completion of retrieving Threads
     *
     * @param threads Array of Threads that are returned
     * @param hasNext True if more threads are available on the server.
     * @param e Returns an error, if one occurred
     */
    void onFetchThreadsComplete(ICThread[] threads, boolean hasNext, ICException e);

}
