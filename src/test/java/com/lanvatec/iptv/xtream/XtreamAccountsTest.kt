/*
 * Runs the xtream screens under Robolectric against an XtreamServer started on a free port before
 * each test. The default time zone is forced to UTC for the test and restored after it. Accounts
 * are added through AddAccountActivity or inserted straight into the repository from AppComponent.
 * Screens are then reached from the accounts list by building each started intent with next,
 * following the path a user takes from the list to the details and on to the player. Helpers find
 * rows by their shown text and poll with waitFor, because loading runs off the test thread.
 * Stopping the server partway through a test shows which screens then read from the database.
 */
package com.lanvatec.iptv.xtream

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.lanvatec.iptv.R
import com.lanvatec.iptv.di.AppComponent
import com.lanvatec.iptv.server.XtreamServer
import com.lanvatec.iptv.ui.player.PlayerActivity
import com.lanvatec.iptv.descendants
import com.lanvatec.iptv.waitFor
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.XtreamSerie
import com.lanvatec.iptv.xtream.ui.account.AccountsActivity
import com.lanvatec.iptv.xtream.ui.accountdetials.AccountDetails
import com.lanvatec.iptv.xtream.ui.accountdetials.lives.LivesFragment
import com.lanvatec.iptv.xtream.ui.addaccount.AddAccountActivity
import com.lanvatec.iptv.xtream.ui.seriedetails.SerieDetailsActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Xtream accounts against the replacement server: add (field checks, good and refused login), the
 * accounts list, the account's lives, movies and series, and playing them.
 */
