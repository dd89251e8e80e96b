/*
 * Shows a paged channel list with a row of group tags above it, inflated from fragment_with_tags.
 * On loadData, each PagingData emitted by viewModel.channels goes into adapter, and each load
 * state change switches between the content and a no-files error. The group titles are read from
 * the view model on a worker thread, and the tags are then built on the UI thread. Tapping a tag
 * calls viewModel.onSearch with its text, or with an empty string for the leading "All" tag.
 */
package com.lanvatec.iptv.ui.main.homefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanvatec.iptv.R
import com.lanvatec.iptv.common.Adapter
import com.lanvatec.iptv.common.TagsView
import com.lanvatec.iptv.tools.hide
import com.lanvatec.iptv.tools.show
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    override val viewModel: HomeViewModel by viewModels()

    companion object {
        fun newInstance() = HomeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(hasOptionMenu)
        return inflater.inflate(R.layout.fragment_with_tags, container, false)
    }

    override fun loadData() {
        super.loadData()

        viewModel.channels.observe(viewLifecycleOwner) {
            it?.let {
                adapter.submitData(lifecycle, it)
            }
        }
        // Checked on each load state change: if itemCount is 0 at that moment, the no-files error
        // is shown.
        adapter.addLoadStateListener {
            if (adapter.itemCount > 0)
                showContent()
            else {
                setError(getString(R.string.no_files_error_message))
            }
        }
        // Only the worker thread below fills this list, and it is read only after that thread
        // posts to the UI thread.
        val currentFileGroups: MutableList<String> = arrayListOf()
        // Hides and clears tags left from an earlier load until the new groups arrive; view!!
        // throws if this runs without a view.
        view!!.findViewById<TagsView>(R.id.tags_view).apply {
            hide()
            clear()
        }
        // Group titles are read off the main thread; the tags are built back on the UI thread
        Thread {
            viewModel.getCurrentFileGroups().forEach {
                currentFileGroups.add(it.groupTitle)
            }
            // When activity is null the tags are never built and stay hidden.
            activity?.runOnUiThread {
                initTags(currentFileGroups)
            }
        }.start()
    }

    private fun initTags(set: List<String?>?) {
        // The view may be gone by the time the groups are read.
        val tags = view?.findViewById<TagsView>(R.id.tags_view) ?: return
        if (set == null || set.isEmpty()) {
            tags.hide()
            tags.clear()
            return
        }
        tags.setAdapter(
            Adapter(
                layout = R.layout.tag_item_layout,
                textVID = R.id.tag_text_view,
                onItemClickListener = { text, i ->
                    viewModel.onSearch(
                        if (i != 0) text
                        else ""
                    )
                }
            )
        )
        val mList: MutableList<String> = arrayListOf()
        // For example, ["News", "", null, "Sports"] becomes "All", "News", "Sports"; if nothing is
        // left, the tags stay hidden as loadData left them.
        val currentFileGroups = set.filter { !it.isNullOrBlank() }
        if (currentFileGroups.isEmpty()) return
        mList.add(0, "All")
        mList.addAll(currentFileGroups.map { it!! })
        tags.setTags(mList)
        tags.show()
    }

    override fun getTitle() = "Home"

}
