/*
 * Opens PlayerActivity with a channel intent, starts a cast session through the shared
 * CastContext's session manager, and reads what the remote client received. Each test sets up the
 * player first, because starting the session is what makes the player hand its stream over. The
 * content type follows the URL ending: a stream ending in .m3u8 goes out as application/x-mpegurl
 * and one ending in .mp4 as video/mp4. Without a URL the player shows an error dialog and stays
 * open.
 */
package com.lanvatec.iptv.channelapi

import android.content.Intent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.lanvatec.iptv.R
import com.lanvatec.iptv.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Connecting a cast session (the stand-in's startSession, as picking a device does) while the
 * player is open.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * CastContext.getSharedInstance returns one context per process, so this is the session
     * manager the player listens to.
     */
    private val sessions = CastContext.getSharedInstance(app).sessionManager

    @Test
    fun connectingHandsStreamToCastAndCloses() {
        val url = "http://127.0.0.1:18089/live/news.m3u8"
        val intent = Intent(app, PlayerActivity::class.java).setAction(PlayerActivity.ACTION_IPTV_CHANNEL)
            .putExtra("videoUrl", url).putExtra("videoTitle", "News")
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // Starting the session triggers the handover, and by then the player has already been set
        // up from the intent.
        val client = sessions.startSession().remoteMediaClient
        val media = client.mediaInfo!!
        assertEquals(url, media.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.streamType)
        assertEquals("application/x-mpegurl", media.contentType)
        assertEquals("News", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        // The title comes from the intent extra, while the subtitle is always the app name.
        assertEquals(app.getString(R.string.app_name), media.metadata!!.getString(MediaMetadata.KEY_SUBTITLE))
        assertTrue(client.isPlaying)
        // The player closes itself once the stream is playing on the remote client.
        assertTrue(player.isFinishing)
    }

    @Test
    fun anMp4StreamIsCastAsVideoMp4() {
        val intent = Intent(app, PlayerActivity::class.java).setAction(PlayerActivity.ACTION_IPTV_CHANNEL)
            .putExtra("videoUrl", "http://127.0.0.1:18089/movie/one.mp4")
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        assertEquals("video/mp4", sessions.startSession().remoteMediaClient.mediaInfo!!.contentType)
    }

    @Test
    fun connectingWithoutUrlShowsError() {
        // No intent and so no videoUrl extra, leaving nothing to hand over.
        val player = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        // The latest dialog is taken before the session starts, so assertNotSame proves a new
        // dialog appeared rather than an older one.
        val before = ShadowDialog.getLatestDialog()
        val client = sessions.startSession().remoteMediaClient
        val error = ShadowDialog.getLatestDialog()
        assertNotSame(before, error)
        assertTrue(error.isShowing)
        // The remote client never received media, and the player stays open showing the error.
        assertNull(client.mediaInfo)
        assertFalse(player.isFinishing)
    }
}
