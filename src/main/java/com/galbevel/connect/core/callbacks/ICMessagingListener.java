package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;

/**
 *
 * Service messaging listener interface. This interface provides asynchronous
 * notifications for interesting messaging events
 *
 */
public interface ICMessagingListener {

    /**
     * Callback that is invoked whenever a new Message is received.
     *
     * @param message A newly received Message
     */
    void onMessageReceived(ICMessage message);

    /**
     * Callback that is invoked whenever the service connection status changes.
     *
     * This callback serves two purposes:
     *
     *  1. Its initial invocation lets applications know about the current connection status
     *  2. Subsequent invocations let applications know when the connection status has changed
     *
     * @param newStatus The ICConnectionStatus that has just transitioned to
     * @param e         Return an exception for indicating failure, else will return null if all is well
     */
    void onConnectionStatusChanged(ICConnectionStatus newStatus, ICException e);

}
