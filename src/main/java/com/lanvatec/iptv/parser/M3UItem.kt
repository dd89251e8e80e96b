/*
 * Holds one parsed playlist channel as mutable fields. Equality and hashing cover all eight
 * fields, so items can be compared or deduplicated in sets and maps by value.
 */
package com.lanvatec.iptv.parser

import android.text.TextUtils

open class M3UItem {
    var channelName: String? = null
    var duration = 0
    var streamURL: String? = null
    var logoURL: String? = null
    var groupTitle: String? = null
    var type: String? = null
    var dlnaExtras: String? = null
    var plugin: String? = null

    /**
     * An item counts as empty when either the name or the stream URL is null or zero-length.
     */
    val isEmpty: Boolean
        get() = TextUtils.isEmpty(channelName) || TextUtils.isEmpty(streamURL)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, a subclass instance never equals a plain M3UItem,
        // even when every field matches.
        if (javaClass != other?.javaClass) return false
        val m3UItem = other as M3UItem
        if (channelName != m3UItem.channelName) return false
        if (duration != m3UItem.duration) return false
        if (streamURL != m3UItem.streamURL) return false
        if (logoURL != m3UItem.logoURL) return false
        if (groupTitle != m3UItem.groupTitle) return false
        if (type != m3UItem.type) return false
        if (dlnaExtras != m3UItem.dlnaExtras) return false
        return plugin == m3UItem.plugin
    }

    override fun hashCode(): Int {
        // Fields are combined with the multiplier 31, and a null field counts as 0, so equal items
        // always produce equal hashes as equals requires.
        var result = channelName?.hashCode() ?: 0
        result = 31 * result + duration
        result = 31 * result + (streamURL?.hashCode() ?: 0)
        result = 31 * result + (logoURL?.hashCode() ?: 0)
        result = 31 * result + (groupTitle?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (dlnaExtras?.hashCode() ?: 0)
        result = 31 * result + (plugin?.hashCode() ?: 0)
        return result
    }
}
