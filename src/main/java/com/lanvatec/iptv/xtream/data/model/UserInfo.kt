/*
 * Holds an account's user details, with counts and dates kept as strings; of the scalar fields,
 * only auth is an Int.
 */
package com.lanvatec.iptv.xtream.data.model

data class UserInfo(
    val username: String,
    val password: String,
    val status: String,
    val created_at: String,
    val exp_date: String,
    val active_cons: String,
    val allowed_output_formats: List<String>,
    val auth: Int,
    val is_trial: String,
    val max_connections: String,
    val message: String
)
