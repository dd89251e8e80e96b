/*
 * Holds one live channel entry for an account; accountId is a var, every nullable field defaults
 * to null, and id, stream_id and the archive values must be given.
 */
package com.lanvatec.iptv.xtream.data.model

data class XtreamLiveStream(
    val id: Int,
    var accountId: Int,
    val name: String? = null,
    val added: String? = null,
    val category_id: String? = null,
    val custom_sid: String? = null,
    val direct_source: String? = null,
    val epg_channel_id: String? = null,
    val is_adult: String? = null,
    val stream_icon: String? = null,
    val stream_id: Int,
    val stream_type: String? = null,
    val tv_archive: Int,
    val tv_archive_duration: Int
)
