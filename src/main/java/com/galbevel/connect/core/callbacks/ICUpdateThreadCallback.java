package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICThread;

public interface ICUpdateThreadCallback {

    /**
     * Callback that is invoked when a thread has been updated.
     *
     * @param thread The updated thread
     * @param e Returns an error if any.
     */
    void onUpdateThreadComplete(ICThread thread, ICException e);

}
