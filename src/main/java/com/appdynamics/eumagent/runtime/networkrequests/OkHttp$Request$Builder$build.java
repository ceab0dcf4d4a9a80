/*
 * Hooks around building an OkHttp request. Before the build, Enter copies generated correlation
 * headers onto the builder. After the build, Exit copies the built request's headers into the
 * tracker that the call hook left in the thread-local. Failures are logged and swallowed, so the
 * request is built either way.
 */
package com.appdynamics.eumagent.runtime.networkrequests;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.ServerCorrelationHeaders;
import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.squareup.okhttp.Request;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OkHttp$Request$Builder$build {
  public static Object Enter(Object mBuilder) {
    // Nothing is added until agent initialization has started. In every case Enter returns null.
    if (Instrumentation.initializationStarted)
      try {
        Request.Builder builder = (Request.Builder)mBuilder;
        Map<String, List<String>> map = ServerCorrelationHeaders.generate();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
          for (String value : entry.getValue())
            builder.header((String)entry.getKey(), value); 
        } 
        // The traceparent header is added only when its flag is on, on top of the other
        // correlation headers.
        if (Instrumentation.isTraceparentHeaderEnabled) {
          List<String> list = ServerCorrelationHeaders.generateTraceParentHeaderValue();
          Iterator<String> iterator = list.iterator();
          while (iterator.hasNext())
            builder.header("traceparent", iterator.next()); 
        } 
      } catch (Throwable throwable) {
        ADLog.logAgentError("Failed to add correlation headers.", throwable);
      }  
    return null;
  }
  
  public static void Exit(Object mBuilder, Object mRequest, Object retVal) {
    try {
      HttpRequestTracker httpRequestTracker = OkHttp.threadLocalTracker.get();
      // With no tracker on this thread, for example for a request built outside an instrumented
      // call, nothing is recorded.
      if (httpRequestTracker == null)
        return; 
      httpRequestTracker.withRequestHeaderFields(OkHttp.getHeaders((Request)mRequest));
    } catch (Throwable throwable) {
      ADLog.logAgentError("Failed to add request headers.", throwable);
    } 
  }
}
