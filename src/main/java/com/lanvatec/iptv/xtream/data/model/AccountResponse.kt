/*
 * Pairs the server details and user details of one account reply.
 */
package com.lanvatec.iptv.xtream.data.model

data class AccountResponse(val server_info: ServerInfo, val user_info: UserInfo)
