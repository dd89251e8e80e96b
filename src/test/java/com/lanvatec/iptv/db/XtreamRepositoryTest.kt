/*
 * Drives the app's XtreamRepository through a whole account. Two accounts are added, and streams,
 * movies and series are loaded from the local XtreamServer for one of them. A series' seasons and
 * episodes are then fetched and stored. Each listing is read back through its paged source and
 * checked to hold only that account's or that season's rows. The data-loaded flags for the account
 * and for a series are set after loading and read back, to show they stay per account and per
 * series.
 */
package com.lanvatec.iptv.db

import com.lanvatec.iptv.di.AppComponent
import com.lanvatec.iptv.server.XtreamServer
import com.lanvatec.iptv.waitFor
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's XtreamRepository on its XtreamDb, loading from the replacement Xtream server as the
 * account screens do.
 */
@RunWith(RobolectricTestRunner::class)
class XtreamRepositoryTest {
    private val server = XtreamServer(0)
    private val repository = AppComponent.get(RuntimeEnvironment.getApplication()).xtreamRepository()

    /**
     * Stops the server after each test so that no case leaves it running.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun storesAnAccountsStreamsSeasonsAndEpisodesAndReadsThemBackPerAccountAndSeason() = runBlocking {
        // Both accounts point at the same server; only the first one has its data loaded.
        val id = repository.addAccount(XtreamAccount(0, "Demo", "demo", "demo-pass", server.url, null, "Active", null, null)).toInt()
        val other = repository.addAccount(XtreamAccount(0, "Other", "other", "pass", server.url, null, null, null, null)).toInt()
        val account = repository.getAccountById(id)!!
        // Loaded before the inserts so that their write invalidates it.
        val lives = repository.getLives(id).apply { firstPage() }
        // Each load returns the number of items it stored, which is 2 of each kind from this
        // server.
        assertEquals(listOf(2, 2, 2), listOf(repository.loadLiveStreams(account), repository.loadMovies(account), repository.loadSeries(account)))
        waitFor { lives.invalid }
        // setAccountDataLoaded stores the flag from the object it is passed, so the flag is set on
        // the object first.
        account.isDataLoaded = true
        repository.setAccountDataLoaded(account)
        assertTrue(repository.getAccountById(id)!!.isDataLoaded)
        // The other account's flag stays false: the update touches one row.
        assertFalse(repository.getAccountById(other)!!.isDataLoaded)

        assertEquals(listOf(1001, 1002), firstPage { repository.getLives(id) }.map { it.stream_id })
        assertEquals(listOf("mp4", "mkv"), firstPage { repository.getMovies(id) }.map { it.container_extension })
        assertEquals(listOf(3001, 3002), firstPage { repository.getSeries(id) }.map { it.series_id })
        // A null account id lists nothing.
        assertTrue(firstPage { repository.getLives(other) }.isEmpty() && firstPage { repository.getMovies(other) }.isEmpty() &&
            firstPage { repository.getSeries(other) }.isEmpty() && firstPage { repository.getLives(null) }.isEmpty())

        assertFalse(repository.isSerieDataLoaded(3001))
        val info = repository.loadSerieInfo(server.url, "demo", "demo-pass", 3001)
        // Episodes are keyed by season number as text. Each season is stored with its episodes
        // under series 3001.
        info.seasons.forEach { repository.insertSeasons(it, info.episodes[it.season_number.toString()]!!, 3001) }
        repository.setSerieDataLoaded(3001, true)
        assertTrue(repository.isSerieDataLoaded(3001))
        assertFalse(repository.isSerieDataLoaded(3002))
        // Series 3002 was never fetched, so it has no seasons.
        assertTrue(repository.getSeasonsIds(3002).isEmpty())

        val episodes = repository.getSeasonsIds(3001).map { firstPage { repository.getSeasonEpisodes(it) } }
        // The first season holds episodes 4001 and 4002, the second holds 4003.
        assertEquals(listOf(listOf("4001", "4002"), listOf("4003")), episodes.map { season -> season.map { it.id } })
        // The duration_secs of the second season's first episode, as the server serves it.
        assertEquals(1620, episodes[1][0].info.duration_secs)
    }
}
