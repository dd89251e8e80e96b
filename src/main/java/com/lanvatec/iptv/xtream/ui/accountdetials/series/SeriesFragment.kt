/*
 * Shows an account's series as a paged list of covers and titles, each opening a details screen
 * when tapped. newInstance packs the account into the fragment arguments. loadData builds the
 * adapter, then observes the view model's paging stream for accountId and hands each result to the
 * adapter. A load-state listener switches between an error message and the content.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials.series

import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.fragment.app.viewModels
import com.lanvatec.iptv.R
import com.lanvatec.iptv.common.BasePagingAdapter
import com.lanvatec.iptv.common.load
import com.lanvatec.iptv.common.pagingAdapterOf
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.XtreamSerie
import com.lanvatec.iptv.xtream.data.model.toBundle
import com.lanvatec.iptv.xtream.ui.base.XtreamFragmentViewModel
import com.lanvatec.iptv.xtream.ui.seriedetails.SerieDetailsActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SeriesFragment : Hilt_SeriesFragment(){

    private lateinit var adapter: BasePagingAdapter<XtreamSerie>
    private val viewModel by viewModels<XtreamFragmentViewModel>()

    companion object {
        private const val TAG = "SeriesFragment"
        fun newInstance(account: XtreamAccount): SeriesFragment {
            return SeriesFragment().apply {
                arguments = account.toBundle()
            }
        }
    }

    override fun loadData() {
        initAdapter()
        // The adapter must be built first because it is lateinit. submitData is tied to the
        // fragment lifecycle, so its paging work ends with that lifecycle.
        viewModel.getSeries(accountId).observe(this) {
            adapter.submitData(lifecycle, it)
        }
    }

    private fun initAdapter() {
        adapter =
            pagingAdapterOf(
                areItemsTheSame = { a, b -> a.id == b.id },
                areContentsTheSame = { a, b -> a == b},
                itemLayoutId = R.layout.movie_item_layout,
                onBindItem = { bindItem, holder, _ ->
                    if (bindItem != null) {
                        holder.findViewById<ImageView>(R.id.movieCover).load(bindItem.cover)
                        holder.findViewById<TextView>(R.id.movieTitle).text =
                            bindItem.name?.parseAsHtml()?.replace(Regex("%20"), " ")
                        holder.setOnClickListener {
                            showSerieInfo(bindItem)
                        }
                    }
                }
            )
        setAdapter(adapter,150)
        adapter.addLoadStateListener {
            // Runs on every load-state change, so whenever the adapter holds zero items the error
            // is shown.
            if (adapter.itemCount == 0) {
                setError("No Movies")
            } else {
                showContent()
            }
        }
    }

    internal fun showSerieInfo(serie: XtreamSerie) {
        SerieDetailsActivity.start(requireContext(), serie, username, password, url, accountId)
    }

    override val title: String = "Series"
}
