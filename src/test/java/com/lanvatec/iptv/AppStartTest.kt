/*
 * Checks through Robolectric that the app starts on SplashActivity and moves to MainActivity, and
 * that screens and view models receive the exact repository object that AppComponent holds.
 * launchMain is the shared start step. It runs the splash, takes the intent the splash started,
 * and builds MainActivity from that same intent, so the main screen gets what the launcher path
 * would give it. Tests that need state write it first, such as a preference or a current file in
 * the repository, and only then launch, because the screen reads that state during setup.
 */
package com.lanvatec.iptv

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.di.AppComponent
import com.lanvatec.iptv.ui.SplashActivity
import com.lanvatec.iptv.ui.main.MainActivity
import com.lanvatec.iptv.ui.peekfile.PeekFileActivity
import com.lanvatec.iptv.ui.peekfile.PeekFileViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (splash to main screen) and the hand-written component that joins the entry points.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The cast only succeeds when Robolectric runs the app's own IptvApplication, and
     * AppComponent.get is handed this instance.
     */
    private val app = RuntimeEnvironment.getApplication() as IptvApplication

    private fun launchMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity removes the intent from the shadow's queue, and building
        // MainActivity from it keeps its extras.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The splash must finish itself so that Back never returns to it.
        assertTrue(splash.isFinishing)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun splashOpensMainScreenWithEmptyHome() {
        val main = launchMain()
        val empty = main.findViewById<View>(R.id.main_pager).findViewById<TextView>(R.id.empty_content_txt)
        // Home fills in after loading off the main thread, so the empty text is read only once it
        // is shown.
        waitFor { empty.isShown }
        assertEquals(main.getString(R.string.no_files_error_message), empty.text.toString())
        assertTrue(main.findViewById<View>(R.id.spaceNavigation).isShown)
    }

    @Test
    fun mainActivityGetsInjectedPreferencesAndViewModel() {
        // The theme flag is written before launch because isDarkMode is checked right after setup.
        app.getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit().putBoolean("app_pref_theme", true).commit()
        // runBlocking makes the insert and the current-file switch complete before the activity
        // starts, and insert's Long id is narrowed for setCurrentFile.
        runBlocking {
            val repository = AppComponent.get(app).repository()
            val id = repository.insert(IpTvFile(0, "news.m3u", "/sdcard/news.m3u", "today", "today", false))
            repository.setCurrentFile(id.toInt(), 0)
        }
        val main = launchMain()
        assertTrue(main.isDarkMode())
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.mainToolbar)
        // The subtitle shows the current file's name and arrives asynchronously, so the test polls
        // instead of checking once.
        waitFor { toolbar.subtitle == "news.m3u" }
    }

    @Test
    fun peekFileActivityGetsTheAppSingletons() {
        val activity = Robolectric.buildActivity(PeekFileActivity::class.java).setup().get()
        val repository = AppComponent.get(app).repository()
        // assertSame requires the very same object, not only an equal one.
        assertSame(repository, activity.repository)
        val viewModel = ViewModelProvider(activity).get(PeekFileViewModel::class.java)
        // The view model's field is read by reflection, so renaming it breaks this test.
        val field = PeekFileViewModel::class.java.getDeclaredField("repository").apply { isAccessible = true }
        assertSame(repository, field.get(viewModel))
    }
}
