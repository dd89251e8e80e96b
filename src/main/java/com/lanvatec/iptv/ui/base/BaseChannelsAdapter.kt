/*
 * Shows paged ChannelItem rows either as list rows, with a group label and a favorite toggle, or
 * as grid cells for every other view type. The fragment sets the type through setViewType, and
 * getItemViewType returns it for every position. Each bind builds a round letter drawable from the
 * channel's first character and a random material color, and Glide shows it when the logo fails to
 * load. Row clicks and favorite toggles go to the listener passed to the constructor.
 */
package com.lanvatec.iptv.ui.base

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.tools.dp
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.channel_item_grid_layout.view.channel_image
import kotlinx.android.synthetic.main.channel_item_grid_layout.view.channel_title
import kotlinx.android.synthetic.main.channel_item_list_layout.view.channel_btnfav
import kotlinx.android.synthetic.main.channel_item_list_layout.view.channel_group
import kotlinx.coroutines.Dispatchers

class BaseChannelsAdapter(private val eventListener: OnChannelEventListener) :
    // Diff on the main thread: a search letter that cancels an off-thread diff leaves rows and count apart.
    PagingDataAdapter<ChannelItem, BaseChannelsAdapter.GridHolder>(ChannelsDiff, workerDispatcher = Dispatchers.Main) {

    /**
     * Shared by every position; VIEW_TYPE_TILE has no layout of its own and is inflated as a grid
     * cell.
     */
    private var viewType = VIEW_TYPE_GRID

    private val colorGenerator = ColorGenerator.MATERIAL
    /**
     * A single builder is reused for every bind, so each bind sets its size again before building.
     */
    private var drawableBuilder: TextDrawable.IShapeBuilder = TextDrawable.builder()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridHolder {
        return when (viewType) {
            VIEW_TYPE_LIST -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.channel_item_list_layout, parent, false)
                ListHolder(view , eventListener)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.channel_item_grid_layout, parent, false)
                GridHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    fun setViewType(@ViewType viewType: Int) {
        this.viewType = viewType
    }

    override fun onBindViewHolder(holder: GridHolder, position: Int) {
        // beginConfig configures the shared builder itself, so the buildRound call below draws an
        // 80 dp circle.
        drawableBuilder.beginConfig()
            .height(80.dp)
            .width(80.dp)

        // getItem returns null for positions that are not loaded yet: those rows are cleared, so
        // a recycled row neither shows nor opens its last channel.
        val channelItem = getItem(position)
        if (channelItem != null) {
            holder.bind(
                channelItem ,
                drawableBuilder.buildRound(
                    drawableTitle(channelItem), colorGenerator.randomColor
                )
            )
            // The listener captures the item from this bind, so a recycled row opens the channel
            // it shows now.
            holder.itemView.setOnClickListener {
                eventListener.onChannelClick(channelItem)
            }

        } else {
            holder.itemView.channel_title.text = null
            holder.itemView.setOnClickListener(null)
        }

    }

    /**
     * Takes the first character of the trimmed name, so "  BBC" gives "B". A null name, a name
     * that is empty after trimming (substring throws and the catch answers), or a U+202A embedding
     * mark all give "~".
     */
    private fun drawableTitle(channelItem: ChannelItem): String {
        var text: String
        try {
            text = channelItem.channelName?.trim()?.substring(0, 1) ?: ""
            if (text.contains("\u202A") || text.isEmpty()) {
                text = "~"
            }
        } catch (e: Exception) {
            text = "~"
        }
        return text
    }

    /**
     * Lets lint restrict setViewType arguments to the three constants below.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(VIEW_TYPE_GRID, VIEW_TYPE_LIST, VIEW_TYPE_TILE)
    private annotation class ViewType

    /**
     * Resets the image to the thumbnail before the Glide request so a recycled cell does not keep
     * its previous logo. Glide shows the thumbnail while loading and the letter icon on error.
     */
    open class GridHolder(private val view: View) : BaseChannelViewHolder(view) {
        override fun bind(channelItem: ChannelItem, icon : Drawable) {
            view.channel_title.text = channelItem.channelName
            view.channel_image.setImageResource(R.drawable.thumbnail)

            Glide.with(view.channel_image)
                .load(channelItem.logoURL)
                .placeholder(R.drawable.thumbnail)
                .error(icon)
                .into(view.channel_image)
        }
    }

    /**
     * Adds to the grid binding a group label, which is hidden when groupTitle is null or empty,
     * and the favorite button.
     */
    class ListHolder(private val view: View, val eventListener: OnChannelEventListener) : GridHolder(view) {
        override fun bind( channelItem: ChannelItem,icon : Drawable) {
            super.bind(channelItem,icon)
            view.channel_group.apply {
                channelItem.groupTitle?.let {
                    if (it.isNotEmpty()) {
                        text = channelItem.groupTitle
                        visibility = View.VISIBLE
                    } else
                        visibility = View.GONE
                } ?: kotlin.run {
                    visibility = View.GONE
                }
            }
            view.channel_btnfav.isChecked = channelItem.favorite
            // Passes the button's checked state at click time along with the channel bound here;
            // channelItem.favorite is not changed here.
            view.channel_btnfav.setOnClickListener {
                eventListener.onChannelFavChange(channelItem, view.channel_btnfav.isChecked)
            }
        }
    }

    /**
     * Rows match by id, and a matched row is redrawn when ChannelItem.equals reports a change.
     */
    private object ChannelsDiff : DiffUtil.ItemCallback<ChannelItem>() {
        override fun areItemsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean =
            oldItem == newItem
    }


    /**
     * onCreateViewHolder tells only LIST apart; the fragment's menu passes these same values.
     */
    companion object {
        const val VIEW_TYPE_GRID = 0
        const val VIEW_TYPE_LIST = 1
        const val VIEW_TYPE_TILE = 2
    }

}
