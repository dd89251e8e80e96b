/*
 * Holds one series record and converts part of it into an Android Bundle; accountId and dataLoaded
 * stay reassignable after construction.
 */
package com.lanvatec.iptv.xtream.data.model

import android.os.Bundle

data class XtreamSerie(
        val id: Int,
        var accountId: Int,
        val name: String? = null,
        val cover: String? = null,
        val category_id: String? = null,
        val last_modified: String? = null,
        val series_id: Int,
        val plot: String? = null,
        val rating: String? = null,
        val rating_5based: Double? = null,
        val releaseDate: String? = null,
        val youtube_trailer: String? = null,
        var dataLoaded: Boolean = false
)

/**
 * Copies six fields into a new Bundle; null strings stay null under their keys.
 */
fun XtreamSerie.toBundle() =
    Bundle().apply {
        putString("name",name)
        putString("cover",cover)
        putString("rating",rating)
        putString("releaseDate", releaseDate)
        /**
         * A null rating becomes 0.0 because putDouble takes a primitive double.
         */
        putDouble("rating_5based", rating_5based?:0.0)
        putInt("series_id",series_id)
    }
