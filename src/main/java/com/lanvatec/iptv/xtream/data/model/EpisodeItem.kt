/*
 * Maps one episode row, tied to its season row through seasonId, with its EpisodeInfo flattened
 * into prefixed columns.
 */
package com.lanvatec.iptv.xtream.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * CASCADE deletes an episode when the season row matching its seasonId is deleted.
 */
@Entity(
    tableName = "episodes",
    foreignKeys = [
        ForeignKey(
            entity = XtreamSeason::class,
            parentColumns = ["seasonId"],
            childColumns = ["seasonId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * A dbid of 0 lets Room generate the key, and info's fields become the ei_bitrate, ei_duration and
 * ei_duration_secs columns.
 */
data class EpisodeItem(
    @PrimaryKey(autoGenerate = true) val dbid: Int,
    var seasonId:Int,
    val id: String,
    val title: String,
    val season: Int,
    val added:String,
    val container_extension:String,
    val custom_sid:String,
    val direct_source:String,
    val episode_num:Int,
    @Embedded(prefix = "ei_")
    val info: EpisodeInfo,
)
