package com.lanvatec.iptv.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanvatec.iptv.data.entities.GroupIptvFile
import com.lanvatec.iptv.data.entities.IpTvFile

/**
 * Room row for one file plus the group names linked to it through GroupIptvFile rows whose
 * iptvfileid is the file's id. As a Set, it holds each name once.
 */
class IpTvFileWithGroups(
    @Embedded var ipTvFile: IpTvFile,

    @Relation(
        parentColumn = "id",
        entityColumn = "groupname",
        associateBy = Junction(
            value = GroupIptvFile::class,
            parentColumn = "iptvfileid",
            entityColumn = "groupname"
        )
    ) var groups: Set<String>
)
