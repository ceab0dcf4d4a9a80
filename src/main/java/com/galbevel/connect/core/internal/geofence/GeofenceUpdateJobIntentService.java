/*
 * Runs geofence updates as queued background work. enqueue schedules the job, and onHandleWork
 * sends an update request through RequestDispatcher when an API key is set, then waits on the
 * running flag. Either callback calls handleUpdateResult, which passes a JSON response to
 * GeofenceIntentHandler or logs the error, then clears running so the wait ends. Log calls are
 * gated by PrefsStore flags, and their text comes from decode. The static counter and index are
 * rewritten by almost every method.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.codec.stream.CipherRound;
import com.galbevel.connect.core.internal.app.AppContext;
import com.galbevel.connect.core.internal.config.ClientConfig;
import com.galbevel.connect.core.internal.logging.PrefsStore;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.galbevel.connect.core.internal.network.request.RequestDispatcher;
import com.galbevel.connect.core.internal.network.request.RequestError;
import com.galbevel.connect.core.internal.network.request.ResponseCallback;

import org.json.JSONObject;

public class GeofenceUpdateJobIntentService extends JobIntentService {
    /**
     * counter and index are shared by all instances and by decode; each update is (other +
     * constant) % 128, which keeps both in 0..127, for example counter 1 gives index (1 + 35) %
     * 128 = 36 in enqueue.
     */
    static int counter = 1;
    /**
     * mask, stamp and salt are XORed into every char that decode produces.
     */
    private static char mask = 60440;
    private static long stamp;
    static int index = 0;
    private static int salt;
    /**
     * Set before the request is sent and cleared by handleUpdateResult; the wait loop in
     * onHandleWork polls it.
     */
    boolean running;

    /**
     * Schedules the work under the fixed job id 1202, which JobIntentService requires to stay the
     * same for every enqueue of this service, then logs if the primary category is enabled.
     */
    static void enqueue(Context context, Intent intent) {
        index = (counter + 35) % 128;
        enqueueWork(context, GeofenceUpdateJobIntentService.class, 1202, intent);
        if(PrefsStore.getBoolean(LogCategory.primary, true)) {
            index = (counter + 9) % 128;
            PrefsStore.log(LogCategory.primary,
                    decode("", "\0\0\0\0", "", 1450890304, '\u5342').intern(),
                    decode("", "\0\0\0\0", "", 1866692678, '\u1949').intern());
        }

    }

    /**
     * Runs on the JobIntentService worker thread, and the work counts as finished when this method
     * returns, so it blocks until the response arrives.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        index = (counter + 109) % 128;
        if(PrefsStore.getBoolean(LogCategory.primary, true)) {
            PrefsStore.log(LogCategory.primary,
                    decode("", "\0\0\0\0", "", 1450890304, '\u5342').intern(),
                    decode("", "\0\0\0\0", "", 0, '\ucf60').intern());
        }

        if(PrefsStore.getBoolean(LogCategory.primary, true)) {
            int next = index + 105;
            counter = next % 128;
            if(next % 2 == 0) {
                PrefsStore.log(LogCategory.primary,
                        decode("", "\0\0\0\0", "", 1450890304, '\u5342').intern(),
                        decode("", "\0\0\0\0", "", 1668505965, '\u7b3c').intern());

                try {
                    int quotient = 68 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                PrefsStore.log(LogCategory.primary,
                        decode("", "\0\0\0\0", "", 1450890304, '\u5342').intern(),
                        decode("", "\0\0\0\0", "", 1668505965, '\u7b3c').intern());
            }
        }

        // With a null or empty API key no request is sent and the work ends right after logging.
        if(!TextUtils.isEmpty(ClientConfig.getApiKey())) {
            // Set before dispatching so a callback that completes at once is not overwritten by a
            // later true, which would hold the loop for the full 30 seconds.
            this.running = true;
            RequestDispatcher.dispatch(new ResponseCallback() {
                @Override
                public final void onResponse(Object response) {
                    handleUpdateResult((JSONObject) response, null);
                }

                @Override
                public final void onResponseError(RequestError error) {
                    handleUpdateResult(null, error);
                }
            });

            // Waits up to 30 seconds for the update response.
            for(int attempt = 0; attempt < 30 && this.running; ++attempt) {
                counter = (index + 97) % 128;

                // An interrupt only cuts one sleep short; the loop still runs until running is
                // cleared or 30 passes have elapsed.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }
            }
        }

    }

    /**
     * The parity of index + 51 picks the default for the primary flag, for example index 36 gives
     * 87, which is odd, so the default is true; logging happens only when the flag is set.
     */
    @Override
    public void onDestroy() {
        int next = index + 51;
        counter = next % 128;
        if(next % 2 == 0) {
            super.onDestroy();
            if(!PrefsStore.getBoolean(LogCategory.primary, false)) {
                return;
            }
        } else {
            super.onDestroy();
            if(!PrefsStore.getBoolean(LogCategory.primary, true)) {
                return;
            }
        }

        PrefsStore.log(LogCategory.primary,
                decode("", "\0\0\0\0", "", 1450890304, '\u5342').intern(),
                decode("", "\0\0\0\0", "", -2083180024, '\u6f4a').intern());
        index = (counter + 93) % 128;
    }

    /**
     * The callbacks in onHandleWork pass exactly one non-null argument: the JSON response or the
     * error.
     */
    private void handleUpdateResult(JSONObject response, RequestError error) {
        counter = (index + 99) % 128;
        if(PrefsStore.getBoolean(LogCategory.primary, true)) {
            PrefsStore.log(LogCategory.primary,
                    decode("", "\0\0\0\0", "", 1450890304, '\u5342').intern(),
                    decode("", "\0\0\0\0", "", 0, '\0').intern());
            index = (counter + 17) % 128;
        }

        if(response != null) {
            // Handler state is cleared only when process reports success.
            if(GeofenceIntentHandler.process(AppContext.getContext(), response)) {
                GeofenceIntentHandler.clear();
            }
        } else if(error != null && PrefsStore.getBoolean(LogCategory.secondary, true)) {
            int next = counter + 117;
            index = next % 128;
            if(next % 2 != 0) {
                PrefsStore.log(LogCategory.secondary,
                        decode("", "\0\0\0\0", "", 1450890304, '\u5342').intern(), error.getLocalizedMessage());

                try {
                    int quotient = 36 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                PrefsStore.log(LogCategory.secondary,
                        decode("", "\0\0\0\0", "", 1450890304, '\u5342').intern(), error.getLocalizedMessage());
            }
        }

        // Clearing the flag lets the wait loop exit on its next check, within about a second.
        this.running = false;
    }

    /**
     * Copies the state and key chars, XORs the first state char with xorKey and adds shift to key
     * char 2. For each data position it then advances the round through CipherRound.mix.
     */
    static String decode(String state, String key, String data, int shift, char xorKey) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = null;
        if(key != null) {
            counter = (index + 49) % 128;
            keyChars = key.toCharArray();
            counter = (index + 109) % 128;
        }

        char[] stateChars = null;
        if(state != null) {
            index = (counter + 37) % 128;
            stateChars = state.toCharArray();
        }

        char[] round = stateChars.clone();
        char[] roundKey = keyChars.clone();
        round[0] = (char)(xorKey ^ round[0]);
        roundKey[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];

        for(int position = 0; position < length; ++position) {
            CipherRound.mix(round, roundKey, position);
            // Each output char is the data char XORed with round slot (position + 3) % 4 and the
            // three static fields.
            result[position] = (char) (int) (dataChars[position] ^ round[(position + 3) % 4] ^ stamp ^ salt ^ mask);
            counter = (index + 3) % 128;
        }

        return new String(result);
    }
}
