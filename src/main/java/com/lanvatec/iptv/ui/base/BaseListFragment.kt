/*
 * Base for channel list screens. It inflates one shared layout holding a recycler, an empty view
 * and a loading view, and switches between them through setProgress, setError and showContent.
 * Search text and sort choices become filter updates on the subclass's view model, while view-type
 * choices only change the recycler's column width. Subclasses supply the view model and loadData,
 * which runs once the host activity has been created.
 */
package com.lanvatec.iptv.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvatec.iptv.R
import com.lanvatec.iptv.tools.hide
import com.lanvatec.iptv.tools.show
import com.lanvatec.iptv.ui.custom.AutofitRecyclerView
import com.lanvatec.iptv.tools.dp

abstract class BaseListFragment : Fragment() {

    abstract val viewModel: BaseListViewModel
    abstract fun loadData()

    open val hasOptionMenu = true

    open fun getTitle() = "Base Fragment"
    /**
     * These getters look up the view on every access and force it non-null, so any call before
     * onCreateView or after the view is destroyed throws.
     */
    private val recyclerView get() = view?.findViewById<AutofitRecyclerView>(R.id.base_recycler_view)!!
    private val emptyView get() = view?.findViewById<View>(R.id.empty_view)!!
    private val loadingView get() = view?.findViewById<View>(R.id.loading_view)!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must be set before the menu is built; a subclass turns the search and sort menu off
        // by overriding hasOptionMenu.
        setHasOptionsMenu(hasOptionMenu)
        return inflater.inflate(R.layout.base_list_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        val item = menu.findItem(R.id.app_bar_search)
        val searchView = item.actionView as androidx.appcompat.widget.SearchView
        // Both a submit and every text change update the filter; returning false leaves
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                search(query)
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                search(query)
                return false
            }
        })

        super.onCreateOptionsMenu(menu, inflater)

    }

    /**
     * Forwards the text unchanged; the view model wraps it in % signs for matching.
     */
    fun search(q: String?) {
        viewModel.onSearch(q)
    }

    /**
     * Each handled entry marks its own item checked, and the method returns super's result even
     * for those entries.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.order_by_category -> {
                viewModel.setOrderBy(BaseListFragment.ChannelOrder.GROUP)
                item.isChecked = true
            }
            R.id.order_by_default -> {
                viewModel.setOrderBy(BaseListFragment.ChannelOrder.DEFAULT)
                item.isChecked = true
            }
            R.id.order_by_name -> {
                viewModel.setOrderBy(BaseListFragment.ChannelOrder.NAME)
                item.isChecked = true
            }

            R.id.action_view_grid -> {
                onViewTypeChange(BaseChannelsAdapter.VIEW_TYPE_GRID)
                item.isChecked = true
            }

            R.id.action_view_list -> {
                onViewTypeChange(BaseChannelsAdapter.VIEW_TYPE_LIST)
                item.isChecked = true
            }

            R.id.action_view_tile -> {
                onViewTypeChange(BaseChannelsAdapter.VIEW_TYPE_TILE)
                item.isChecked = true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the column width changes here: 100 dp for grid, 150 dp for tile, and 0 for list or any
     * unknown type. The adapter's setViewType is not called here, so an override must call it.
     */
    open fun onViewTypeChange(viewType: Int) {
        val columwidth = when (viewType) {
            BaseChannelsAdapter.VIEW_TYPE_GRID -> 100.dp
            BaseChannelsAdapter.VIEW_TYPE_LIST -> 0.dp
            BaseChannelsAdapter.VIEW_TYPE_TILE -> 150.dp
            else -> 0.dp
        }
        recyclerView.setColumnWidth(columwidth)
    }

    /**
     * Each of these state methods shows one of the loading, empty and list views and hides the
     * other two.
     */
    fun setProgress(progress: String) {
        loadingView.show()
        view!!.findViewById<TextView>(R.id.loading_message).text = progress
        emptyView.hide()
        recyclerView.hide()
    }

    /**
     * The TV-off icon is used unless the caller passes another drawable.
     */
    fun setError(error: String, icon: Int = R.drawable.ic_baseline_tv_off_24) {
        emptyView.apply {
            show()
            findViewById<TextView>(R.id.empty_content_txt).text = error
            findViewById<ImageView>(R.id.empty_content_icon).setImageResource(icon)
        }
        loadingView.hide()
        recyclerView.hide()
    }

    fun setAdapter(recyclerAdapter: RecyclerView.Adapter<*>) {
        recyclerView.let {
            it.setHasFixedSize(false)
            it.adapter = recyclerAdapter
        }
    }

    fun showContent() {
        recyclerView.show()
        emptyView.hide()
        loadingView.hide()
    }

    /**
     * Each order string is a column name carrying the ch. prefix, and setOrderBy copies it into
     * the filter's order field.
     */
    enum class ChannelOrder(val order: String) {
        DEFAULT("ch.id"),
        NAME("ch.channelName"),
        GROUP("ch.groupTitle")
    }
}
