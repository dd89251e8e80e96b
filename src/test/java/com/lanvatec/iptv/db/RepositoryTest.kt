/*
 * Exercises the app's Repository against the database AppComponent provides, through the same
 * paged listings the screens use. The top-level firstPage helpers turn a PagingSource into its
 * first 50 rows, building the source again when a write lands after it was built. addFile stores a
 * file and its channels, and current makes one file current, which is what the channel listings
 * filter on. The cases cover deleting a file with its channels, favourites found by stream URL,
 * LIKE search under each order, switching the current file, and invalidation of live listings.
 */
package com.lanvatec.iptv.db

import androidx.paging.PagingSource
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.di.AppComponent
import com.lanvatec.iptv.ui.base.BaseListFragment.ChannelOrder
import com.lanvatec.iptv.ui.base.DataFilters
import com.lanvatec.iptv.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Loads a refresh of up to 50 rows from the start, without placeholders. A result other than a
 * Page, such as Invalid, fails the cast and throws.
 */
fun <T : Any> PagingSource<Int, T>.firstPage(): List<T> =
    runBlocking { (load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data }

/**
 * The first page of a new source from [source]. Room tells a source of a write some time after it
 * ends, so a source built right after a write may be invalidated by it: such a one is built again.
 */
fun <T : Any> firstPage(source: () -> PagingSource<Int, T>): List<T> {
    while (true) {
        val pagingSource = source()
        val page = pagingSource.firstPage()
        // Checked after the load: a source invalidated during it may have served stale rows, so a
        // new one is built and loaded.
        if (!pagingSource.invalid) return page
    }
}

/**
 * The app's Repository on its AppDatabase: files and their channels, the current file, paged
 * listings with search and order, favourites.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val repository = AppComponent.get(RuntimeEnvironment.getApplication()).repository()

    /** Stores a file and its channels, each given as "name/group". */
    private fun addFile(title: String, vararg channels: String, current: Boolean = false): Int = runBlocking {
        // Id 0 lets the database assign the file's id, which insert returns as a Long.
        val id = repository.insert(IpTvFile(0, title, "/sdcard/$title", "today", "today", current)).toInt()
        repository.insertAll(channels.map { channel(id, it) })
        id
    }

    private fun channel(fileId: Int, spec: String) = ChannelItem(0, fileId, false).apply {
        channelName = spec.substringBefore('/')
        groupTitle = spec.substringAfter('/')
        // The URL is unique per file and name, and changeChannelFavorite finds a channel by it.
        streamURL = "http://127.0.0.1/$fileId/$channelName"
    }

    private fun channels(filters: DataFilters, favorites: Boolean = false) =
        firstPage { if (favorites) repository.getFavoritesChannels(filters) else repository.getAllChannels(filters) }

    private fun names(filters: DataFilters, favorites: Boolean = false) = channels(filters, favorites).map { it.channelName }

    /**
     * After this call, only the given file's channels appear in the listings, as the switching
     * case checks.
     */
    private fun current(id: Int) = runBlocking { repository.setCurrentFile(id, 0) }

    @Test
    fun storesFilesListsTheCurrentChannelsAndFavouritesAndDeletesAFileWithItsChannels() {
        val news = addFile("news.m3u", "CNN/News", "BBC/News", "ESPN/Sports")
        val music = addFile("music.m3u", "MTV/Music")
        current(news)
        // %news% matches the News group of CNN and BBC but not ESPN in Sports. NAME order puts BBC
        // first, and music.m3u is not current, so MTV is absent.
        assertEquals(listOf("BBC", "CNN"), names(DataFilters("%news%", ChannelOrder.NAME.order)))
        runBlocking { repository.changeChannelFavorite("http://127.0.0.1/$news/CNN", true) }
        // A URL that no channel has changes nothing and does not fail.
        runBlocking { repository.changeChannelFavorite("http://127.0.0.1/none", true) }
        assertEquals(listOf("CNN"), names(DataFilters(), favorites = true))

        // Deleting the file also removes its channels, while the other file keeps its own.
        runBlocking { repository.deleteFileById(news) }
        runBlocking {
            assertTrue(repository.getFileChannelsById(news).isEmpty())
            assertEquals(listOf("MTV"), repository.getFileChannelsById(music).map { it.channelName })
        }
        // With the current file gone, no file is current, so both listings are empty.
        assertTrue(names(DataFilters()).isEmpty())
        assertTrue(names(DataFilters(), favorites = true).isEmpty())
    }

    @Test
    fun searchIsALikePatternOnNameOrGroupAndTheOrderFollowsTheChoice() {
        current(addFile("all.m3u", "Delta/News", "Alpha/Sports", "Charlie/Music", "Bravo/News"))
        // A search of a single space still lists all four channels, and DEFAULT order keeps
        // insertion order.
        assertEquals(listOf("Delta", "Alpha", "Charlie", "Bravo"), names(DataFilters(" ", ChannelOrder.DEFAULT.order)))
        assertEquals(listOf("Alpha", "Bravo", "Charlie", "Delta"), names(DataFilters("%%", ChannelOrder.NAME.order)))
        // GROUP order sorts on groupTitle: Music, News, News, Sports.
        assertEquals(listOf("Music", "News", "News", "Sports"),
            channels(DataFilters("%%", ChannelOrder.GROUP.order)).map { it.groupTitle })
        // LIKE ignores ASCII case, so %NEWS% matches the News group. The two News channels keep
        // insertion order, Delta before Bravo.
        assertEquals(listOf("Delta", "Bravo"), names(DataFilters("%NEWS%")))
        assertEquals(listOf("Alpha"), names(DataFilters("%lph%")))
        // C% is a prefix pattern: Charlie matches, and no group begins with C.
        assertEquals(listOf("Charlie"), names(DataFilters("C%")))
    }

    @Test
    fun switchingTheCurrentFileLeavesOnlyThatFileCurrent() {
        // Both files are stored as current, so the listing first holds channels of both.
        val a = addFile("a.m3u", "A1/Ga", current = true)
        val b = addFile("b.m3u", "B1/Gb", current = true)
        assertEquals(listOf("A1", "B1"), names(DataFilters()))
        // Making a current leaves b no longer current.
        current(a)
        assertEquals(listOf("A1"), names(DataFilters()))
        current(b)
        assertEquals(listOf("B1"), names(DataFilters()))
        // The LiveData only emits while it has an active observer, hence the empty observeForever.
        val file = repository.getCurrentFile().apply { observeForever { } }
        waitFor { file.value?.ipTvFile?.id == b }
        assertEquals(setOf("Gb"), file.value!!.groups)
        // currentGroups is read off the main thread, as Room requires.
        assertEquals(listOf("Gb"), runBlocking { withContext(Dispatchers.IO) { repository.currentGroups.map { it.groupTitle } } })
    }

    @Test
    fun listingsRequeryWhenTheirTablesChange() {
        val a = addFile("a.m3u", "A1/G")
        val b = addFile("b.m3u", "B1/G")
        current(a)
        val drawer = repository.menuDrawerItems.apply { observeForever { } }
        // A file's drawer item carries its channel count. Waiting for 1 makes sure the drawer has
        // loaded before the write.
        waitFor { drawer.value?.find { it.ipTvFile.id == a }?.count == 1 }
        // Loaded once, so the insert below has a live source to invalidate.
        val listed = repository.getAllChannels(DataFilters()).apply { firstPage() }
        runBlocking { repository.insertAll(listOf(channel(a, "A2/G"))) }
        // The one insert must both invalidate the listing and raise the drawer count of a to 2.
        waitFor { listed.invalid && drawer.value?.find { it.ipTvFile.id == a }?.count == 2 }

        val beforeSwitch = repository.getAllChannels(DataFilters()).apply { firstPage() }
        // Changing the current file writes the files table, which also invalidates a channel
        // listing.
        current(b)
        waitFor { beforeSwitch.invalid }
        // A new listing then shows only b's channel.
        assertEquals(listOf("B1"), names(DataFilters()))
    }
}
