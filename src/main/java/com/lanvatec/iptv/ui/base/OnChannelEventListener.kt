/*
 * Callback contract for taps on a ChannelItem and for changes to its favourite flag.
 */
package com.lanvatec.iptv.ui.base

import com.lanvatec.iptv.data.entities.ChannelItem

interface OnChannelEventListener {
    fun onChannelClick(channelItem: ChannelItem)

    fun onChannelFavChange(channelItem: ChannelItem, isFav: Boolean)

}
