package com.lanvatec.iptv.xtream.data.model

/**
 * A live category as the Xtream server lists it, stored with the account it belongs to. id is the
 * local key (0 lets Room assign it); category_id is the server's id, which live streams refer to.
 */
data class XtreamLiveCategory(
    val id: Int,
    var accountId: Int,
    val category_id: String? = null,
    val category_name: String? = null,
    val parent_id: Int
)
