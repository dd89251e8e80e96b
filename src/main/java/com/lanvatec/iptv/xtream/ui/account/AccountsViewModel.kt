/*
 * Supplies the saved accounts as paged LiveData, ten per page with no placeholders, and the
 * repository creates each paging source.
 */
package com.lanvatec.iptv.xtream.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.lanvatec.iptv.xtream.XtreamViewModel
import com.lanvatec.iptv.xtream.data.XtreamRepository
import com.lanvatec.iptv.xtream.data.model.XtreamAccount

import javax.inject.Inject

class AccountsViewModel @Inject constructor(repository: XtreamRepository) : XtreamViewModel(repository) {

    /**
     * Each call builds a separate Pager; cachedIn keeps its loaded pages in viewModelScope, so an
     * observer that re-attaches gets them without reloading.
     */
    fun getAllAccounts(): LiveData<PagingData<XtreamAccount>> {
        return Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = { xtreamRepository.getAllAccounts() }
        ).liveData.cachedIn(viewModelScope)
    }
}
