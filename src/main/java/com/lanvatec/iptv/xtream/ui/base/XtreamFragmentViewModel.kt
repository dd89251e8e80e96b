/*
 * Builds paged LiveData streams of live channels, movies and series for an account from
 * XtreamRepository. Each list loads 10 items per page with no placeholders, and cachedIn keeps
 * loaded pages in viewModelScope so observers that re-subscribe reuse them.
 */
package com.lanvatec.iptv.xtream.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.lanvatec.iptv.xtream.XtreamViewModel
import com.lanvatec.iptv.xtream.data.XtreamRepository
import com.lanvatec.iptv.xtream.data.model.XtreamLiveStream
import com.lanvatec.iptv.xtream.data.model.XtreamMovie
import com.lanvatec.iptv.xtream.data.model.XtreamSerie
import javax.inject.Inject

class XtreamFragmentViewModel @Inject constructor(
    xtreamRepository: XtreamRepository
) : XtreamViewModel(xtreamRepository)  {

    /**
     * Each call creates a new Pager, so a screen should call this once and keep the returned
     * LiveData. The nullable accountId is passed to the repository unchanged.
     */
    fun getLives(accountId: Int?): LiveData<PagingData<XtreamLiveStream>> {
        return Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                xtreamRepository.getLives(accountId)
            }
        ).liveData.cachedIn(viewModelScope)
    }

    fun getMovies(accountId: Int): LiveData<PagingData<XtreamMovie>> {
        return Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                xtreamRepository.getMovies(accountId)
            }
        ).liveData.cachedIn(viewModelScope)
    }

    fun getSeries(accountId: Int): LiveData<PagingData<XtreamSerie>> {
        return Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                xtreamRepository.getSeries(accountId)
            }
        ).liveData.cachedIn(viewModelScope)
    }

}
