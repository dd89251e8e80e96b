package com.lanvatec.iptv.ui.player

import androidx.annotation.StringDef

/**
 * The intent actions PlayerActivity.start accepts; each picks the source of the player menu.
 */
@StringDef(
    PlayerActivity.ACTION_IPTV_CHANNEL,
    PlayerActivity.ACTION_XTREAM_CHANNEL,
    PlayerActivity.ACTION_MOVE,
    PlayerActivity.ACTION_SERIE
)
@Retention(AnnotationRetention.SOURCE)
annotation class PlayerAction
