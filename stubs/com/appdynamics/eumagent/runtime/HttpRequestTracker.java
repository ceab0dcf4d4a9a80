// Stand-in for the AppDynamics agent's network request tracker (com.appdynamics:appdynamics-runtime, not served
// here): it times one request and reports it, with its outcome, when done.
package com.appdynamics.eumagent.runtime;

import android.os.SystemClock;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HttpRequestTracker {

    private final URL url;
    private final long startMillis = SystemClock.elapsedRealtime();
    private String instrumentationSource = "";
    private Map<String, List<String>> requestHeaders = Collections.emptyMap();
    private Map<String, List<String>> responseHeaders = Collections.emptyMap();
    private String statusLine;
    private int responseCode = -1;
    private Throwable exception;
    private boolean reported;

    HttpRequestTracker(URL url) {
        this.url = url;
    }

    public HttpRequestTracker withInstrumentationSource(String source) {
        instrumentationSource = source;
        return this;
    }

    public HttpRequestTracker withRequestHeaderFields(Map<String, List<String>> headers) {
        requestHeaders = headers;
        return this;
    }

    public HttpRequestTracker withResponseHeaderFields(Map<String, List<String>> headers) {
        responseHeaders = headers;
        return this;
    }

    public HttpRequestTracker withStatusLine(String statusLine) {
        this.statusLine = statusLine;
        return this;
    }

    public HttpRequestTracker withResponseCode(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public HttpRequestTracker withException(Throwable exception) {
        this.exception = exception;
        return this;
    }

    public synchronized void reportDone() {
        if (reported) return;
        reported = true;
        long millis = SystemClock.elapsedRealtime() - startMillis;
        String outcome = exception != null ? "failed: " + exception
                : responseCode + (statusLine != null ? " " + statusLine : "");
        Instrumentation.record("request " + url + " via " + instrumentationSource + " " + outcome + " in " + millis + " ms"
                + " (" + requestHeaders.size() + " request headers, " + responseHeaders.size() + " response headers)");
    }
}
