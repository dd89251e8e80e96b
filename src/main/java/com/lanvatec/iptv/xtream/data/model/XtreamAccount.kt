/*
 * Holds one saved account's login, server address and optional status and date fields, plus a
 * mutable loaded flag.
 */
package com.lanvatec.iptv.xtream.data.model

data class XtreamAccount(
    val id: Int,
    val name: String,
    val username: String,
    val password: String,
    val url: String,
    val port: String?,
    val status: String?,
    val created_at: String?,
    val exp_date: String?,
    var isDataLoaded: Boolean = false
)
