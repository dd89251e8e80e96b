package com.lanvatec.iptv.data

import androidx.room.Embedded
import androidx.room.Relation
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.IpTvFile

/**
 * Room row for one file plus the group titles of the channels whose fileId is the file's id. As a
 * Set, it holds each name once.
 */
class IpTvFileWithGroups(
    @Embedded var ipTvFile: IpTvFile,

    @Relation(
        parentColumn = "id",
        entityColumn = "fileId",
        entity = ChannelItem::class,
        projection = ["groupTitle"]
    ) var groups: Set<String>
)
