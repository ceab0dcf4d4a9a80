/*
 * Fetches a policy from a server in the background and applies it through PolicyManager. enqueue
 * hands work to JobIntentService, which runs onHandleWork on a worker thread. When a client key is
 * set and PolicyManager has an instance, onHandleWork builds the endpoint from the policy config
 * URL and dispatches a request with a PolicyUpdateJobIntentService$3 callback. It then blocks on a
 * one-count latch for up to POLICY_WAIT_TIMEOUT seconds. The callback routes the result to
 * handlePolicyResponse, which applies the JSON only when a status field reads 0. Log texts come
 * from decodeString.
 */
package com.galbevel.connect.core.internal.policy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.cipher.strings.CipherMixer;
import com.galbevel.connect.core.internal.network.request.RequestDispatcher;
import com.galbevel.connect.core.internal.prefs.PrefsStore;
import com.galbevel.connect.core.internal.prefs.keys.PrefKeys;
import com.galbevel.connect.core.internal.util.ClientConfig;
import com.galbevel.connect.core.internal.util.StringUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PolicyUpdateJobIntentService extends JobIntentService {

    //region /** METHODS - enqueue **/

    static void enqueue(Context context, Intent work) {
        // The work runs later on a worker thread through onHandleWork, so enqueue returns without
        // waiting for the request.
        enqueueWork(context, PolicyUpdateJobIntentService.class, JOB_ID, work);

        if (PrefsStore.isEnabled(PrefKeys.DEBUG, true)) {
            int step = flowCounter + 13;
            flowIndex = step % 128;
            PrefsStore.log(PrefKeys.DEBUG,
                    decodeString("", "\0\0\0\0", "", 588809873, '\u71d9').intern(),
                    decodeString("", "\0\0\0\0", "", 1381060739, '\ub1b8').intern());
            if (step % 2 == 0) {
                int trap = 16 / 0;
            }
        }
        flowCounter = (flowIndex + 97) % 128;
    }

    //endregion


    //region /** METHODS - inherited and implemented **/

    @Override
    protected void onHandleWork(Intent intent) {
        int step = flowIndex + 107;
        flowCounter = step % 128;
        if (PrefsStore.isEnabled(PrefKeys.DEBUG, step % 2 == 0)) {
            PrefsStore.log(PrefKeys.DEBUG,
                    decodeString("", "\0\0\0\0", "", 588809873, '\u71d9').intern(),
                    decodeString("", "\0\0\0\0", "", 0, '\ubf3c').intern());
        }
        if (PrefsStore.isEnabled(PrefKeys.DEBUG, true)) {
            PrefsStore.log(PrefKeys.DEBUG,
                    decodeString("", "\0\0\0\0", "", 588809873, '\u71d9').intern(),
                    decodeString("", "\0\0\0\0", "", -649177898, '\u3cca').intern());
        }
        try {
            // Without a client key no request is made, and the method ends after logging.
            if (!TextUtils.isEmpty(ClientConfig.getClientKey())) {
                int branchStep = flowIndex + 87;
                flowCounter = branchStep % 128;
                if (branchStep % 2 == 0) {
                    // On either branch, a missing PolicyManager instance ends the work before any
                    // request.
                    if (PolicyManager.getInstance() == null) {
                        return;
                    }
                } else {
                    PolicyManager policyManager = PolicyManager.getInstance();
                    ((PolicyUpdateJobIntentService) null).superHashCode();
                    if (policyManager == null) {
                        return;
                    }
                }

                // The latch has a count of one and the callback counts it down on both the success
                // and the error path.
                CountDownLatch alock = new CountDownLatch(1);
                // getInstance is called again, and every getter in the chain must return non-null;
                // an exception is caught below and logged.
                String endPoint = StringUtils.toEndpoint(PolicyManager.getInstance().getSettings().getPolicyConfig().getUrl());
                RequestDispatcher.request(endPoint, new PolicyUpdateJobIntentService$3(this, alock));
                // JobIntentService treats the work as done once onHandleWork returns, so this wait
                // keeps the job alive. The boolean result is ignored, so a timeout looks like
                // completion, and a reply arriving later is still handled by the callback.
                alock.await(POLICY_WAIT_TIMEOUT, TimeUnit.SECONDS);
                flowCounter = (flowIndex + 123) % 128;
            }
        } catch (Exception e) {
            if (PrefsStore.isEnabled(PrefKeys.ERROR, true)) {
                PrefsStore.logError(PrefKeys.ERROR,
                        decodeString("", "\0\0\0\0", "", 588809873, '\u71d9').intern(),
                        decodeString("", "\0\0\0\0", "", -649177898, '\u3cca').intern(), e);
            }
        }
    }

    @Override
    public void onDestroy() {
        int step = flowCounter + 95;
        flowIndex = step % 128;
        super.onDestroy();
        if (PrefsStore.isEnabled(PrefKeys.DEBUG, step % 2 != 0)) {
            PrefsStore.log(PrefKeys.DEBUG,
                    decodeString("", "\0\0\0\0", "", 588809873, '\u71d9').intern(),
                    decodeString("", "\0\0\0\0", "", 1562029754, '\u562d').intern());
        }
        flowCounter = (flowIndex + 63) % 128;
    }

    //endregion


    //region /** METHODS - response handling **/

    static void handlePolicyResponse(JSONObject response) {
        flowCounter = (flowIndex + 105) % 128;
        try {
            if (PrefsStore.isEnabled(PrefKeys.DEBUG, true)) {
                PrefsStore.log(PrefKeys.DEBUG,
                        decodeString("", "\0\0\0\0", "", 588809873, '\u71d9').intern(),
                        decodeString("", "\0\0\0\0", "", 0, '\0').intern());
            }
            PolicyManager policyManager = PolicyManager.getInstance();
            // With no manager there is nothing to apply the policy to.
            if (policyManager == null) {
                return;
            }
            flowCounter = (flowIndex + 61) % 128;
            // The error callback passes null, so a failed request leaves the current policy
            // unchanged.
            if (response == null) {
                return;
            }
            // optInt returns 0 when the key is missing or its value is not a number, so a response
            // without this field is still applied; any nonzero value skips applyPolicy.
            if (response.optInt(decodeString("", "\0\0\0\0", "", 0, '\ue0d9').intern()) == 0) {
                policyManager.applyPolicy(response);
                return;
            }
        } catch (Exception e) {
            if (PrefsStore.isEnabled(PrefKeys.ERROR, true)) {
                PrefsStore.logError(PrefKeys.ERROR,
                        decodeString("", "\0\0\0\0", "", 588809873, '\u71d9').intern(),
                        decodeString("", "\0\0\0\0", "", 0, '\0').intern(), e);
            }
            // After an exception the method returns at once and does not reach the counter update
            // below.
            return;
        }
        int step = flowCounter + 73;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            ((PolicyUpdateJobIntentService) null).superHashCode();
        }
    }

    //endregion


    //region /** METHODS - string decoding **/

    static String decodeString(String seed, String state, String data, int offset, char mask) {
        // Works on copies of seed and state, then for each data char calls CipherMixer.mix to
        // advance them and XORs the char with one seed char and the three static key fields. The
        // output has the same length as data.
        char[] dataChars = null;
        if (data != null) {
            int step = flowCounter + 55;
            flowIndex = step % 128;
            dataChars = data.toCharArray();
            if (step % 2 == 0) {
                ((PolicyUpdateJobIntentService) null).superHashCode();
            }
        }
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] seedChars = seed.toCharArray().clone();
        char[] stateCopy = stateChars.clone();
        // Calls that share seed and state but differ in mask or offset therefore begin from
        // different values.
        seedChars[0] = (char) (mask ^ seedChars[0]);
        // Char addition wraps modulo 65536, so only the low 16 bits of offset count; an offset of
        // 65537 acts like 1.
        stateCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            flowCounter = (flowIndex + 103) % 128;
            CipherMixer.mix(seedChars, stateCopy, i);
            // The seed index runs 3, 0, 1, 2 and then repeats, so i = 0 uses seedChars[3]. The
            // long XOR is cut back to 16 bits by the cast.
            result[i] = (char) (dataChars[i] ^ seedChars[(i + 3) % 4] ^ decodeKey ^ decodeSalt ^ decodeMask);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    //endregion


    //region /** fields **/

    // Control-flow counters updated throughout the class
    static int flowCounter;
    /**
     * Static counters shared by all methods of this class, kept in 0..127 by each % 128 update.
     */
    static int flowIndex = 1;
    /**
     * decodeMask, decodeSalt and decodeKey are XORed into every char that decodeString produces.
     */
    private static char decodeMask = '\u6ef5';
    private static int decodeSalt;
    private static long decodeKey;
    /**
     * JobIntentService needs this ID to stay the same for every enqueue of this service and to
     * differ from other jobs in the app.
     */
    private static final int JOB_ID = 1201;
    private static final int POLICY_WAIT_TIMEOUT = 30; //seconds
    //endregion

}
