/*
 * Shows an account's live channels in a paged list and plays a channel when it is tapped. loadData
 * builds the adapter, adds a listener that switches between an error message and the content, then
 * observes the view model's paged live streams and turns each one into a ChannelItem before
 * submitting it. A tap builds a stream path from username, password and the channel's fileId and
 * passes the joined address to play.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials.lives

import androidx.fragment.app.viewModels
import androidx.paging.map
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.ui.base.BaseChannelsAdapter
import com.lanvatec.iptv.ui.base.OnChannelEventListener
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.toBundle
import com.lanvatec.iptv.xtream.ui.base.XtreamFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LivesFragment : Hilt_LivesFragment() {
    private val viewModel: XtreamFragmentViewModel by viewModels()
    private var adapter: BaseChannelsAdapter? = null

    companion object {
        private const val TAG = "LivesFragment"
        /**
         * Puts the account into the fragment arguments as a Bundle, which the platform keeps when
         * it recreates the fragment.
         */
        fun newInstance(account: XtreamAccount): LivesFragment {
            val fragment = LivesFragment()
            fragment.arguments = account.toBundle()
            return fragment
        }
    }

    override fun loadData() {
        adapter = BaseChannelsAdapter(object : OnChannelEventListener {
            override fun onChannelClick(channelItem: ChannelItem) {
                with(
                    "live/${username}/${password}/${channelItem.fileId}.ts"
                ) {
                    // Joins url and path with exactly one slash, so a url of "abc/" and a url of
                    // "abc" both give "abc/live/...".
                    play(
                        if (url.endsWith("/")) url + this else "$url/$this",
                        channelItem.channelName
                    )
                }
            }

            override fun onChannelFavChange(channelItem: ChannelItem, isFav: Boolean) {
            }
        })
        setAdapter(adapter!!, 100)
        adapter?.addLoadStateListener {
            // Runs on every load-state change: if the adapter is empty at that moment it shows the
            // error text, otherwise the list.
            if (this@LivesFragment.adapter?.itemCount == 0) {
                setError("No lives!")
            } else {
                showContent()
            }
        }
        viewModel
            .getLives(accountId)
            .observe(viewLifecycleOwner) {
                adapter?.submitData(
                    lifecycle, it.map {
                        ChannelItem(
                            it.id,
                            it.stream_id,
                            false
                        ).apply {
                            channelName = it.name
                            logoURL = it.stream_icon
                        }
                    }
                )
            }
    }

    override val title: String get() = "Lives"
}
