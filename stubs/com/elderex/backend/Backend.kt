// Stands in for the app's servers (the REST API behind ApiModule's base URL, the push-registration
// service and the CMS files): one local HTTP server whose Dispatcher hands each request to the
// endpoints of the feature area that registered a route for it.
package com.elderex.backend

import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.BindException
import java.net.InetAddress
import java.net.URLDecoder

class Backend(private val port: Int = PORT) {

    companion object {
        const val PORT = 8980

        /** One entry per feature area; each area keeps its endpoints and their state in its own file. */
        private fun areas(): List<Endpoints> = listOf(
            StartEndpoints(),
            SendingEndpoints(),
            ParcelShopEndpoints(),
            TrackingEndpoints(),
            ReturnsEndpoints(),
            AddressEndpoints(),
        )
    }

    val endpoints: List<Endpoints> = areas()
    private var server = MockWebServer()
    private val log = mutableListOf<String>()

    private val missed = mutableListOf<String>()

    /** "METHOD /path" of every request served so far, oldest first. */
    val served: List<String> get() = synchronized(log) { log.toList() }

    /** "METHOD /path" of the requests no endpoint answers (each got a 404), oldest first. */
    val unanswered: List<String> get() = synchronized(log) { missed.toList() }

    inline fun <reified T : Endpoints> area(): T = endpoints.filterIsInstance<T>().first()

    /** Listens on 127.0.0.1:[port]; while another run's backend holds the port (runs side by side), waits for it. */
    fun start(timeoutMs: Long = 300_000): Backend {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
            }
            try {
                server.start(InetAddress.getByName("127.0.0.1"), port)
                return this
            } catch (e: BindException) {
                if (System.currentTimeMillis() > end) throw e
                server = MockWebServer()
                Thread.sleep(20)
            }
        }
    }

    fun shutdown() = server.shutdown()

    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        synchronized(log) { log.add("${request.method} $path") }
        for (area in endpoints) {
            val (route, params) = area.match(request.method ?: "GET", path) ?: continue
            return try {
                route.handler(Call(request, params))
            } catch (e: Exception) {
                Call.error(500, e.toString())
            }
        }
        synchronized(log) { missed.add("${request.method} $path") }
        System.err.println("Backend: no endpoint for ${request.method} $path")
        return Call.error(404, "No endpoint for ${request.method} $path")
    }
}

/**
 * A feature area's endpoints. A pattern is a path with `{name}` segments; a leading `**` matches any
 * prefix (for services whose base path is a setting).
 */
abstract class Endpoints {
    class Route(val method: String, val regex: Regex, val names: List<String>, val handler: Call.() -> MockResponse)

    private val routes = mutableListOf<Route>()

    protected fun get(pattern: String, handler: Call.() -> MockResponse) = route("GET", pattern, handler)
    protected fun post(pattern: String, handler: Call.() -> MockResponse) = route("POST", pattern, handler)
    protected fun put(pattern: String, handler: Call.() -> MockResponse) = route("PUT", pattern, handler)
    protected fun patch(pattern: String, handler: Call.() -> MockResponse) = route("PATCH", pattern, handler)
    protected fun delete(pattern: String, handler: Call.() -> MockResponse) = route("DELETE", pattern, handler)

    private fun route(method: String, pattern: String, handler: Call.() -> MockResponse) {
        val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        val body = pattern.removePrefix("**").split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) }
        val prefix = if (pattern.startsWith("**")) ".*" else ""
        routes.add(Route(method, Regex("$prefix$body/?"), names, handler))
    }

    fun match(method: String, path: String): Pair<Route, Map<String, String>>? {
        for (route in routes) {
            if (route.method != method) continue
            val result = route.regex.matchEntire(path) ?: continue
            return route to route.names.zip(result.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
        }
        return null
    }
}

/** One request as an endpoint sees it, with helpers to answer it. */
class Call(val request: RecordedRequest, private val params: Map<String, String>) {

    companion object {
        val gson = Gson()

        fun json(value: Any?, code: Int = 200): MockResponse = MockResponse()
            .setResponseCode(code)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(value))

        fun error(code: Int, message: String): MockResponse = json(mapOf("status" to code, "message" to message), code)
    }

    val body: String by lazy { request.body.readUtf8() }

    fun path(name: String): String = params.getValue(name)

    fun query(name: String): String? = request.requestUrl?.queryParameter(name)

    fun header(name: String): String? = request.getHeader(name)

    fun <T> body(type: Class<T>): T = gson.fromJson(body, type)

    fun json(value: Any?, code: Int = 200): MockResponse = Companion.json(value, code)

    fun error(code: Int, message: String): MockResponse = Companion.error(code, message)
}
