package com.galbevel.connect.core.callbacks;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

/**
 *
 * Callback interface used for registration
 *
 */
public interface ICRegistrationCallback {

    /**
     *
     * Callback that is invoked when a registration operation completes
     *
     * @param bundle Bundle with the registration result
     * @param e Returns an error if any.
     */
    void onRegistrationComplete(Bundle bundle, ICException e);

}
