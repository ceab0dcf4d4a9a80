// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs a Google project
// and the Crashlytics build ID from its Gradle plugin: recorded exceptions go to the device log instead.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    /**
     * Kept in memory only, unlike Crashlytics, which keeps this setting across launches.
     */
    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null || !collectionEnabled) return;
        Log.w(TAG, "Non-fatal exception", throwable);
    }
}
