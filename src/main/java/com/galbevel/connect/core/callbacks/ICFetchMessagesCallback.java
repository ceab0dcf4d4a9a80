package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;

/**
 *
 * Callback interface used for fetching messages
 *
 */
public interface ICFetchMessagesCallback {

    /**
     * Callback being invoked upon completion of a fetchMessages function call.
     *
     * @param messages Array of Messages that are returned
     * @param hasNext True if more messages are available on the server.
     * @param e Returns the error if any
     */
    void onFetchMessagesComplete(ICMessage[] messages, boolean hasNext, ICException e);

}
