/*
 * Holds the per-thread tracker that links the call hooks with the builder hooks. It also converts
 * OkHttp request or response headers into a map from each header name to its values.
 */
package com.appdynamics.eumagent.runtime.networkrequests;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OkHttp {
  static final ThreadLocal<HttpRequestTracker> threadLocalTracker = new ThreadLocal<>();
  
  static Map<String, List<String>> getHeaders(Response paramResponse) {
    return headersToMultiMap(paramResponse.headers());
  }
  
  static Map<String, List<String>> getHeaders(Request paramRequest) {
    return headersToMultiMap(paramRequest.headers());
  }
  
  /**
   * Each distinct name from names() becomes one key that maps to the list of all its values.
   * Headers with no entries give an empty map.
   */
  private static Map<String, List<String>> headersToMultiMap(Headers paramHeaders) {
    Map<String, List<String>> map = new HashMap<>();
    for (String name : paramHeaders.names())
      map.put(name, paramHeaders.values(name)); 
    return map;
  }
}
