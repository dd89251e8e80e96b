package com.lanvatec.iptv.server

/**
 * Starts both replacement servers on their default ports, the channel API (the HTTP proxy for the
 * app's fixed hosts) on 18089 and Xtream on 18090, until the process ends.
 */
fun main() {
    val channelApi = ChannelApiServer(ChannelApiServer.DEFAULT_PORT)
    val xtream = XtreamServer(XtreamServer.DEFAULT_PORT)
    println("Channel API replacement on 127.0.0.1:${channelApi.port} (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=${channelApi.port})")
    println("Xtream replacement at ${xtream.url} (account server URL)")
}
