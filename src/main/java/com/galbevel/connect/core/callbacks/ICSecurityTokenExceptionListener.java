package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 *
 * Listener interface used for receiving notifications of problems obtaining security token
 *
 */
public interface ICSecurityTokenExceptionListener {

    /**
     * Called when the service has encountered a problem
     *
     * @param e The exception encountered by the service
     */
    void onException(ICException e);
}
