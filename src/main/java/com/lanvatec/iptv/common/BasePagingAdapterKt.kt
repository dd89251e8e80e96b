package com.lanvatec.iptv.common

import android.view.View

/**
 * Lets the caller omit the type argument, inferred from the lambdas.
 */
fun <T : Any> pagingAdapterOf(
    areItemsTheSame: (old: T, new: T) -> Boolean,
    areContentsTheSame: (old: T, new: T) -> Boolean,
    itemLayoutId: Int,
    onBindItem: (item: T, itemView: View, position: Int) -> Unit
) = BasePagingAdapter(areItemsTheSame, areContentsTheSame, itemLayoutId, onBindItem)
