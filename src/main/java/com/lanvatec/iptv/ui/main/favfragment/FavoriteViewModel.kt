/*
 * Supplies favorite channels as paged LiveData. Each userInput value starts a new Pager that
 * queries the repository's favorites for that input, five items per page, without placeholders.
 */
package com.lanvatec.iptv.ui.main.favfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.lanvatec.iptv.data.Repository
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.ui.main.basehome.BaseHomeFragmentViewModel
import javax.inject.Inject

class FavoriteViewModel @Inject constructor(private val repository: Repository) :
  BaseHomeFragmentViewModel(repository) {

  override fun buildChannelsData(): LiveData<PagingData<ChannelItem>> {
    // switchMap drops the previous Pager's LiveData when userInput changes, so observers get pages
    // only for the latest input.
    return Transformations.switchMap(userInput) { inputData ->
      Pager(PagingConfig(PAGE_SIZE, enablePlaceholders = false)) {
        repository.getFavoritesChannels(inputData)
      }.liveData
    }
  }

  companion object {
    const val PAGE_SIZE = 5
  }
}
