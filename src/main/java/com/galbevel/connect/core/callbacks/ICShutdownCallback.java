package com.galbevel.connect.core.callbacks;

/**
 *
 * Callback interface related to shutting down the service
 *
 */
public interface ICShutdownCallback {

    /**
     * Called when the service has finished its shutdown operations
     */
    void onShutdownComplete();

}
