/*
 * Subclasses supply the paged channel stream through buildChannelsData, and updateChannel saves an
 * edited channel through the repository in viewModelScope.
 */
package com.lanvatec.iptv.ui.main.basehome

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.lanvatec.iptv.data.Repository
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.ui.base.BaseListViewModel
import kotlinx.coroutines.launch

abstract class BaseHomeFragmentViewModel(private val repository: Repository) :
  BaseListViewModel() {

  abstract fun buildChannelsData(): LiveData<PagingData<ChannelItem>>

  /**
   * There is no backing field, so every read calls buildChannelsData again and may return a new
   * LiveData.
   */
  val channels: LiveData<PagingData<ChannelItem>>
    get() = buildChannelsData()

  //region public methods

  fun updateChannel(channelItem: ChannelItem) {
    viewModelScope.launch {
      repository.updateChannel(channelItem)
    }
  }
  //endregion
}
