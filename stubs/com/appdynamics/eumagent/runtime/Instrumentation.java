// Stand-in for the AppDynamics mobile agent runtime (com.appdynamics:appdynamics-runtime, not served here):
// start() switches the agent on; what it records (screens, taps, network requests) goes to the device log.
package com.appdynamics.eumagent.runtime;

import android.content.Context;
import android.util.Log;

import java.net.URL;

public final class Instrumentation {

    static final String TAG = "AppDynamics";

    public static volatile boolean initializationStarted;
    public static volatile boolean isTraceparentHeaderEnabled;

    private Instrumentation() {
    }

    public static void start(String appKey, Context context) {
        if (appKey == null || appKey.trim().isEmpty()) throw new IllegalArgumentException("AppDynamics app key is empty");
        initializationStarted = true;
        record("agent started for " + context.getPackageName() + " with app key " + appKey);
    }

    public static HttpRequestTracker beginHttpRequest(URL url) {
        if (url == null) throw new IllegalArgumentException("url is null");
        return new HttpRequestTracker(url);
    }

    static void record(String event) {
        if (initializationStarted) Log.i(TAG, event);
    }
}
