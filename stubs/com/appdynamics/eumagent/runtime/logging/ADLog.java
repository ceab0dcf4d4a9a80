// Stand-in for the AppDynamics agent's logger (com.appdynamics:appdynamics-runtime, not served here).
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

public final class ADLog {

    private ADLog() {
    }

    public static void logAgentError(String message, Throwable throwable) {
        Log.e("AppDynamics", message, throwable);
    }
}
