// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which needs a Google project
// (google_app_id) and the measurement service: events and user properties go to the device log instead.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Nothing is sent anywhere: logEvent writes one info line to the device log with the package name,
 * the event name, each parameter as key=value and, when any are set, the user properties.
 * setUserProperty with a null value removes that property.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final String appPackage;
    private final Map<String, String> userProperties = new LinkedHashMap<>();

    private FirebaseAnalytics(Context context) {
        appPackage = context.getApplicationContext().getPackageName();
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics(context);
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(appPackage).append(' ').append(name);
        if (params != null) {
            for (String key : params.keySet()) line.append(' ').append(key).append('=').append(params.get(key));
        }
        synchronized (userProperties) {
            if (!userProperties.isEmpty()) line.append(" user=").append(userProperties);
        }
        Log.i(TAG, line.toString());
    }

    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            if (value == null) userProperties.remove(name);
            else userProperties.put(name, value);
        }
    }

    public static class Event {
        public static final String ADD_PAYMENT_INFO = "add_payment_info";
        public static final String BEGIN_CHECKOUT = "begin_checkout";
        public static final String PURCHASE = "purchase";
        public static final String SELECT_ITEM = "select_item";
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String ITEMS = "items";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String PRICE = "price";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String VALUE = "value";
    }
}
