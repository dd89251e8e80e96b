package com.lanvatec.iptv.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/** Part of the replacement servers: the request's query parameters, decoded. */
fun HttpExchange.query(): Map<String, String> =
    requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

/** Answers 200 with [bytes] of the content [type]. */
fun HttpExchange.send(bytes: ByteArray, type: String) {
    responseHeaders.add("Content-Type", type)
    sendResponseHeaders(200, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}
