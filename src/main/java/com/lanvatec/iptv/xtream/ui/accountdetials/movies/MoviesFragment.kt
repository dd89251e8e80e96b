/*
 * Shows an account's movies in a paged list and plays a movie when its item is tapped. loadData
 * calls initAdapter before it observes the view model, because the observer writes into the
 * lateinit adapter. Each bound item loads its cover and shows a decoded title. A tap builds a
 * playback path from the movie's type, id and container extension.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials.movies

import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.lanvatec.iptv.R
import com.lanvatec.iptv.common.BasePagingAdapter
import com.lanvatec.iptv.common.load
import com.lanvatec.iptv.common.pagingAdapterOf
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.XtreamMovie
import com.lanvatec.iptv.xtream.data.model.toBundle
import com.lanvatec.iptv.xtream.ui.base.XtreamFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoviesFragment : Hilt_MoviesFragment() {
    private val viewModel: XtreamFragmentViewModel by viewModels()
    private lateinit var adapter: BasePagingAdapter<XtreamMovie>

    companion object {
        private const val TAG = "LivesFragment"
        fun newInstance(account: XtreamAccount): MoviesFragment {
            val fragment = MoviesFragment()
            fragment.arguments = account.toBundle()
            return fragment
        }
    }

    override fun loadData() {
        initAdapter()
        // Runs after initAdapter: if the LiveData already holds a value, the observer can run at
        // once, and reading the lateinit adapter before it is set throws.
        viewModel
            .getMovies(accountId)
            .observe(this) {
                adapter.submitData(lifecycle, it)
            }
    }

    private fun initAdapter() {
        adapter = pagingAdapterOf(
            itemLayoutId = R.layout.movie_item_layout,
            onBindItem = { item, holder, _ ->
                item?.let { movie ->
                    holder.findViewById<ImageView>(R.id.movieCover).load(movie.stream_icon)
                    holder.findViewById<TextView>(R.id.movieTitle).text = movie.name?.let {
                        // fromHtml decodes entities and tags, and the regex then turns each
                        // literal %20 into a space, so "Foo%20Bar" shows as "Foo Bar". A null name
                        // leaves the title null.
                        HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)?.replace("%20".toRegex(), " ")
                    }
                    holder.setOnClickListener { playMovie(movie) }
                }
            },
            areItemsTheSame = { old, new -> old.id == new.id },
            areContentsTheSame = { old, new -> old == new }
        )
        setAdapter(adapter, 150)
        adapter.addLoadStateListener {
            if (adapter.itemCount == 0) {
                setError("No Movies")
            } else {
                showContent()
            }
        }
    }

    private fun playMovie(movie: XtreamMovie) {
        // stream_type becomes the first path segment and container_extension the file suffix: type
        // "movie", id 7 and extension "mkv" give "movie/<username>/<password>/7.mkv".
        with("${movie.stream_type}/${username}/${password}/${movie.stream_id}.${movie.container_extension}") {
            play(if (url.endsWith("/")) url + this else "$url/$this", movie.name)
        }
    }

    override val title: String get() = "Movies"
}
