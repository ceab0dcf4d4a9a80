package com.galbevel.connect.core.callbacks;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

public interface ICUpdateProfileDataCallback {
    /**
     * Fires when update is completed for app
     *
     * @param bundle Bundle with the update result
     * @param exception Returns an error if any.
     */
    void onUpdateComplete(Bundle bundle, ICException exception);
}
