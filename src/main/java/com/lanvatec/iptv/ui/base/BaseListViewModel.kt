package com.lanvatec.iptv.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseListViewModel : ViewModel() {

    val userInput = MutableLiveData(DataFilters())
    /**
     * The query is wrapped in % wildcards for LIKE matching. A null query becomes %null% and an
     * empty one %%.
     */
    fun onSearch(q: String?) {
        userInput.value?.let {  // call it only if the value is not null
            userInput.value = it.copy(query = "%${q}%")
        }
    }

    fun setOrderBy(order: BaseListFragment.ChannelOrder) {
        userInput.value?.let {  // call it only if the value is not null
            userInput.value = it.copy(order = order.order)
        }
    } }
