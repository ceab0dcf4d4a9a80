/*
 * Callback for the policy request: it passes the parsed JSONObject on success, or null on error,
 * to handlePolicyResponse.
 */
package com.galbevel.connect.core.internal.policy;

import com.galbevel.connect.core.internal.network.request.RequestError;
import com.galbevel.connect.core.internal.network.request.ResponseCallback;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

final class PolicyUpdateJobIntentService$3 implements ResponseCallback {
    private CountDownLatch latch;

    PolicyUpdateJobIntentService$3(PolicyUpdateJobIntentService service, CountDownLatch latch) {
        super();
        this.latch = latch;
    }

    @Override
    public final void onResponse(Object result) {
        PolicyUpdateJobIntentService.handlePolicyResponse((JSONObject) result);
        // The count goes down only after handling, so the thread waiting in onHandleWork resumes
        // after any policy has already been applied.
        this.latch.countDown();
    }

    @Override
    public final void onResponseError(RequestError error) {
        PolicyUpdateJobIntentService.handlePolicyResponse(null);
        this.latch.countDown();
    }
}
