/*
 * Runs MainActivity as a user reaches it, from SplashActivity, over two stored files. It checks
 * paging, search, ordering, layouts, group tags, favourites, the drawer, night mode, the share,
 * contact, rate and Xtream items, the bottom bar and the location permission chain. Each case
 * calls launch first: launch stores the files, makes world.m3u current, starts the splash, starts
 * main with the intent the splash produced, and waits until the home list and its tags show. Later
 * steps reach views by id through the activity's window and use waitFor for work that the looper
 * or database threads finish. close tears the activity down and resets AppCompat's shared night
 * mode.
 */
package com.lanvatec.iptv.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lanvatec.iptv.IptvApplication
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.di.AppComponent
import com.lanvatec.iptv.ui.SplashActivity
import com.lanvatec.iptv.ui.base.BaseChannelsAdapter
import com.lanvatec.iptv.ui.main.DrawerMenu
import com.lanvatec.iptv.ui.main.MainActivity
import com.lanvatec.iptv.ui.main.favfragment.FavoriteFragment
import com.lanvatec.iptv.ui.main.homefragment.HomeFragment
import com.lanvatec.iptv.ui.peekfile.PeekFileActivity
import com.lanvatec.iptv.xtream.ui.account.AccountsActivity
import com.lanvatec.iptv.descendants
import com.lanvatec.iptv.waitFor
import com.lanvatec.iptv.withoutUncaughtExceptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/**
 * The main screen run from the splash with a current file of 30 channels in the groups News and
 * Sports (one with a blank group), and a second file of 3 channels.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication() as IptvApplication
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller each time, so after a recreate it gives the new activity.
     */
    private val main get() = controller.get()

    /**
     * Stores a file that is not current. Channel i gets the name given and a URL unique per file
     * and index, and group maps the index to its groupTitle.
     */
    private fun file(title: String, names: List<String>, group: (Int) -> String) = runBlocking {
        val repository = AppComponent.get(app).repository()
        val id = repository.insert(IpTvFile(0, title, "/sdcard/$title", "today", "today", false)).toInt()
        repository.insertAll(names.mapIndexed { i, name ->
            ChannelItem(0, id, false).apply { channelName = name; streamURL = "http://127.0.0.1/$title/$i"; groupTitle = group(i) }
        })
        id
    }

    private fun launch() {
        // Index i is named Ch (30 − i): index 0 is Ch 30 in Sports, index 1 is Ch 29 in News, and
        // so on. The exception is index 29, Ch 01, whose group is blank. That gives 15 Sports, 14
        // News and one blank.
        val id = file("world.m3u", (30 downTo 1).map { "Ch %02d".format(it) }) { if (it == 29) "" else if (it % 2 == 0) "Sports" else "News" }
        file("sport.m3u", listOf("A", "B", "C")) { "Sports" }
        runBlocking { AppComponent.get(app).repository().setCurrentFile(id, 0) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Main starts from the intent the splash handed on, so it gets whatever extras the splash
        // put in.
        controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        splash.destroy()
        // Pops every activity main started while launching, so later checks of nextStartedActivity
        // see only what the test itself triggers.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Waits for the first page and the group tags, which load off the main thread.
        waitFor { home().adapter.itemCount > 0 && home().requireView().findViewById<View>(R.id.tags_view).isShown }
    }

    /** AppCompat keeps its night mode and live activities in static state, which tests share. */
    @After
    fun close() {
        // Only a test that launched has a controller to close.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun home() = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    private fun favorites() = main.supportFragmentManager.fragments.filterIsInstance<FavoriteFragment>().single()
    private fun HomeFragment.list() = requireView().findViewById<RecyclerView>(R.id.base_recycler_view)
    private fun names() = home().adapter.snapshot().map { it!!.channelName }
    /**
     * Runs the toolbar menu item's action as a user's pick would.
     */
    private fun menu(id: Int) = main.findViewById<Toolbar>(R.id.mainToolbar).menu.performIdentifierAction(id, 0)

    private fun views() = main.window.decorView.descendants()

    /** Opens the drawer and clicks the row that shows [name]. */
    private fun clickDrawer(name: String) {
        views().filterIsInstance<DrawerLayout>().single().openDrawer(android.view.Gravity.START)
        val drawerList = views().single { it.id == R.id.material_drawer_recycler_view } as RecyclerView
        var row: View? = null
        var position = 0
        // Rows off screen have no view. Each round that does not find the name scrolls one
        // position further, wrapping around by the item count.
        waitFor {
            row = views().singleOrNull { it is TextView && it.id == R.id.material_drawer_name && it.text == name }
            if (row == null) drawerList.scrollToPosition(position++ % drawerList.adapter!!.itemCount)
            row != null
        }
        // The click listener sits on a row's container, not on the name text, so the loop climbs
        // to the first ancestor that has one.
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        row!!.performClick()
        waitFor { true }
    }

    @Test
    fun homeListsChannelsPageByPage() {
        launch()
        // The first load holds 15 channels, Ch 30 down to Ch 16, in the default order.
        assertEquals((30 downTo 16).map { "Ch %02d".format(it) }, names())
        val list = home().list()
        // Scrolling to the last bound item in each round makes the list ask for the next page,
        // until all 30 are in.
        waitFor { list.scrollToPosition(home().adapter.itemCount - 1); home().adapter.itemCount == 30 }
        assertEquals("Ch 01", names().last())
    }

    @Test
    fun searchBoxFiltersChannels() {
        launch()
        val search = main.findViewById<Toolbar>(R.id.mainToolbar).menu.findItem(R.id.app_bar_search)
        search.expandActionView()
        val box = search.actionView as SearchView
        // A letter at a time, as a user types, with the looper run between some letters; each
        // letter cancels the last one's list while it may still be diffing.
        repeat(60) { round ->
            box.setQuery("", false)
            "Ch 0".indices.forEach { i ->
                box.setQuery("Ch 0".substring(0, i + 1), false)
                // (round + i) % 4 gives 0 to 3 looper runs between letters, each followed by a 1
                // to 3 ms sleep. This way the timing of letters against list updates differs from
                // round to round.
                repeat((round + i) % 4) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(round % 3 + 1L) }
            }
        }
        // Ch 0 matches only Ch 01 to Ch 09, since Ch 10, Ch 20 and Ch 30 do not contain it. The
        // default order lists them from Ch 09 down.
        waitFor { names() == (9 downTo 1).map { "Ch 0$it" } }
    }

    @Test
    fun orderByNameAndByGroupReorderChannels() {
        launch()
        menu(R.id.order_by_name)
        // Name order puts Ch 01 to Ch 15 on the first page.
        waitFor { names() == (1..15).map { "Ch %02d".format(it) } }
        menu(R.id.order_by_category)
        // Category order sorts the blank group first, which is Ch 01. The 14 News channels then
        // fill the rest of the first 15 rows.
        waitFor { home().adapter.snapshot().take(15).map { it!!.groupTitle } == listOf("") + List(14) { "News" } }
    }

    @Test
    fun gridListAndTileSwitchTheRowsLayout() {
        launch()
        val list = home().list()
        // Waits until the layout has the given span count and the first row does or does not carry
        // the favourite button. Only the list row type has that button.
        fun shows(span: Int, favButton: Boolean) = waitFor {
            (list.layoutManager as GridLayoutManager).spanCount == span && list.childCount > 0 &&
                (list.getChildAt(0).findViewById<View>(R.id.channel_btnfav) != null) == favButton
        }
        // The grid, with three columns, is the starting layout.
        shows(3, false)
        // Taken off the window and put back, the list measures its grid again.
        val parent = list.parent as ViewGroup
        val index = parent.indexOfChild(list)
        parent.removeViewAt(index)
        parent.addView(list, index)
        shows(3, false)
        menu(R.id.action_view_list)
        // List view has one column with a favourite button on each row.
        shows(1, true)
        assertEquals(BaseChannelsAdapter.VIEW_TYPE_LIST, home().adapter.getItemViewType(0))
        menu(R.id.action_view_tile)
        // Tile view uses two columns.
        shows(2, false)
        menu(R.id.action_view_grid)
        shows(3, false)
    }

    @Test
    fun groupTagsShowAllAndGroupsAndNarrowTheList() {
        launch()
        val tags = home().requireView().findViewById<ViewGroup>(R.id.tags_view)
        val rows = (tags.getChildAt(0) as RecyclerView).let { r -> (0 until r.childCount).map { r.getChildAt(it) as TextView } }
        // The blank group gets no tag. All comes first, then the groups.
        assertEquals(listOf("All", "News", "Sports"), rows.map { it.text.toString() })
        rows[1].performClick()
        // Picking News leaves only its 14 channels.
        waitFor { home().adapter.itemCount == 14 && home().adapter.snapshot().all { it!!.groupTitle == "News" } }
        rows[0].performClick()
        // Back on All, the first page again holds both groups. Ch 01, in the blank group, is last
        // in the default order and is not on that page.
        waitFor { home().adapter.snapshot().map { it!!.groupTitle }.toSet() == setOf("News", "Sports") }
    }

    /** Runs the main looper for half a second while other threads post to it. */
    private fun runLooperAWhile() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun groupsReadAfterHomeLostItsViewAreDropped() {
        launch()
        val home = home()
        // The groups that loadData reads arrive once the page's view is gone.
        home.loadData()
        // Detaching destroys the fragment's view while its loadData read is still pending. The
        // case passes if running the looper afterwards throws nothing.
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        runLooperAWhile()
    }

    @Test
    fun starringInListViewPutsChannelOnFavoritesTab() {
        launch()
        // The favourites page shows its empty text until something is starred.
        val empty = favorites().requireView().findViewById<TextView>(R.id.empty_content_txt)
        waitFor { empty.isShown }
        assertEquals(main.getString(R.string.no_favorites), empty.text.toString())
        menu(R.id.action_view_list)
        val list = home().list()
        waitFor { list.getChildAt(0)?.findViewById<View>(R.id.channel_btnfav) != null }
        // The first row in default order is Ch 30, so it becomes the one favourite.
        list.getChildAt(0).findViewById<View>(R.id.channel_btnfav).performClick()
        // Page 1 of the pager holds the favourites fragment.
        main.findViewById<ViewPager>(R.id.main_pager).currentItem = 1
        waitFor { favorites().adapter.snapshot().map { it!!.channelName } == listOf("Ch 30") && !empty.isShown }
    }

    @Test
    fun drawerListsFilesWithCountsAndClickMakesFileCurrent() {
        launch()
        // Clicking the file's drawer row makes sport.m3u current, and the toolbar subtitle and the
        // home list follow it.
        clickDrawer("sport.m3u")
        val toolbar = main.findViewById<Toolbar>(R.id.mainToolbar)
        waitFor { toolbar.subtitle == "sport.m3u" && names() == listOf("A", "B", "C") }
        // Rows without a count have empty badge text and are dropped. That leaves the counts of
        // world.m3u and sport.m3u, in drawer order.
        val badges = views().filter { it.id == R.id.material_drawer_badge }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }
        assertEquals(listOf("30", "3"), badges)
    }

    @Test
    fun drawerItemsReadyAfterTheDrawerIsDestroyedAreDropped() {
        launch()
        // drawerMenu is private, so it is read by reflection.
        val drawer = MainActivity::class.java.getDeclaredField("drawerMenu").apply { isAccessible = true }.get(main) as DrawerMenu
        withoutUncaughtExceptions {
            // setItems comes right before destroy, and the looper then runs for a while. The case
            // passes if no exception escapes.
            drawer.setItems(emptyList())
            drawer.destroy()
            runLooperAWhile()
        }
    }

    @Test
    fun nightSwitchChangesThemeAndSurvivesRecreate() {
        // Activities that earlier test classes left open stay in AppCompat's static list of live
        // delegates, and a night-mode change would recreate them too: only this run's activity is live.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        launch()
        val before = main
        (views().single { it.id == R.id.material_drawer_switch } as CompoundButton).performClick()
        // The controller hands out the recreated activity, so main changes once the switch takes
        // effect.
        waitFor { main !== before }
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(main.isDarkMode())
        // The switch in the recreated drawer is on.
        assertTrue((views().single { it.id == R.id.material_drawer_switch } as CompoundButton).isChecked)
    }

    @Test
    fun shareAndContactStartChoosers() {
        launch()
        clickDrawer(main.getString(R.string.share))
        // Share starts a chooser around a SEND intent.
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        clickDrawer(main.getString(R.string.contact))
        // Contact's chooser wraps an intent whose single recipient is the dev_email string.
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(main.getString(R.string.dev_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun rateFallsBackToStorePage() {
        // No store on this host: binding its review service fails, as it does on a device without the store.
        shadowOf(app).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
        launch()
        clickDrawer(main.getString(R.string.rate_app))
        var next: Intent? = null
        // nextStartedActivity removes what it returns, so the first intent found is kept across
        // rounds.
        waitFor { next = next ?: shadowOf(main).nextStartedActivity; next != null }
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        // With the review flow out of reach, the store's details page for the app is opened
        // instead.
        assertEquals("market://details?id=com.lanvatec.iptv", next!!.dataString)
    }

    @Test
    fun xtreamItemOpensAccounts() {
        launch()
        clickDrawer(main.getString(R.string.xtream_accounts))
        val next = shadowOf(main).nextStartedActivity
        // The started intent resolves to AccountsActivity.
        assertEquals(AccountsActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        // The click leaves the current file as it is: no loading state, no file switch.
        assertFalse(main.findViewById<View>(R.id.main_progress).isShown)
        // Started with that intent, AccountsActivity stays open.
        assertFalse(Robolectric.buildActivity(AccountsActivity::class.java, next).setup().get().isFinishing)
    }

    @Test
    fun bottomBarCentreOpensFilesAndItemsSwitchPager() {
        launch()
        val bar = main.findViewById<ViewGroup>(R.id.spaceNavigation)
        val pager = main.findViewById<ViewPager>(R.id.main_pager)
        // Child 0 of the bar is home, child 1 is the centre button that opens PeekFileActivity,
        // and child 2 is favourites. The side items move the pager.
        bar.getChildAt(1).performClick()
        assertEquals(PeekFileActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        bar.getChildAt(2).performClick()
        assertEquals(1, pager.currentItem)
        bar.getChildAt(0).performClick()
        assertEquals(0, pager.currentItem)
    }

    /** Answers a permission request the way the system's dialog does. */
    private fun answer(request: ShadowActivity.PermissionsRequest, result: Int) =
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))

    @Test
    fun locationRequestsChainCoarseThenFineAndDenialClosesMain() {
        launch()
        // Launching main asks for coarse location first.
        val coarse = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), coarse.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The grant is set on the app before the answer, so any later check of the permission also
        // sees it granted.
        answer(coarse, PackageManager.PERMISSION_GRANTED)
        // Only once coarse location is granted does main ask for fine.
        val fine = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), fine.requestedPermissions.toList())
        assertFalse(main.isFinishing)
        answer(fine, PackageManager.PERMISSION_DENIED)
        // Denying fine location finishes main.
        assertTrue(main.isFinishing)
    }
}
