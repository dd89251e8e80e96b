/*
 * Plays generated Matroska media through PlayerActivity and checks the screen around the player. A
 * JDK HttpServer on a free local port serves a built file for any path ending in .mkv, answers 404
 * otherwise, and records each path it sees. el, uint and mkv build that file byte by byte. launch
 * starts the activity, attaches a listener that records every uri reaching STATE_READY, then
 * resumes it, so cases wait on ready for playback and on ShadowDialog for errors. Other cases
 * cover local files and content uris, the channel menu, the track dialog, resize, lock and
 * rotation, back with the rate prompt, and the version check.
 */
package com.lanvatec.iptv.player

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.di.AppComponent
import com.lanvatec.iptv.lastversion.CheckLastVersion
import com.lanvatec.iptv.lastversion.LastVersionCheckedCallback
import com.lanvatec.iptv.ui.SplashActivity
import com.lanvatec.iptv.ui.main.MainActivity
import com.lanvatec.iptv.ui.main.homefragment.HomeFragment
import com.lanvatec.iptv.ui.player.PlayerActivity
import com.lanvatec.iptv.ui.player.TrackSelectionDialog
import com.lanvatec.iptv.descendants
import com.lanvatec.iptv.waitFor
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The player on streams from a local HTTP server and on a local file. The media is a Matroska file
 * with one PCM audio track, which ExoPlayer's extractor reads and its audio renderer plays without a
 * decoder, so the player reaches STATE_READY under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Paths the server has answered. Its handler runs on server threads, so every access holds the
     * list's lock.
     */
    private val hits = mutableListOf<String>()
    /**
     * Port 0 asks for any free port; url() reads the one actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            synchronized(hits) { hits += ex.requestURI.path }
            val body = if (ex.requestURI.path.endsWith(".mkv")) mkv() else null
            // A length of -1 sends no body, which is what the 404 needs.
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        start()
    }
    /**
     * Filled by the listener that launch attaches, in the order the player reached READY.
     */
    private val ready = mutableListOf<String>()

    @After
    fun stop() = server.stop(0)

    private fun url(name: String) = "http://127.0.0.1:${server.address.port}/$name"

    /**
     * Builds an EBML element: its id bytes, a size always written in 8 bytes, then the
     * concatenated body. The size's first byte is 0x01, EBML's marker for an 8-byte length, and
     * the rest holds the body length. For example, uint(0xD7, 1) comes out as D7 01 00 00 00 00 00
     * 00 01 01.
     */
    private fun el(id: Long, vararg body: ByteArray): ByteArray {
        val data = body.fold(ByteArray(0)) { a, b -> a + b }
        // BigInteger adds a zero sign byte when the top bit is set, so 0xAE gives 00 AE. Ids are
        // written without that byte.
        val idBytes = BigInteger.valueOf(id).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
        return idBytes + ByteBuffer.allocate(8).putLong(data.size.toLong() or (1L shl 56)).array() + data
    }

    /**
     * The value is held in one byte, so only 0 to 255 come out unchanged.
     */
    private fun uint(id: Long, v: Int) = el(id, byteArrayOf(v.toByte()))

    private val pcm = el(0xAE, uint(0xD7, 1), uint(0x83, 2), el(0x86, "A_PCM/INT/LIT".toByteArray()), el(0xE1, uint(0x6264, 8)))

    /** Matroska: EBML header, segment info, one track (8-bit PCM, 8 kHz mono by default), one cluster of 1 s. */
    private fun mkv(track: ByteArray = pcm) = el(0x1A45DFA3, el(0x4282, "matroska".toByteArray())) + el(0x18538067,
        el(0x1549A966, el(0x2AD7B1, byteArrayOf(0x0F, 0x42, 0x40))),
        el(0x1654AE6B, track),
        el(0x1F43B675, uint(0xE7, 0), el(0xA3, byteArrayOf(0x81.toByte(), 0, 0, 0x80.toByte()), ByteArray(8000) { 0x80.toByte() })))

    private lateinit var controller: ActivityController<PlayerActivity>

    /** Launches the player; every uri the player reaches STATE_READY on is added to [ready]. */
    private fun launch(intent: Intent): PlayerActivity {
        // Only created and started here, so that the listener is on the player before resume.
        controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).create().start()
        val player = controller.get().findViewById<PlayerView>(R.id.player_view).player!!
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Records the uri of the item that became ready.
                if (state == Player.STATE_READY) ready += player.currentMediaItem!!.playbackProperties!!.uri.toString()
            }
        })
        return controller.postCreate(null).resume().visible().get()
    }

    /**
     * A channel intent: the URL and title go in as extras.
     */
    private fun channel(url: String) = Intent(app, PlayerActivity::class.java)
        .setAction(PlayerActivity.ACTION_IPTV_CHANNEL).putExtra("videoUrl", url).putExtra("videoTitle", "Live")

    /**
     * A hidden title gives the string null, since toString on a null receiver returns that.
     */
    private fun title(a: PlayerActivity) = a.findViewById<TextView>(R.id.title).takeIf { it.isShown }?.text.toString()

    @Test
    fun homeChannelClickPlaysItAndTheMenuSwitchesChannel() {
        // Two files are stored, but only tv.m3u is made current, so Other never shows in the
        // player's channel list.
        runBlocking {
            val repository = AppComponent.get(app).repository()
            val id = repository.insert(IpTvFile(0, "tv.m3u", "/sdcard/tv.m3u", "today", "today", false)).toInt()
            repository.insertAll(listOf("News", "Sport").map { name ->
                ChannelItem(0, id, false).apply { channelName = name; streamURL = url("$name.mkv") }
            })
            val other = repository.insert(IpTvFile(0, "other.m3u", "/sdcard/other.m3u", "today", "today", false)).toInt()
            repository.insertAll(listOf(ChannelItem(0, other, false).apply { channelName = "Other"; streamURL = url("Other.mkv") }))
            repository.setCurrentFile(id, 0)
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = home.requireView().findViewById<RecyclerView>(R.id.base_recycler_view)
        // Waits until both channels have rows bound.
        waitFor { list.childCount == 2 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The row click started the player; its intent is run here through launch.
        val player = launch(shadowOf(app).nextStartedActivity)
        assertEquals(url("News.mkv"), player.intent.getStringExtra("videoUrl"))
        assertEquals("News", title(player))
        // News reaches READY, and nothing else was prepared.
        waitFor { ready == listOf(url("News.mkv")) }

        // The list button opens the drawer of the current file's channels.
        player.findViewById<View>(R.id.btn_list).performClick()
        lateinit var names: List<TextView>
        waitFor {
            names = player.window.decorView.descendants().filterIsInstance<TextView>().filter { it.id == R.id.material_drawer_name }
            names.size == 2
        }
        assertEquals(listOf("News", "Sport"), names.map { it.text.toString() })
        var row = names[1] as View
        // Climbs to the row view that holds the click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Picking Sport prepares its stream, which becomes the last ready uri.
        waitFor { ready.last() == url("Sport.mkv") }
        assertEquals("Sport", title(player))
        // The track dialog reads the tracks of the channel now playing.
        player.findViewById<View>(R.id.btn_track_info).performClick()
        waitFor { player.supportFragmentManager.fragments.any { it is TrackSelectionDialog } }
        // In the background the player stops; back again, it prepares the picked channel again.
        ready.clear()
        controller.pause().stop()
        // Stopped in the background, the player is idle.
        assertEquals(Player.STATE_IDLE, player.findViewById<PlayerView>(R.id.player_view).player!!.playbackState)
        controller.start().resume()
        // ready was cleared, so this waits for a new READY on Sport, not News.
        waitFor { ready == listOf(url("Sport.mkv")) }
    }

    /** Runs the main looper and moves the clock on a second at a time, for ExoPlayer's load retries. */
    private fun waitAdvancing(condition: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); condition() }

    @Test
    fun notFoundShowsTheErrorDialogAndRetryPreparesAgain() {
        // gone has no .mkv ending, so every request for it is answered with 404.
        val player = launch(channel(url("gone")))
        waitAdvancing { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(player.getString(R.string.player_error_try_again), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Counts the requests made so far, to show later that the retry reached the server again.
        val requests = synchronized(hits) { hits.size }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The retry fails on the same 404, so a new dialog replaces the first one.
        waitAdvancing { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing }
        assertFalse(dialog.isShowing)
        assertTrue(synchronized(hits) { hits.size } > requests)
        // Retrying keeps the player open.
        assertFalse(player.isFinishing)
    }

    @Test
    fun anErrorAfterComingBackShowsOneDialog() {
        launch(channel(url("gone")))
        waitAdvancing { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The first error's dialog is dismissed so that only new ones count.
        ShadowDialog.getLatestDialog().dismiss()
        val shown = ShadowDialog.getShownDialogs().size
        // Back from the background, the next error opens one dialog.
        controller.pause().stop().start().resume()
        waitAdvancing { ShadowDialog.getShownDialogs().size > shown }
        // Exactly one dialog is added.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun trackDialogListsTheAudioTrackAndOkApplies() {
        val player = launch(channel(url("a.mkv")))
        // The tracks are known once the stream is ready.
        waitFor { ready.isNotEmpty() }
        player.findViewById<View>(R.id.btn_track_info).performClick()
        waitFor { player.supportFragmentManager.fragments.any { it is TrackSelectionDialog } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val texts = dialog.window!!.decorView.descendants().filterIsInstance<TextView>().filter { it.isShown }
        // The dialog's visible texts start with the audio heading, then Auto, then the row of the
        // one audio track.
        assertEquals(listOf(player.getString(R.string.exo_track_selection_title_audio), "Auto", "English, Mono"),
            texts.take(3).map { it.text.toString() })
        // Picks the track itself instead of Auto; OK then applies the choice.
        texts[2].performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { !dialog.isShowing }
        val exo = player.findViewById<PlayerView>(R.id.player_view).player as SimpleExoPlayer
        val selector = exo.trackSelector as DefaultTrackSelector
        // Finds the audio renderer's index, needed to look up its override.
        val audio = (0 until exo.rendererCount).single { exo.getRendererType(it) == C.TRACK_TYPE_AUDIO }
        // The pick is stored as a selection override on that renderer's track groups.
        assertTrue(selector.parameters.hasSelectionOverride(audio, selector.currentMappedTrackInfo!!.getTrackGroups(audio)))
    }

    @Test
    fun aVideoTrackNoDecoderPlaysShowsTheUnsupportedErrorAndCloseCloses() {
        // A track with codec V_VP8, for which no decoder plays here.
        val vp8 = el(0xAE, uint(0xD7, 1), uint(0x83, 1), el(0x86, "V_VP8".toByteArray()), el(0xE0, uint(0xB0, 16), uint(0xBA, 16)))
        val file = File(app.filesDir, "vp8.mkv").apply { writeBytes(mkv(vp8)) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val player = launch(Intent(Intent.ACTION_VIEW).setClass(app, PlayerActivity::class.java).setDataAndType(Uri.fromFile(file), "video/webm"))
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(player.getString(R.string.player_error_try_again), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The error dialog comes up while the player itself reports no playerError.
        assertNull((player.findViewById<PlayerView>(R.id.player_view).player as SimpleExoPlayer).playerError)
        // The negative button closes the player.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { player.isFinishing }
    }

    @Test
    fun resizeLockAndRotationChangeTheScreen() {
        val player = launch(channel(url("a.mkv")))
        val view = player.findViewById<PlayerView>(R.id.player_view)
        val modes = listOf(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
        // The screen starts in FIXED_WIDTH.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, view.resizeMode)
        // Each press of btn_screen moves to the next mode. Four presses go through FIXED_HEIGHT,
        // FILL and ZOOM, then back to FIXED_WIDTH.
        assertEquals(modes, modes.map { player.findViewById<View>(R.id.btn_screen).performClick(); view.resizeMode })

        val panels = listOf(R.id.top, R.id.root, R.id.unlock_panel).map { player.findViewById<View>(it) }
        player.findViewById<View>(R.id.btn_lock).performClick()
        // Lock hides top and root and shows only the unlock panel; unlock restores them.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), panels.map { it.visibility })
        player.findViewById<View>(R.id.btn_unlock).performClick()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), panels.map { it.visibility })

        player.findViewById<View>(R.id.screen_rotation).performClick()
        // From portrait, the rotation button asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
        // Moves the configuration to landscape, so the next press goes back to portrait.
        RuntimeEnvironment.setQualifiers("+land")
        player.findViewById<View>(R.id.screen_rotation).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)
    }

    @Test
    fun viewIntentPlaysALocalVideoFile() {
        val file = File(app.filesDir, "clip.mkv").apply { writeBytes(mkv()) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val player = launch(Intent(Intent.ACTION_VIEW).setClass(app, PlayerActivity::class.java)
            .setDataAndType(Uri.fromFile(file), "video/x-matroska"))
        // For a file, the title is its name.
        assertEquals("clip.mkv", title(player))
        // A single file has no channel list.
        assertFalse(player.findViewById<View>(R.id.btn_list).isShown)
        waitFor { ready == listOf(Uri.fromFile(file).toString()) }
    }

    /** Hands out the app's files by content uri, as a file manager or gallery does. */
    class FilesProvider : ContentProvider() {
        override fun onCreate() = true
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.filesDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "video/x-matroska"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun viewIntentPlaysAContentUri() {
        File(app.filesDir, "shared.mkv").writeBytes(mkv())
        // Registers the provider under the authority the uri below uses.
        Robolectric.setupContentProvider(FilesProvider::class.java, "com.lanvatec.iptv.test.files")
        val uri = Uri.parse("content://com.lanvatec.iptv.test.files/shared.mkv")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        launch(Intent(Intent.ACTION_VIEW).setClass(app, PlayerActivity::class.java).setDataAndType(uri, "video/x-matroska"))
        waitFor { ready == listOf(uri.toString()) }
    }

    @Test
    fun backRatesFirstThenGoesThroughTheInterstitialAndCloses() {
        // No store app here: its review service cannot be bound, as on a device without it.
        shadowOf(app).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
        val first = launch(channel(url("a.mkv")))
        // The first back from the player sends the user to rate the app. The activity finishes,
        // opens the store page, shows rate_us, and records app_rated in app_pref.
        first.findViewById<View>(R.id.btn_back).performClick()
        waitFor { first.isFinishing }
        assertEquals("market://details?id=com.lanvatec.iptv", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(first.getString(R.string.rate_us), ShadowToast.getTextOfLatestToast())
        assertTrue(app.getSharedPreferences("app_pref", Context.MODE_PRIVATE).getBoolean("app_rated", false))

        // app_rated is set now, so back just finishes and starts nothing.
        val second = launch(channel(url("a.mkv")))
        second.onBackPressed()
        assertTrue(second.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun versionCheckWithTheStoreOutOfReachLeavesTheActivitiesOpen() {
        val player = launch(channel(url("a.mkv")))
        // Main is up as well, to check that the version check closes neither activity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        var answer: List<Boolean>? = null
        CheckLastVersion().check(player, object : LastVersionCheckedCallback {
            override fun lastVersionChecked(hasOldVersion: Boolean, needUpdateNevertheless: Boolean) {
                answer = listOf(hasOldVersion, needUpdateNevertheless)
            }
        })
        waitFor { answer != null }
        // With the store out of reach, neither flag is set.
        assertEquals(listOf(false, false), answer)
        assertFalse(player.isFinishing)
        assertFalse(main.isFinishing)
    }
}
