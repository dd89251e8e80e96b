/*
 * A thin layer over DbDao for playlist files and channels. The search methods turn blank text into
 * "%%" before querying. For channel lists, an order code picks one of three DAO queries. Some
 * writes switch to Dispatchers.IO themselves; the others call the DAO on whatever context the
 * caller uses.
 */
package com.lanvatec.iptv.data

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.GroupIptvFile
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.data.entities.MenuDrawerItem
import com.lanvatec.iptv.db.DbDao
import com.lanvatec.iptv.ui.base.BaseListFragment
import com.lanvatec.iptv.ui.base.DataFilters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class Repository(private val dao: DbDao) {


    /**
     * Switches to Dispatchers.IO before the write, so main-thread callers can use it directly.
     */
    suspend fun updateChannel(channelItem: ChannelItem): Unit = withContext(Dispatchers.IO) {
            dao.update(channelItem)
        }

    val menuDrawerItems: LiveData<List<MenuDrawerItem>>
        get() = dao.menuDrawerItems()

    /**
     * The write waits wait ms first (1000 by default); if the coroutine is cancelled during the
     * delay, the current file stays as it was.
     */
    suspend fun setCurrentFile(fileId: Int, wait: Long = 1000L): Unit =
        withContext(Dispatchers.IO) {
            delay(wait)
            dao.setCurrentFileById(fileId)
        }


    fun getCurrentFile(): LiveData<IpTvFileWithGroups?> {
        return dao.getCurrentFileWithGroups()
    }

    /**
     * Each read of this property makes a new synchronous DAO call on the caller's thread.
     */
    val currentGroups: List<GroupIptvFile>
        get() = dao.getCurrentGroups()

    fun getPagedFiles(query: String): PagingSource<Int, MenuDrawerItem> {
        // Blank or empty text becomes "%%"; any other text is passed on unchanged, so the caller
        // must supply any wildcards.
        val fixedQuery = if (query.isBlank() || query.isEmpty()) "%%" else query
        return dao.getPagedFiles(fixedQuery)
    }

    suspend fun insert(ipTvFile: IpTvFile): Long {
        return dao.insert(ipTvFile)
    }

    suspend fun insertAll(channels: List<ChannelItem>): List<Long> {
        return dao.insertAll(channels)
    }


    fun getFavoritesChannels(input: DataFilters): PagingSource<Int, ChannelItem> {
        val fixedQuery = if (input.query.isBlank() || input.query.isEmpty()) "%%" else input.query
        // NAME and GROUP codes from BaseListFragment.ChannelOrder pick their own queries; any
        // other value falls back to ordering by id.
        return when(input.order){
            BaseListFragment.ChannelOrder.NAME.order -> dao.getFavoritesChannelsOrderByName(q = fixedQuery)
            BaseListFragment.ChannelOrder.GROUP.order -> dao.getFavoritesChannelsOrderByGroup(q = fixedQuery)
            else -> dao.getFavoritesChannelsOrderById(q = fixedQuery)

        }
    }

    suspend fun getFileChannelsById(fileid: Int): List<ChannelItem> {
        return dao.getFileChannelsById(fileid)
    }

    /**
     * Finds the channel by URL, sets its favorite flag and writes the whole row back. A URL that
     * no channel has changes nothing.
     */
    suspend fun changeChannelFavorite(url: String, checked: Boolean): Unit = withContext(Dispatchers.IO) {
            val item = dao.findChannelByUrl(url) ?: return@withContext
            item.favorite = checked
            dao.update(item)
        }

    /**
     * The file row is deleted first, then its channels, through two separate DAO calls that use
     * the same id.
     */
    suspend fun deleteFileById(id: Int) {
        dao.deleteFile(id)
        dao.deleteFileChannels(id)
    }

    /**
     * This uses the same blank-text rule and order choice as getFavoritesChannels, but draws on
     * the all-channels queries.
     */
    fun getAllChannels(input: DataFilters): PagingSource<Int, ChannelItem> {

        val fixedQuery = if (input.query.isBlank() || input.query.isEmpty()) "%%" else input.query
        return when(input.order){
            BaseListFragment.ChannelOrder.NAME.order -> dao.getAllChannelsOrderByName(q = fixedQuery)
            BaseListFragment.ChannelOrder.GROUP.order -> dao.getAllChannelsOrderByGroup(q = fixedQuery)
            else -> dao.getAllChannelsOrderById(q = fixedQuery)
        }
    }

    /**
     * Not a suspend function and no dispatcher switch, so the update runs on the calling thread;
     * fileId is a String here, unlike the Int ids used elsewhere.
     */
    fun updateTitle(fileId: String, newTitle: String) {
        dao.updateTitle(fileId, newTitle)
    }


}
