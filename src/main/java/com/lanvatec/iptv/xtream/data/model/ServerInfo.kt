package com.lanvatec.iptv.xtream.data.model

/**
 * The server_info part of the account answer. No caller reads any of its fields.
 */
class ServerInfo
