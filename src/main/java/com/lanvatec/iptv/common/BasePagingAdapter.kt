/*
 * Paging adapter built from caller-supplied lambdas. The two comparison functions feed DiffUtil,
 * so paged updates redraw only the rows that changed. Every row inflates the same layout, and
 * onBindItem receives each item with its view and position. pagingAdapterOf builds one with the
 * item type inferred.
 */
package com.lanvatec.iptv.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class BasePagingAdapter<T : Any>(
    private val areItemsTheSame: (old: T, new: T) -> Boolean,
    private val areContentsTheSame: (old: T, new: T) -> Boolean,
    val itemLayoutId: Int,
    private val onBindItem: (item: T, itemView: View, position: Int) -> Unit
) :
    PagingDataAdapter<T, BasePagingAdapter.ItemViewHolder>(
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                return areItemsTheSame.invoke(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                return areContentsTheSame.invoke(oldItem, newItem)
            }
        }
    ) {

    // With placeholders enabled, a row that is not loaded yet reaches onBindItem as null despite
    // its T type.
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Unchecked cast: placeholders are passed through as they are
        @Suppress("UNCHECKED_CAST")
        onBindItem.invoke(
            getItem(position) as T,
            holder.itemView,
            position
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself; parent is
        // passed only so that the layout's params resolve.
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                itemLayoutId,
                parent,
                false
            )
        )
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

fun <T : Any> pagingAdapterOf(
    areItemsTheSame: (old: T, new: T) -> Boolean,
    areContentsTheSame: (old: T, new: T) -> Boolean,
    itemLayoutId: Int,
    onBindItem: (item: T, itemView: View, position: Int) -> Unit
) = BasePagingAdapter(areItemsTheSame, areContentsTheSame, itemLayoutId, onBindItem)
