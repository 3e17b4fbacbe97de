/*
 * Builds a request with a mutable builder, freezes it into an HttpRequest, and runs it with
 * HttpClient on a new background thread. The result comes back on that thread, either through
 * onSuccess with the body, status code and ETag header or through onError with the exception.
 * Every failure is caught, from opening the connection to the success handler, so execute itself
 * never throws for a bad request.
 */
package com.velsarix.android.http

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * GET is the only method, so requestMethod is always "GET".
 */
enum class HttpMethod { GET }

class HttpRequestBuilder {
    /**
     * Defaults are GET with no body and an empty URL; URL("") throws, so an unset URL ends in
     * onError.
     */
    internal var method = HttpMethod.GET
    internal var body: String? = null
    internal var url = ""

    fun setMethod(method: HttpMethod, body: String?) {
        this.method = method
        this.body = body
    }

    fun setURL(url: String) {
        this.url = url
    }
}

class HttpRequest(builder: HttpRequestBuilder) {
    /**
     * Values are copied when the request is built, so later builder changes do not reach it.
     */
    val method = builder.method
    val url = builder.url
    val body = builder.body
}

class HttpClient {
    /**
     * Runs the request on a background thread. The system property "velsarix.cdn.base", when set,
     * replaces the CDN's scheme and host (the CDN stand-in sets it).
     */
    fun execute(request: HttpRequest, onSuccess: (String, Int, String?) -> Unit, onError: (Throwable) -> Any) {
        // Each call starts its own daemon thread, so a pending request never keeps the JVM alive,
        // and both callbacks run on that thread rather than the main thread.
        thread(isDaemon = true, name = "pn-http") {
            try {
                val base = System.getProperty("velsarix.cdn.base")
                // With a base B set, a URL starting with the CDN constant keeps only the part
                // after it, so the CDN constant followed by "/x" becomes B followed by "/x"; other
                // URLs, or an unset property, pass through unchanged.
                val url = if (base != null && request.url.startsWith(CDN)) base + request.url.substring(CDN.length) else request.url
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = request.method.name
                request.body?.let { body ->
                    connection.doOutput = true
                    // A body, when set, is written as UTF-8 bytes, and the stream is closed before
                    // the response is read.
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                val code = connection.responseCode
                // A status outside 200 to 299, such as 304 or 404, becomes an IOException with the
                // code and URL, and the error body is never read.
                if (code !in 200..299) throw IOException("HTTP $code for $url")
                val text = connection.inputStream.bufferedReader().use { it.readText() }
                // The ETag is null when the response has no such header.
                onSuccess(text, code, connection.getHeaderField("ETag"))
            } catch (e: Exception) {
                // Also catches a body the success handler can't decode.
                onError(e)
            }
        }
    }

    private companion object {
        const val CDN = "https://cdn.p-n.io"
    }
}
