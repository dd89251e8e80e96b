/*
 * Supplies the home screen's paged channel list and its group list, both from Repository.
 */
package com.lanvatec.iptv.ui.main.homefragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.lanvatec.iptv.data.Repository
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.GroupIptvFile
import com.lanvatec.iptv.ui.main.basehome.BaseHomeFragmentViewModel
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    private val repository: Repository
) : BaseHomeFragmentViewModel(repository) {


    override fun buildChannelsData(): LiveData<PagingData<ChannelItem>> {
        // Each new userInput value builds a new Pager whose source calls getAllChannels with those
        // filters, so the list restarts in pages of five with no placeholders.
        return Transformations.switchMap(userInput) { filters ->
            return@switchMap Pager(
                config = PagingConfig(pageSize = 5, enablePlaceholders = false),
                pagingSourceFactory = { repository.getAllChannels(filters) }
            ).liveData
        }
    }

    /**
     * The fragment calls this from a worker thread, not the main thread.
     */
    fun getCurrentFileGroups(): List<GroupIptvFile> = repository.currentGroups
}
