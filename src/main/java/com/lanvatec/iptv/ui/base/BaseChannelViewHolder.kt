/*
 * Contract for channel row holders: bind receives the channel and a letter icon the adapter
 * builds.
 */
package com.lanvatec.iptv.ui.base

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvatec.iptv.data.entities.ChannelItem

abstract class BaseChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(channelItem: ChannelItem, icon : Drawable)

}
