/*
 * Declares a Room database view named current over channels joined to their file where that file
 * is current, mapped to a plain class that holds a group title and a maxId number with
 * hand-written value equality.
 */
package com.lanvatec.iptv.data.entities

import androidx.room.DatabaseView

/**
 * UNION drops duplicate rows, so with both SELECTs the same each matching channel appears once,
 * sorted by channels.id.
 */
@DatabaseView(
    "SELECT channels.id, channels.channelName, channels.logoURL, channels.streamURL," +
            " channels.groupTitle, ipTvFile.title, channels.type, ipTvFile.id as 'fileId'," +
            " ipTvFile.current  FROM channels JOIN ipTvFile ON channels.fileId=ipTvFile.id " +
            "WHERE ipTvFile.current = 1 UNION SELECT channels.id," +
            " channels.channelName, channels.logoURL, channels.streamURL," +
            " channels.groupTitle, ipTvFile.title, channels.type, ipTvFile.id as 'fileId'," +
            " ipTvFile.current FROM channels JOIN ipTvFile ON channels.fileId=ipTvFile.id" +
            " WHERE ipTvFile.current = 1 ORDER BY channels.id",
    viewName = "current"
)
class GroupIptvFile(
    var groupTitle: String,
    var maxId: Int
) {
    override fun toString(): String {
        return "GroupIptvFile(groupTitle=$groupTitle, maxId=$maxId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GroupIptvFile

        if (groupTitle != other.groupTitle) return false
        return maxId == other.maxId
    }

    /**
     * For example, a groupTitle hash of h and a maxId of 5 give 31 * h + 5.
     */
    override fun hashCode(): Int {
        var result = groupTitle.hashCode()
        result = 31 * result + maxId
        return result
    }
}
