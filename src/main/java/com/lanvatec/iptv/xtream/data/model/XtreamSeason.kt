/*
 * Holds one season record; every field is required and non-null, while serieId stays reassignable
 * after construction.
 */
package com.lanvatec.iptv.xtream.data.model

data class XtreamSeason(
    val seasonId: Int,
    var serieId:Int,
    val air_date: String,
    val cover: String,
    val cover_big: String,
    val episode_count: Int,
    val id: Int,
    val name: String,
    val overview: String,
    val season_number: Int

)
