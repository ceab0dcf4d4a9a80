// Stand-in for the AppDynamics agent's server correlation headers (com.appdynamics:appdynamics-runtime, not served
// here): each request gets its own request id, and on demand a W3C trace-context traceparent value.
package com.appdynamics.eumagent.runtime;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ServerCorrelationHeaders {

    private static final SecureRandom random = new SecureRandom();

    private ServerCorrelationHeaders() {
    }

    /**
     * Gives X-Request-Id, unlike the agent, whose correlation headers are ADRUM ones.
     */
    public static Map<String, List<String>> generate() {
        return Collections.singletonMap("X-Request-Id", Collections.singletonList(UUID.randomUUID().toString()));
    }

    public static List<String> generateTraceParentHeaderValue() {
        return Collections.singletonList("00-" + hex(16) + "-" + hex(8) + "-01");
    }

    private static String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder out = new StringBuilder(bytes * 2);
        for (byte b : value) out.append(String.format("%02x", b));
        return out.toString();
    }
}
