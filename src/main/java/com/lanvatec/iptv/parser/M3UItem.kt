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
     * An item missing either the channel name or the stream URL counts as empty, whether the value
     * is null or blank.
     */
    val isEmpty: Boolean
        get() = TextUtils.isEmpty(channelName) || TextUtils.isEmpty(streamURL)

    /**
     * Compares every field, including duration. Because of the javaClass check, a subclass
     * instance never equals a plain M3UItem.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        val m3UItem = o as M3UItem
        if (if (channelName != null) channelName != m3UItem.channelName else m3UItem.channelName != null) return false
        if (duration != m3UItem.duration) return false
        if (if (streamURL != null) streamURL != m3UItem.streamURL else m3UItem.streamURL != null) return false
        if (if (logoURL != null) logoURL != m3UItem.logoURL else m3UItem.logoURL != null) return false
        if (if (groupTitle != null) groupTitle != m3UItem.groupTitle else m3UItem.groupTitle != null) return false
        if (if (type != null) type != m3UItem.type else m3UItem.type != null) return false
        if (if (dlnaExtras != null) dlnaExtras != m3UItem.dlnaExtras else m3UItem.dlnaExtras != null) return false
        return if (plugin != null) plugin == m3UItem.plugin else m3UItem.plugin == null
    }

    /**
     * Must stay in step with equals: every field compared there is hashed here, with null hashing
     * to 0.
     */
    override fun hashCode(): Int {
        var result = if (channelName != null) channelName.hashCode() else 0
        result = 31 * result + duration
        result = 31 * result + if (streamURL != null) streamURL.hashCode() else 0
        result = 31 * result + if (logoURL != null) logoURL.hashCode() else 0
        result = 31 * result + if (groupTitle != null) groupTitle.hashCode() else 0
        result = 31 * result + if (type != null) type.hashCode() else 0
        result = 31 * result + if (dlnaExtras != null) dlnaExtras.hashCode() else 0
        result = 31 * result + if (plugin != null) plugin.hashCode() else 0
        return result
    }
}