@RunWith(RobolectricTestRunner::class)
class XtreamAccountsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Saved so stop can put back the zone that start replaces.
     */
    private val zone = TimeZone.getDefault()
    /**
     * Reassigned in one test after the first server is stopped, so stop closes the latest server.
     */
    private lateinit var server: XtreamServer

    /** The server gives dates at midnight UTC. */
    @Before
    fun start() {
        // A date at midnight UTC then renders as that same day, whatever zone the machine uses.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Port 0 binds any free port; tests reach the server through server.url.
        server = XtreamServer(0)
    }

    @After
    fun stop() {
        server.stop()
        TimeZone.setDefault(zone)
    }

    /** Opens the accounts screen as the drawer does, through its implicit action. */
    private fun openAccounts(): AccountsActivity {
        val intent = Intent(AccountsActivity.START_ACTION)
        // Resolving the implicit action first proves that the manifest maps it to
        // AccountsActivity; only then is the activity built directly.
        assertEquals(AccountsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(AccountsActivity::class.java, intent).setup().get()
    }

    private fun fillAndLogin(activity: AddAccountActivity, vararg fields: String) {
        // The fields fill name, URL, username and password in that order, so at least four values
        // are needed.
        listOf(R.id.accountName, R.id.accountUrl, R.id.accountUsername, R.id.accountPassword)
            .forEachIndexed { i, id -> activity.findViewById<EditText>(id).setText(fields[i]) }
        activity.findViewById<View>(R.id.loginButton).performClick()
    }

    /** Adds an account from the accounts screen's menu and waits for the add screen to close. */
    private fun addAccount(accounts: AccountsActivity, name: String, password: String) {
        shadowOf(accounts).clickMenuItem(R.id.action_add_new_account)
        // The menu click only records the intent; the add screen is built from it by hand.
        val next = shadowOf(accounts).nextStartedActivity
        val add = Robolectric.buildActivity(AddAccountActivity::class.java, next).setup().get()
        fillAndLogin(add, name, server.url, "demo", password)
        // The add screen closes after the login attempt whether the server accepts the password or
        // not, as the refused-login test relies on.
        waitFor { add.isFinishing }
        assertEquals("Account Added successfully", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Collects the texts of all TextViews under the view; the refused-login test compares this
     * list exactly, order included.
     */
    private fun texts(view: View): List<String> = view.descendants().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Uses containsAll, so order and any extra texts do not matter.
     */
    private fun shows(activity: Activity, vararg text: String) =
        texts(activity.window.decorView).containsAll(text.toList())

    /** Clicks the list row that shows [text]. */
    private fun clickRow(activity: Activity, text: String) {
        // Takes the first TextView showing the text.
        var row = activity.window.decorView.descendants().first { it is TextView && it.text.toString() == text }
        // Climbs to the RecyclerView's direct child, the whole row. A text outside any
        // RecyclerView climbs past the root and fails the cast.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    private inline fun <reified T : Activity> next(activity: Activity): T {
        val intent = shadowOf(activity).nextStartedActivity
        // A wrong target class fails here, before the next screen is built from the intent.
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun storedAccount(): XtreamAccount = runBlocking {
        val repository = AppComponent.get(app).xtreamRepository()
        // Inserted with status and dates already filled, unlike an account added through the login
        // screen.
        val id = repository.addAccount(XtreamAccount(0, "Demo", "demo", "demo-pass", server.url, "", "Active", "1704067200", "1924992000"))
        repository.getAccountById(id.toInt())!!
    }

    /** Opens the stored account from the accounts list and waits for its three tabs. */
    private fun openDetails(): AccountDetails {
        val accounts = openAccounts()
        waitFor { shows(accounts, "Demo") }
        clickRow(accounts, "Demo")
        val details = next<AccountDetails>(accounts)
        val tabs = details.findViewById<TabLayout>(R.id.tabs)
        // All three tabs and an item from each list must show before the test goes on.
        waitFor { tabs.tabCount == 3 && shows(details, "Demo News", "Demo Movie One", "Demo Series") }
        assertEquals(listOf("Lives", "Movies", "Series"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        return details
    }

    /** Checks the player started by [from]: action, stream URL (served), the account and its menu. */
    private fun assertPlayer(from: Activity, action: String, url: String, accountId: Int, vararg menu: String) {
        val player = next<PlayerActivity>(from)
        assertEquals(action, player.intent.action)
        assertEquals(url, player.intent.getStringExtra("videoUrl"))
        assertEquals(accountId, player.intent.getIntExtra("xtreamAccounId", -1))
        val playerView = player.findViewById<PlayerView>(R.id.player_view)
        assertEquals(url, playerView.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // Requesting the URL from the server proves the stream path the app built is one the
        // server serves.
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
        // The menu texts are item names of the same account, shown in the player.
        waitFor { shows(player, *menu) }
    }

    @Test
    fun blankFieldOrMalformedUrlShowsThatFieldsError() {
        // Each case breaks one field and pairs it with that field and its error string. The
        // username is a single space, so a value of only whitespace counts as blank.
        val cases = listOf(
            arrayOf("", server.url, "demo", "demo-pass") to (R.id.accountName to R.string.account_name_error),
            arrayOf("Demo", "not a url", "demo", "demo-pass") to (R.id.accountUrl to R.string.url_error),
            arrayOf("Demo", server.url, " ", "demo-pass") to (R.id.accountUsername to R.string.username_error),
            arrayOf("Demo", server.url, "demo", "") to (R.id.accountPassword to R.string.password_error)
        )
        for ((fields, error) in cases) {
            // A fresh add screen for each case keeps an error from the previous case from
            // lingering.
            val add = Robolectric.buildActivity(AddAccountActivity::class.java).setup().get()
            fillAndLogin(add, *fields)
            val field = add.findViewById<EditText>(error.first)
            assertEquals(add.getString(error.second), field.error?.toString())
            // The failing field takes focus, the login button stays visible and the screen stays
            // open.
            assertTrue(field.hasFocus())
            assertTrue(add.findViewById<View>(R.id.loginButton).isShown)
            assertFalse(add.isFinishing)
        }
        // No case stored an account, so id 1 is still empty.
        runBlocking { assertNull(AppComponent.get(app).xtreamRepository().getAccountById(1)) }
    }

    @Test
    fun goodCredentialsStoreTheAccountAndListItWithItsExpiryDate() {
        val accounts = openAccounts()
        addAccount(accounts, "Demo", "demo-pass")
        // The row shows name, username, server URL and the expiry date the server returned,
        // formatted as a date.
        waitFor { shows(accounts, "Demo", "demo", server.url, "01/01/2031") }
        val stored = runBlocking { AppComponent.get(app).xtreamRepository().getAccountById(1)!! }
        // Status and both dates are stored as the raw strings in the login reply.
        assertEquals(listOf("Active", "1704067200", "1924992000"), listOf(stored.status, stored.created_at, stored.exp_date))
    }

    @Test
    fun refusedLoginIsStillStoredAndListedWithoutExpiryDate() {
        val accounts = openAccounts()
        addAccount(accounts, "Wrong", "bad-pass")
        val row = accounts.findViewById<RecyclerView>(R.id.accountsRecyclerView)
        // The exact list ends in an empty expiry text.
        waitFor { texts(row) == listOf("Wrong", "demo", server.url, "") }
        val stored = runBlocking { AppComponent.get(app).xtreamRepository().getAccountById(1)!! }
        // After a refused login the status and both dates stay null, yet the account is stored.
        assertEquals(listOf(null, null, null), listOf(stored.status, stored.created_at, stored.exp_date))
    }

    @Test
    fun openingAnAccountLoadsItsListsOnceAndShowsThemInThreeTabs() {
        val id = storedAccount().id
        val details = openDetails()
        // Second items of each list and the account's creation and expiry dates show too.
        assertTrue(shows(details, "Demo", "demo", "01/01/2024", "01/01/2031", "Demo Sports", "Demo Movie Two", "Demo Short"))
        // isDataLoaded is set once the lists are stored after the first load.
        runBlocking { assertTrue(AppComponent.get(app).xtreamRepository().getAccountById(id)!!.isDataLoaded) }
        // The second opening reads the database: the server is gone, yet the same lists show.
        server.stop()
        // Closes the first details screen before the account is opened again from a new accounts
        // screen.
        details.finish()
        val again = openDetails()
        assertTrue(shows(again, "Demo Sports", "Demo Movie Two", "Demo Short"))
        assertFalse(again.findViewById<View>(R.id.pagerLayoutError).isShown)
    }

    @Test
    fun liveChannelAndMovieOpenThePlayerOnTheirStreamUrlsWithTheAccountsMenu() {
        val id = storedAccount().id
        val details = openDetails()
        // The lives page's view made anew while the page stays attached.
        val lives = details.supportFragmentManager.fragments.filterIsInstance<LivesFragment>().single()
        // Detaching and then attaching rebuilds the lives page's view while the fragment lives on;
        // its rows must show again on the new view.
        details.supportFragmentManager.beginTransaction().detach(lives).commitNow()
        details.supportFragmentManager.beginTransaction().attach(lives).commitNow()
        waitFor { shows(details, "Demo News") }
        clickRow(details, "Demo News")
        // The live URL is the server URL, then live, username, password and stream id with .ts.
        // The player menu lists the account's live channels.
        assertPlayer(details, PlayerActivity.ACTION_XTREAM_CHANNEL, "${server.url}/live/demo/demo-pass/1001.ts", id, "Demo News", "Demo Sports")
        clickRow(details, "Demo Movie Two")
        // A movie uses a different action and a movie path ending in .mkv, and the menu lists the
        // movies.
        assertPlayer(details, "player.action.movie", "${server.url}/movie/demo/demo-pass/2002.mkv", id, "Demo Movie One", "Demo Movie Two")
    }

    @Test
    fun seriesOpensOneTabPerSeasonAndAnEpisodeOpensThePlayer() {
        val id = storedAccount().id
        val details = openDetails()
        clickRow(details, "Demo Series")
        val serie = next<SerieDetailsActivity>(details)
        val tabs = serie.findViewById<TabLayout>(R.id.seasonsTabs)
        // Two seasons give two tabs, and episodes from both seasons must show.
        waitFor { tabs.tabCount == 2 && shows(serie, "Demo Series S01E01", "Demo Series S02E01") }
        assertEquals(listOf("Season 1", "Season 2"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // Episodes show their duration as hours, minutes and seconds and their air date as a date.
        assertTrue(shows(serie, "Demo Series S01E02", "00:27:00", "03/01/2024"))
        clickRow(serie, "Demo Series S02E01")
        // An episode starts the player with an empty action, and no menu texts are checked.
        assertPlayer(serie, "", "${server.url}/series/demo/demo-pass/4003.mkv", id)
        // The second opening reads the seasons from the database.
        server.stop()
        // The details screen still open from before is clicked again, now with no server running.
        clickRow(details, "Demo Series")
        val again = next<SerieDetailsActivity>(details)
        waitFor { again.findViewById<TabLayout>(R.id.seasonsTabs).tabCount == 2 && shows(again, "Demo Series S02E01") }
    }

    @Test
    fun unreachableServerOrSeriesWithoutSeasonsShowTheError() {
        val account = storedAccount()
        // Stopped before any screen opens, so the first load of the lists fails.
        server.stop()
        val accounts = openAccounts()
        waitFor { shows(accounts, "Demo") }
        clickRow(accounts, "Demo")
        val details = next<AccountDetails>(accounts)
        val error = details.findViewById<TextView>(R.id.pagerLayoutError)
        waitFor { error.isShown }
        assertEquals("Load lives error", error.text.toString())
        // The tabs stay hidden while the error shows.
        assertFalse(details.findViewById<View>(R.id.tabs).isShown)
        // A failed load leaves isDataLoaded false.
        runBlocking { assertFalse(AppComponent.get(app).xtreamRepository().getAccountById(account.id)!!.isDataLoaded) }

        // A new server on a new free port, passed to the series screen directly through start.
        server = XtreamServer(0)
        // The new server gives no seasons for this series id, so the screen shows the no-data
        // message built from the series name Lost.
        SerieDetailsActivity.start(details, XtreamSerie(0, account.id, name = "Lost", series_id = 9), "demo", "demo-pass", server.url, account.id)
        val serie = next<SerieDetailsActivity>(details)
        val serieError = serie.findViewById<TextView>(R.id.pagerLayoutError)
        waitFor { serieError.isShown }
        assertEquals("No data for Lost serie", serieError.text.toString())
        assertFalse(serie.findViewById<View>(R.id.seasonsTabs).isShown)
    }
}
