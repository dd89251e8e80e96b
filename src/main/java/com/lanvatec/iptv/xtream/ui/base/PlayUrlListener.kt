/*
 * Callback a host uses to receive a url to play.
 */
package com.lanvatec.iptv.xtream.ui.base

import com.lanvatec.iptv.ui.player.PlayerAction

interface PlayUrlListener {
    fun play(url: String, name: String?, @PlayerAction action: String)
}
