/*
 * Hooks around an OkHttp call's response retrieval to track one HTTP request. Enter opens a
 * tracker from the request URL and publishes it in a thread-local. Exit records the response and
 * closes the tracker, and ThrowMe closes it with the IOException. The tracker that Enter returns
 * is the one Exit and ThrowMe receive back, and each of them clears the thread-local on its
 * calling thread. Every step catches Throwable and logs it, so tracking failures never reach the
 * call.
 */
package com.appdynamics.eumagent.runtime.networkrequests;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;

public class OkHttp$Call$getResponse {
  public static Object Enter(Object mCall, Object mRequest, boolean mFollowUpChain) {
    HttpRequestTracker httpRequestTracker = null;
    Request request = null;
    try {
      request = (Request)mRequest;
      URL url = request.url();
      if (url != null) {
        // A null URL leaves the tracker null, so Enter returns null and both later hooks return at
        // once.
        httpRequestTracker = Instrumentation.beginHttpRequest(url);
        httpRequestTracker.withInstrumentationSource("AppDynamics.OkHttpClient");
      } 
    } catch (Throwable throwable) {
      ADLog.logAgentError("Failed to obtain URL to create tracker.", throwable);
    } 
    if (httpRequestTracker != null)
      try {
        // Publishing the tracker here lets the request-builder hook on the same thread find it and
        // add its headers.
        OkHttp.threadLocalTracker.set(httpRequestTracker);
        httpRequestTracker.withRequestHeaderFields(OkHttp.getHeaders(request));
      } catch (Throwable throwable) {
        ADLog.logAgentError("Failed to transfer headers to tracker.", throwable);
      }  
    return httpRequestTracker;
  }
  
  public static void Exit(Object mCall, Object mRes, Object tracker, Object request, boolean mFollowUpChain) {
    try {
      HttpRequestTracker httpRequestTracker = (HttpRequestTracker)tracker;
      if (httpRequestTracker == null)
        return; 
      // The thread-local is cleared before the response check, so a null response still drops the
      // tracker, though nothing is reported for it.
      OkHttp.threadLocalTracker.remove();
      if (mRes == null)
        return; 
      Request httpRequest = (Request)request;
      Response response = (Response)mRes;
      int code = response.code();
      String statusLine = null;
      // Only error codes carry a status line. For example, a 404 records the response message,
      // while a 200 records null.
      if (code >= 400)
        statusLine = response.message(); 
      httpRequestTracker.withStatusLine(statusLine).withResponseCode(code);
      httpRequestTracker.withResponseHeaderFields(OkHttp.getHeaders(response)).reportDone();
    } catch (Throwable throwable) {
      ADLog.logAgentError("Failed to collect response data.", throwable);
    } 
  }
  
  public static void ThrowMe(Object mCall, Object tracker, IOException mException) {
    try {
      HttpRequestTracker httpRequestTracker = (HttpRequestTracker)tracker;
      if (httpRequestTracker == null)
        return; 
      httpRequestTracker.withException(mException).reportDone();
      OkHttp.threadLocalTracker.remove();
    } catch (Throwable throwable) {
      ADLog.logAgentError("Failed to report exception.", throwable);
    } 
  }
}
