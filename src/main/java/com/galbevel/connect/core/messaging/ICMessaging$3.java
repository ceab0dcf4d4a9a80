/*
 * Wraps a thread-update callback so that any returned thread is marked Active and saved to the
 * shared message store, when one is set, before the wrapped callback sees it. The error is passed
 * through unchanged.
 */
package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.exception.ICException;

final class ICMessaging$3
implements ICUpdateThreadCallback {
    private ICUpdateThreadCallback callback;

    ICMessaging$3(ICMessaging messaging, ICUpdateThreadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onUpdateThreadComplete(ICThread thread, ICException e) {
        // The thread is marked Active whenever it is non-null, even when an error is reported with
        // it.
        if (ICMessaging.messageStore != null && thread != null) {
            thread.setStatus(ICThreadStatus.Active);
            ICMessaging.messageStore.saveThread(thread);
        }
        if (this.callback != null) {
            this.callback.onUpdateThreadComplete(thread, e);
        }
    }
}
