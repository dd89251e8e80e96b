/*
 * A horizontal strip of tags: a FrameLayout that holds one RecyclerView, built in code by every
 * constructor. The caller first hands over an Adapter through setAdapter. setTags then swaps the
 * adapter's own tags contents in place and redraws the whole list. Calling setTags before any
 * adapter is set throws.
 */
package com.lanvatec.iptv.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TagsView : FrameLayout {
    private var recyclerView: RecyclerView? = null
    private var adapter: Adapter? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Every constructor runs this, so the RecyclerView already exists when setAdapter attaches the
     * adapter to it.
     */
    private fun initViews(context: Context) {
        recyclerView = RecyclerView(context).also {
            it.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addView(it)
        }
    }

    fun setAdapter(tagsAdapter: Adapter) {
        adapter = tagsAdapter
        recyclerView?.adapter = adapter
    }

    /**
     * The list is refilled in place rather than replaced, so the adapter keeps the same tags
     * object, and notifyDataSetChanged redraws every row.
     */
    fun setTags(tags: List<String>) {
        if (adapter != null) {
            adapter?.tags?.clear()
            adapter?.tags?.addAll(tags)
            adapter?.notifyDataSetChanged()
        } else {
            throw IllegalStateException("Must call setAdapter() first")
        }
    }

    /**
     * Unlike setTags, this does nothing when no adapter is set instead of throwing.
     */
    fun clear(){
        adapter?.tags?.clear()
        adapter?.notifyDataSetChanged()
    }
}
