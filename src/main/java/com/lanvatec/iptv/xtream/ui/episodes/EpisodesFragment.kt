/*
 * Shows a paged list of one season's episodes and starts playback of a tapped one. loadData builds
 * the adapter, attaches it with a vertical divider, registers a load-state listener that picks
 * between content and an error text, and then feeds the view model's PagingData for the season
 * into the adapter. newInstance fills the arguments this reads, and onDestroy drops the adapter
 * and callbacks.
 */
package com.lanvatec.iptv.xtream.ui.episodes

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import com.lanvatec.iptv.R
import com.lanvatec.iptv.common.BasePagingAdapter
import com.lanvatec.iptv.common.pagingAdapterOf
import com.lanvatec.iptv.xtream.data.model.EpisodeItem
import com.lanvatec.iptv.xtream.data.model.parsCreatedDate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EpisodesFragment : Hilt_EpisodesFragment() {
    override val title: String get() = ""

    /**
     * Needs arguments holding "seasonId", as newInstance puts there; without them the cast to Int
     * throws.
     */
    private val seasonId: Int
        get() = arguments?.get("seasonId") as Int

    private val viewModel: EpisodesViewModel by viewModels()
    /**
     * submitData is tied to the view lifecycle, so paging stops when the view goes away.
     */
    private var dataObserver: Observer<PagingData<EpisodeItem>>? = Observer { data ->
        adapter?.submitData(viewLifecycleOwner.lifecycle, data)
    }

    /**
     * Runs on every load-state change; an empty adapter at that moment shows the error text.
     */
    private var loadStateObservable: ((CombinedLoadStates) -> Unit)? = {
        adapter?.let { safeAdapter ->
            if (safeAdapter.itemCount > 0) {
                showContent()
            } else {
                setError("No episodes !")
            }
        }
    }

    private var adapter: BasePagingAdapter<EpisodeItem>? = null

    override fun loadData() {
        // Rows count as the same item when dbid matches, and as unchanged only when the whole
        // EpisodeItem is equal.
        adapter = pagingAdapterOf(
            { old, new -> old.dbid == new.dbid },
            { old, new -> old == new },
            R.layout.episode_item_layout
        ) { episodeItem: EpisodeItem?, itemView, _ ->
            episodeItem?.let { episode ->
                itemView.findViewById<TextView>(R.id.episodeTitle).text = episode.title
                itemView.findViewById<TextView>(R.id.episodeDuration).text = episode.info.duration
                itemView.findViewById<TextView>(R.id.episodeNumber).text = "${episode.episode_num}"
                itemView.findViewById<TextView>(R.id.episodeDate).text = episode.parsCreatedDate()
                itemView.setOnClickListener {
                    onPlayEpisode(episode)
                }
            }
        }
        adapter?.let { safeAdapter ->
            setAdapter(safeAdapter, dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            loadStateObservable?.let { safeAdapter.addLoadStateListener(it) }
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        dataObserver?.let { viewModel.getEpisodes(seasonId).observe(viewLifecycleOwner, it) }
    }

    internal fun onPlayEpisode(episode: EpisodeItem) {
        var url = "series/$username/$password/${episode.id}.${episode.container_extension}"
        // Exactly one "/" joins base and path: base "b" or "b/" with id 7 and extension "mkv" both
        // give "b/series/<username>/<password>/7.mkv".
        url = if (super.url.endsWith("/")) {
            "${super.url}$url"
        } else {
            "${super.url}/$url"
        }
        play(url, episode.title)
    }

    override fun onDestroy() {
        dataObserver = null
        // The listener is removed before the adapter is nulled, since it can't be reached
        // afterwards.
        loadStateObservable?.let { adapter?.removeLoadStateListener(it) }
        loadStateObservable = null
        adapter = null
        super.onDestroy()
    }

    companion object {
        fun newInstance(seasonId: Int, username: String, password: String, url: String) =
            EpisodesFragment().apply {
                arguments = Bundle().apply {
                    putInt("seasonId", seasonId)
                    putString("username", username)
                    putString("password", password)
                    putString("url", url)
                }
            }
    }
}
