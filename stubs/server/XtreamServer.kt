package com.lanvatec.iptv.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/**
 * Replacement for an Xtream Codes server. /player_api.php answers, for an account of its data file
 * (xtream.json beside this file), the account info (user_info + server_info) and the
 * get_live_streams, get_vod_streams, get_series and get_series_info actions; any other username or
 * password gets the refusal {"user_info":{"auth":0}}. /live/, /movie/ and /series/
 * <user>/<pass>/<id>.<ext> serve the small stream files the account's "files" name. The account's
 * server URL is [url].
 */
class XtreamServer(port: Int, dataFile: File = defaultDataFile()) {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/player_api.php") { exchange ->
            val query = exchange.query()
            val account = account(query["username"], query["password"])
            answer(exchange, if (account == null) refusal() else when (query["action"]) {
                null -> JsonObject().apply {
                    add("user_info", account["user_info"])
                    add("server_info", data.getAsJsonObject("server_info").deepCopy().apply {
                        addProperty("url", "127.0.0.1")
                        addProperty("port", server.address.port.toString())
                    })
                }
                "get_live_streams" -> account["live_streams"]
                "get_vod_streams" -> account["vod_streams"]
                "get_series" -> account["series"]
                "get_series_info" -> account.getAsJsonObject("series_info")[query["series_id"]]
                    ?: JsonObject().apply { add("seasons", JsonArray()); add("episodes", JsonObject()) }
                else -> JsonArray()
            })
        }
        for (kind in listOf("live", "movie", "series")) server.createContext("/$kind/") { exchange ->
            val path = exchange.requestURI.path.split('/')
            // The account's "files" entry is sent whole as the body, a fixed string from the data
            // file, where a real Xtream server streams the media of that stream id; any path that
            // is not /kind/user/pass/name gets 404.
            val file = if (path.size == 5) account(path[2], path[3])?.getAsJsonObject("files")?.get("$kind/${path[4]}") else null
            if (file == null) {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            } else exchange.send(file.asString.toByteArray(), "application/octet-stream")
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun account(username: String?, password: String?): JsonObject? =
        data.getAsJsonArray("accounts").map { it.asJsonObject }.firstOrNull {
            val userInfo = it.getAsJsonObject("user_info")
            userInfo["username"].asString == username && userInfo["password"].asString == password
        }

    private fun refusal() = JsonObject().apply { add("user_info", JsonObject().apply { addProperty("auth", 0) }) }

    private fun answer(exchange: HttpExchange, body: JsonElement) =
        exchange.send(body.toString().toByteArray(), "application/json")

    companion object {
        const val DEFAULT_PORT = 18090

        fun defaultDataFile() = File(System.getProperty("stubs.dir") ?: "stubs", "server/xtream.json")
    }
}
