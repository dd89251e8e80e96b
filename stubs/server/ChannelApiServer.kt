package com.lanvatec.iptv.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID

/**
 * Replacement for the channel API (getAccessToken.php, getChannelURL.php) and the IP service
 * (getmyip.php). It answers by the last path segment, whatever host and base path a request
 * names, so a run reaches the app's fixed hosts here by using it as the HTTP proxy:
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> (127.0.0.1 URLs still go direct). Its data,
 * channelapi.json beside this file: the app id and auth token it gives tokens for, how long a
 * getmyip answer is valid and the channel URL of each hash_url.
 */
class ChannelApiServer(port: Int, dataFile: File = defaultDataFile()) {
    private class Data(
        val appId: String,
        val authToken: String,
        val expiresInSeconds: Long,
        val channels: Map<String, String>
    )

    private val data = Gson().fromJson(dataFile.readText(), Data::class.java)
    private val tokens = Collections.synchronizedSet(HashSet<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange ->
            val query = exchange.query()
            when (exchange.requestURI.path.substringAfterLast('/')) {
                "getAccessToken.php" ->
                    if (query["app_id"] == data.appId && query["auth_token"] == data.authToken) {
                        val token = UUID.randomUUID().toString()
                        tokens.add(token)
                        answer(exchange, listOf(mapOf("token" to token)))
                    } else answer(exchange, emptyList<Any>())
                "getChannelURL.php" -> {
                    val url = if (query["access_token"] in tokens) data.channels[query["hash_url"]] else null
                    answer(exchange, listOfNotNull(url?.let { mapOf("url" to it) }))
                }
                "getmyip.php" -> {
                    val expires = System.currentTimeMillis() / 1000 + data.expiresInSeconds
                    answer(exchange, mapOf("ip" to exchange.remoteAddress.address.hostAddress, "expires" to expires))
                }
                else -> {
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                }
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange, body: Any) =
        exchange.send(Gson().toJson(body).toByteArray(), "application/json")

    companion object {
        const val DEFAULT_PORT = 18089

        fun defaultDataFile() = File(System.getProperty("stubs.dir") ?: "stubs", "server/channelapi.json")
    }
}
