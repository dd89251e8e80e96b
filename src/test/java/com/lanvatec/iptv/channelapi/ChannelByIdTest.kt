/*
 * Puts on Home a channel whose stream field holds an id instead of a URL, clicks it and checks how
 * the app acts on the channel API server's answer. Each test that needs a server starts its own
 * ChannelApiServer on the default port. The After method stops it, so the port is free again for
 * the next test. clickChannelOnHome writes the file and the channel, marks the file current,
 * launches MainActivity, waits for the list and clicks the first row. Tests then check either the
 * PlayerActivity intent that was started, or a toast together with the absence of any started
 * activity.
 */
package com.lanvatec.iptv.channelapi

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.di.AppComponent
import com.lanvatec.iptv.server.ChannelApiServer
import com.lanvatec.iptv.ui.main.MainActivity
import com.lanvatec.iptv.ui.player.PlayerActivity
import com.lanvatec.iptv.waitFor
import com.lanvatec.iptv.withoutUncaughtExceptions
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A channel whose stream field is an id: a click on Home resolves it through the channel API and
 * the IP service (the replacement on 18089, the runs' HTTP proxy) into a token URL.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelByIdTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is nullable so stopServer does nothing in the test that never starts one.
     */
    private var server: ChannelApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Home of a current file with the channel "Demo" on stream id demo-channel-1; clicks it. */
    private fun clickChannelOnHome(): MainActivity {
        runBlocking {
            val repository = AppComponent.get(app).repository()
            // Blocking here ensures the rows exist before MainActivity loads Home, and the Long id
            // from insert becomes the channel's file id.
            val fileId = repository.insert(IpTvFile(0, "ids.m3u", "/sdcard/ids.m3u", "today", "today", false)).toInt()
            repository.insertAll(listOf(ChannelItem(0, fileId, false).apply {
                channelName = "Demo"
                streamURL = "demo-channel-1"
            }))
            repository.setCurrentFile(fileId, 0)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<View>(R.id.main_pager).findViewById<RecyclerView>(R.id.base_recycler_view)
        waitFor { list.childCount > 0 }
        shadowOf(main).clearNextStartedActivities() // the location permission request at start
        // The first row is Demo, because it is the only channel in the file.
        list.getChildAt(0).performClick()
        return main
    }

    @Test
    fun channelByIdOpensPlayerOnTokenUrl() {
        server = ChannelApiServer(ChannelApiServer.DEFAULT_PORT)
        val main = clickChannelOnHome()
        // Resolution runs off the main thread, and peek waits without taking the intent from the
        // queue.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        val url = intent.getStringExtra("videoUrl")!!
        // expires is taken from the URL itself, so the expected token does not depend on the
        // clock.
        val expires = Uri.parse(url).getQueryParameter("expires")!!
        // The token is rebuilt the way the server builds it: MD5 over expires, the loopback IP and
        // the key string joined by single spaces, then Base64 URL-safe encoding without padding.
        val digest = MessageDigest.getInstance("MD5")
            .digest("$expires 127.0.0.1 ${app.getString(R.string.server_generate_token_key)}".toByteArray())
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
        // The stream id goes into the path, followed by the token and then expires as query
        // parameters.
        assertEquals(
            "http://stream.media-host.example/live/demo-channel-1/index.m3u8?token=$token&expires=$expires", url
        )
        // The player is built from the same intent, so the URL it plays and the title it shows
        // come from its extras.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val playing = player.findViewById<PlayerView>(R.id.player_view).player!!.currentMediaItem!!
        assertEquals(url, playing.playbackProperties!!.uri.toString())
        assertEquals("Demo", player.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun wrongAuthTokenShowsErrorAndNoPlayer() {
        val data = File.createTempFile("channelapi", ".json").apply { deleteOnExit() }
        // The auth token string in a copy of the default data is swapped out, so the server
        // rejects the token the app sends.
        data.writeText(ChannelApiServer.defaultDataFile().readText().replace("placeholder-auth-token", "other-token"))
        server = ChannelApiServer(ChannelApiServer.DEFAULT_PORT, data)
        val main = clickChannelOnHome()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The text is compared literally, so a change to that message breaks the test.
        assertEquals("Error al reproducir el video.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun ipServiceDownShowsMessageWithoutCrash() {
        // The wait also ends on an uncaught exception, so a crash fails fast instead of running
        // until the timeout.
        withoutUncaughtExceptions { thrown ->
            PlayerActivity.executeAsync(app, null, "http://stream.media-host.example/live/x/index.m3u8", "Demo", -1)
            waitFor { ShadowToast.getTextOfLatestToast() != null || thrown.isNotEmpty() }
        }
        assertEquals("Servicio getmyip no disponible.", ShadowToast.getTextOfLatestToast())
        // Nothing was started on the application context either.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
