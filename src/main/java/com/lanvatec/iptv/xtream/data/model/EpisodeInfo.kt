/*
 * Holds an episode's bitrate and its duration, both as text and in seconds.
 */
package com.lanvatec.iptv.xtream.data.model

import androidx.annotation.Keep
import androidx.room.Entity

@Keep
@Entity(tableName = "episodeInfo")
data class EpisodeInfo(val bitrate: Int, val duration: String, val duration_secs: Int)
