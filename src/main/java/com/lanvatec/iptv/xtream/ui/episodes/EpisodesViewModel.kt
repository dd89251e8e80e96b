package com.lanvatec.iptv.xtream.ui.episodes

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.lanvatec.iptv.xtream.XtreamViewModel
import com.lanvatec.iptv.xtream.data.XtreamRepository
import com.lanvatec.iptv.xtream.data.model.EpisodeItem
import javax.inject.Inject

/**
 * Exposes a season's episodes as paged LiveData loaded from the repository.
 */
class EpisodesViewModel @Inject constructor(
    repository: XtreamRepository
) : XtreamViewModel(repository){

    /**
     * Each call builds a new Pager that loads five items per page. cachedIn keeps loaded pages for
     * as long as the view model lives.
     */
    fun getEpisodes(seasonId: Int): LiveData<PagingData<EpisodeItem>> = Pager(PagingConfig(pageSize = 5)) {
        xtreamRepository.getSeasonEpisodes(seasonId)
    }.liveData.cachedIn(viewModelScope)
}
