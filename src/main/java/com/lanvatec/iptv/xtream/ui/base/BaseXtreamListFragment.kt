/*
 * Base fragment for the Xtream list screens. It reads the account id, username, password and url
 * from its arguments and binds three views from one shared layout: a list, an empty or error view
 * and a loading view. Subclasses supply loadData, which runs once the host activity is created,
 * and report their state through setProgress, setError and showContent, each of which shows one of
 * the three views and hides the other two. play hands a stream url to the host activity through
 * PlayUrlListener.
 */
package com.lanvatec.iptv.xtream.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lanvatec.iptv.R
import com.lanvatec.iptv.common.args
import com.lanvatec.iptv.tools.dp
import com.lanvatec.iptv.tools.hide
import com.lanvatec.iptv.tools.show
import com.lanvatec.iptv.ui.custom.AutofitRecyclerView
import com.lanvatec.iptv.ui.player.PlayerActivity
import com.lanvatec.iptv.xtream.ui.accountdetials.lives.LivesFragment
import com.lanvatec.iptv.xtream.ui.accountdetials.movies.MoviesFragment

abstract class BaseXtreamListFragment : Fragment() {

    protected val accountId: Int by args()

    protected val username: String by args()
    protected val password: String by args()
    protected val url: String by args()

    /**
     * The view getters throw if read before onViewCreated or after onDestroyView, because the
     * backing fields are null outside that window.
     */
    private var _recyclerView: AutofitRecyclerView? = null
    private val recyclerView get() = _recyclerView!!
    private var _emptyView: View? = null
    private val emptyView get() = _emptyView!!
    private var _loadingView: View? = null
    private val loadingView get() = _loadingView!!

    private var playUrlListener: PlayUrlListener? = null

    abstract fun loadData()

    abstract val title: String

    open val hasOptionMenu: Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the view is inflated, so subclasses must set hasOptionMenu in their
        // declaration and not later.
        setHasOptionsMenu(hasOptionMenu)
        return inflater.inflate(R.layout.base_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _recyclerView = view.findViewById(R.id.base_recycler_view)
        _emptyView = view.findViewById(R.id.empty_view)
        _loadingView = view.findViewById(R.id.loading_view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated has bound the views, so loadData can call setProgress or
        // setAdapter straight away.
        loadData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast yields null when the host activity does not implement PlayUrlListener, and play
        // then does nothing.
        playUrlListener = context as? PlayUrlListener
    }

    fun setProgress(progress: String) {
        loadingView.show()
        // requireView throws if the fragment has no view at this point.
        requireView().findViewById<TextView>(R.id.loading_message).text = progress
        emptyView.hide()
        recyclerView.hide()
    }

    fun setError(error: String, icon: Int = R.drawable.ic_empty_content) {
        emptyView.show()
        emptyView.findViewById<TextView>(R.id.empty_content_txt).text = error
        emptyView.findViewById<ImageView>(R.id.empty_content_icon).setImageResource(icon)
        loadingView.hide()
        recyclerView.hide()
    }

    fun setAdapter(recyclerAdapter: RecyclerView.Adapter<*>, columWith: Int = 0, dividerItemDecoration: DividerItemDecoration? = null) {
        // A decoration is added on every call and earlier ones are not removed, so calling this
        // twice applies the decoration twice.
        dividerItemDecoration?.let {
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        // The width is given in dp and converted to pixels before it reaches the list.
        recyclerView.setColumnWidth(columWith.dp)
        recyclerView.setAdapter(recyclerAdapter)
    }

    fun showContent() {
        recyclerView.show()
        emptyView.hide()
        loadingView.hide()
    }

    fun play(url: String, name: String?) {
        // The action depends on the concrete subclass, and any subclass other than the two matched
        // here sends an empty action string.
        val playerAction = when (this) {
            is LivesFragment -> PlayerActivity.ACTION_XTREAM_CHANNEL
            is MoviesFragment -> PlayerActivity.ACTION_MOVE
            else -> ""
        }
        playUrlListener?.play(url, name, playerAction)
    }

    override fun onDestroyView() {
        _recyclerView = null
        _emptyView = null
        _loadingView = null
        super.onDestroyView()
    }

    /**
     * The listener set in onAttach stays while the fragment is attached, over any new view.
     */
    override fun onDetach() {
        playUrlListener = null
        super.onDetach()
    }

}
