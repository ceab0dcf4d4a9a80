package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;

/**
 *
 * Callback interface used for classes that publish messages
 *
 */

public interface ICPublishMessageCallback {

    /**
     *
     * Callback that is invoked when a message publish operation completes
     *
     * @param outboundMessage Message that was sent if it send succesfully.
     * @param e Returns an exception if any
     */
    void onPublishMessageComplete(ICMessage outboundMessage, ICException e);

}
