// Stand-in for the AppDynamics agent's instrumentation callbacks (com.appdynamics:appdynamics-runtime, not served
// here). The code calls them in place of the view's own setters and from its lifecycle methods: the setters really
// set the listener on the view (wrapped so that the agent records the interaction, then calls it through); the
// lifecycle hooks record the screen's state.
package com.appdynamics.eumagent.runtime;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InstrumentationCallbacks {

    private InstrumentationCallbacks() {
    }

    public static void setOnClickListenerCalled(View view, View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(v -> {
            Instrumentation.record("tap on " + describe(v));
            listener.onClick(v);
        });
    }

    public static void setOnFocusChangeListenerCalled(View view, View.OnFocusChangeListener listener) {
        if (listener == null) {
            view.setOnFocusChangeListener(null);
            return;
        }
        view.setOnFocusChangeListener((v, hasFocus) -> {
            Instrumentation.record((hasFocus ? "focus on " : "focus off ") + describe(v));
            listener.onFocusChange(v, hasFocus);
        });
    }

    public static void onCreateCalled(Object screen, Bundle savedInstanceState) {
        lifecycle(screen, savedInstanceState == null ? "onCreate" : "onCreate (restored)");
    }

    public static void onStartCalled(Object screen) {
        lifecycle(screen, "onStart");
    }

    public static void onRestartCalled(Object screen) {
        lifecycle(screen, "onRestart");
    }

    public static void onResumeCalled(Object screen) {
        lifecycle(screen, "onResume");
    }

    public static void onPauseCalled(Object screen) {
        lifecycle(screen, "onPause");
    }

    public static void onStopCalled(Object screen) {
        lifecycle(screen, "onStop");
    }

    public static void onDestroyCalled(Object screen) {
        lifecycle(screen, "onDestroy");
    }

    public static void onConfigurationChangedCalled(Object screen, Configuration configuration) {
        lifecycle(screen, "onConfigurationChanged " + (configuration == null ? "" : configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
    }

    public static void dispatchTouchEventCalled(Object screen, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            lifecycle(screen, "touch at " + (int) event.getX() + "," + (int) event.getY());
        }
    }

    public static void onPageFinishedCalled(WebViewClient client, WebView view, String url) {
        Instrumentation.record("web page loaded " + url + " in " + describe(view));
    }

    private static void lifecycle(Object screen, String state) {
        Instrumentation.record(screen.getClass().getSimpleName() + " " + state);
    }

    private static String describe(View view) {
        if (view == null) return "null";
        String name = view.getClass().getSimpleName();
        if (view.getId() == View.NO_ID) return name;
        try {
            return name + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return name + " #" + Integer.toHexString(view.getId());
        }
    }
}
