/*
 * Turns an EpisodeInfo into a JSON string for one column and back, using a single shared Gson
 * instance.
 */
package com.lanvatec.iptv.xtream.data.db

import androidx.room.TypeConverter
import com.lanvatec.iptv.xtream.data.model.EpisodeInfo
import com.google.gson.Gson

object XtreamTypeConverter{
    private val gson = Gson()

    @TypeConverter
    fun episodeInfoToString(episodeInfo: EpisodeInfo):String{
        return gson.toJson(episodeInfo)
    }

    @TypeConverter
    fun stringToEpisodeInfo(episodeInfo: String):EpisodeInfo{
        return gson.fromJson(episodeInfo,EpisodeInfo::class.java)
    }
}
