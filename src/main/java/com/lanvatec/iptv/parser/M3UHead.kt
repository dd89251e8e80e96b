package com.lanvatec.iptv.parser

/**
 * The #EXTM3U line's key="value" attributes, e.g. url-tvg.
 */
class M3UHead(val attributes: Map<String, String>)
