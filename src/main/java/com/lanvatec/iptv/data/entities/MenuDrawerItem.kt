/*
 * Holds a query row pairing a file's columns, flattened in by @Embedded, with a count, compared by
 * both values.
 */
package com.lanvatec.iptv.data.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded

class MenuDrawerItem(
    @Embedded
    var ipTvFile: IpTvFile,
    @ColumnInfo(name = "count(ipTvFile.title)")
    var count: Int
) {
    override fun toString(): String {
        return "MenuDrawerItem(ipTvFile=$ipTvFile, count=$count)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MenuDrawerItem

        if (ipTvFile != other.ipTvFile) return false
        return count == other.count
    }

    override fun hashCode(): Int {
        var result = ipTvFile.hashCode()
        result = 31 * result + count
        return result
    }
}
