/*
 * Models a playlist entry as a URL plus an attribute map. The shortcut properties and the get
 * operator read keys from that map and yield null when a key is absent.
 */
package com.lanvatec.iptv.parser

data class M3UEntry(
    var url: String? = null,
    var attributes: HashMap<String, String?> = HashMap()
) {
    val name
        get() = attributes["tvg-name"]

    val group
        get() = attributes["group-title"]

    val logo
        get() = attributes["tvg-logo"]
}

operator fun M3UEntry.get(@M3UFileParser.M3UAttribute attribute: String) = attributes[attribute]
