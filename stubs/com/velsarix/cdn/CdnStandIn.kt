// Stand-in for the push config CDN (https://cdn.p-n.io), which can't be had here: serves configs and icons on 127.0.0.1.
package com.velsarix.cdn

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class CdnStandIn {
    private val files = ConcurrentHashMap<String, ByteArray>()
    private var server: HttpServer? = null

    fun put(appKey: String, json: String) = putFile("/domain-settings/$appKey/native/android/config", json.toByteArray())

    fun putFile(path: String, bytes: ByteArray) {
        files[path] = bytes
    }

    /** Starts on an ephemeral port, points the SDK's HTTP client at it and returns the base URL. */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex ->
            val body = files[ex.requestURI.path]
            if (body == null) {
                ex.sendResponseHeaders(404, -1)
            } else {
                ex.responseHeaders.add("ETag", "\"${Integer.toHexString(body.contentHashCode())}\"")
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.write(body)
            }
            ex.close()
        }
        s.start()
        server = s
        val base = "http://127.0.0.1:${s.address.port}"
        System.setProperty(PROPERTY, base)
        return base
    }

    fun stop() {
        server?.stop(0)
        System.clearProperty(PROPERTY)
    }

    companion object {
        const val PROPERTY = "velsarix.cdn.base"
    }
}
