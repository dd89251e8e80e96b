/*
 * Plays a network stream or a local video file with ExoPlayer. It also lets the user switch
 * streams from a drawer menu, cast to a Chromecast, pick tracks, change the resize mode, lock the
 * controls and rotate the screen. The companion start functions build the launch intent: values
 * starting with "http" are passed as they are, while other values are first resolved through
 * ChannelApi and then rewritten by URLByTokenResolver using an IP lookup. onCreate wires the
 * views, casting and ads, then handleIntent sets currentUrl, which onStart or onResume hands to
 * initPlayer. That call creates the player once and prepares it again for each later stream.
 * Leaving the screen stops playback, a back press shows a rating prompt or an interstitial before
 * finishing, and onDestroy releases the player.
 */
package com.lanvatec.iptv.ui.player

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteButton
import com.lanvatec.iptv.R
import com.lanvatec.iptv.ads.IBannerAd
import com.lanvatec.iptv.ads.IInterstitialAd
import com.lanvatec.iptv.apichannel.ChannelApi
import com.lanvatec.iptv.apichannel.ChannelResultListener
import com.lanvatec.iptv.apichannel.InfoIpJson
import com.lanvatec.iptv.apichannel.InfoUrl
import com.lanvatec.iptv.apichannel.SimplePost
import com.lanvatec.iptv.apichannel.URLByTokenResolver
import com.lanvatec.iptv.cast.Casty
import com.lanvatec.iptv.cast.MediaData
import com.lanvatec.iptv.common.extras
import com.lanvatec.iptv.common.toTime
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.di.PlayerModule
import com.lanvatec.iptv.lastversion.CheckLastVersion
import com.lanvatec.iptv.lastversion.LastVersionCheckedCallback
import com.lanvatec.iptv.tools.hide
import com.lanvatec.iptv.tools.rateApp
import com.lanvatec.iptv.tools.show
import com.lanvatec.iptv.ui.base.BaseActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.gson.Gson
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException

@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity(), View.OnClickListener {

    @Inject
    lateinit var interstitialAd: IInterstitialAd

    @Inject
    lateinit var bannerAd: IBannerAd

    @Inject
    lateinit var mediaDataSourceFactory: CacheDataSourceFactory

    @Inject
    lateinit var dataSourceFactory: DefaultDataSourceFactory

    @Inject
    override lateinit var preferences: SharedPreferences

    private var _player: SimpleExoPlayer? = null
    /**
     * Non-null view of _player that throws if the player has not been built or was already
     * released; lifecycle callbacks that may run without a player use _player? instead.
     */
    private val player get() = _player!!

    private lateinit var btn_screen: AppCompatImageView
    private lateinit var playerView: PlayerView
    private var currentUrl: String? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Index of the resize mode applied on the next toggleResizeMode call, shared by RESIZE_MODE
     * (button icon) and getSizeMode (layout mode).
     */
    private var current_resize_mode = 0
    private var playerMenu: PlayerMenu? = null
    private val viewModel: PlayerViewModel by viewModels()

    //Cast
    private var mediaRouteButton: MediaRouteButton? = null
    private var casty: Casty? = null


    /**
     * These three values come from the launch intent; start and executeAsync put them under keys
     * spelled like these property names.
     */
    private val videoUrl: String? by extras()
    private val videoTitle: String? by extras()
    private val xtreamAccounId: Int? by extras()


    /**
     * Icons by resize index, parallel to getSizeMode: 0 fixed width, 1 fixed height, 2 fill, 3
     * zoom, with indices 1 and 3 showing the same icon.
     */
    private val RESIZE_MODE: IntArray = intArrayOf(
        R.drawable.ic_fullscreen_black_24dp,
        R.drawable.ic_center_focus_strong_black_24dp,
        R.drawable.ic_zoom_out_map_black_24dp,
        R.drawable.ic_center_focus_strong_black_24dp
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // setupPlayer runs before handleIntent because it only reads the intent action and title,
        // while handleIntent sets currentUrl, which onStart later needs.
        setupPlayer()
        handleIntent()
        initAds()
        // The activity closes itself when the version check reports an old version that must be
        // updated anyway; the check result does not affect anything else here.
        CheckLastVersion().check(this, object : LastVersionCheckedCallback {
            override fun lastVersionChecked(hasOldVersion: Boolean, needUpdateNevertheless: Boolean) {
                if (hasOldVersion && needUpdateNevertheless) finish()
            }
        })
    }

    private fun initAds() {
        bannerAd.load(
            this,
            getString(R.string.admob_banner_id)
        )
        val adView = findViewById<LinearLayout>(R.id.adView)
        val adClose = findViewById<ImageView>(R.id.close)
        bannerAd.render(adView, adClose)
        interstitialAd.load(this, getString(R.string.admob_interstitial_ad_id))
    }

    /**
     * Runs closeListener either after the interstitial closes or right away when no ad is loaded;
     * when an ad is shown, the show time in epoch milliseconds is stored first.
     */
    private fun showAd(closeListener: () -> Unit) {
        if (interstitialAd.isLoaded) {
            // Playback is stopped without a reset, so the media source stays set and a later
            // prepare or retry can reuse it.
            player.stop(false)
            interstitialAd.show(this) {
                putAdDateShowing(Date().time)
                closeListener()
            }
        } else closeListener()
    }

    /**
     * Chooses the stream source: an ACTION_VIEW intent with a video/ MIME type plays the intent's
     * data uri, and any other action plays the videoUrl extra. An ACTION_VIEW with a missing or
     * non-video type leaves currentUrl null.
     */
    private fun handleIntent() {
        when (intent.action ?: "") {
            Intent.ACTION_VIEW -> {
                val type = intent.type
                if (type != null && type.startsWith("video/")) {
                    // From API 23 the storage read permission is checked at runtime; if it is
                    // missing, the request result comes back in onRequestPermissionsResult, which
                    // calls this method again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val readPermission = checkSelfPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        if (readPermission != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                REQUEST_PLAY_VIDEO_PERMISSION
                            )
                        } else {
                            initPlayerFromIntent()
                        }
                    } else {
                        initPlayerFromIntent()
                    }
                }
            }
            else -> {
                if (!intent.action.isNullOrBlank()) {
                    if (intent.action == ACTION_SERIE
                        || intent.action == ACTION_XTREAM_CHANNEL
                        || intent.action == ACTION_MOVE
                    ) {
                        // Series, Xtream channel and movie launches must carry a real account id;
                        // the default of -1 set by start is treated as missing, so these actions
                        // throw at creation without one.
                        if (xtreamAccounId == null
                            || xtreamAccounId == -1
                        ) throw IllegalStateException("xtreamAccounId cannot be null or -1")
                    }
                }
                // Any non-blank action other than ACTION_VIEW gets the drawer menu, including
                // ACTION_IPTV_CHANNEL, which needs no account id.
                if (!intent.action.isNullOrBlank()) {
                    playerMenu = PlayerMenu()
                    onLoadMenuItems()
                }
                currentUrl = videoUrl
            }
        }
    }

    /**
     * Sets currentUrl from the intent's data uri and, when possible, shows the file name as the
     * title.
     */
    private fun initPlayerFromIntent() {
        val uri = intent.data
        // A file uri is played by its path; any other, such as a content uri, as it is.
        currentUrl = if (uri?.scheme == "file") uri.toFile().absolutePath else uri?.toString()
        try {
            uri?.let {
                // toFile throws for any scheme other than file, so for content uris the exception
                // is swallowed and the title set in setupPlayer stays.
                val file = uri.toFile()
                setPlayerTitle(file.name)
            }
        } catch (e: Exception) {
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PLAY_VIDEO_PERMISSION)
            // Only the first permission is checked because exactly one is requested; a denial or
            // an empty result (an interrupted request) shows a toast and closes the player.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleIntent()
            } else {
                Toast.makeText(
                    this,
                    "Permissions needed to open file!",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
    }

    /**
     * Builds the drawer, whose item callback switches streams in place: currentUrl is updated so
     * later restarts and casting use the new stream, and the existing player is prepared again
     * with it.
     */
    private fun onLoadMenuItems() {
        playerMenu?.build(this) { url, title ->
            currentUrl = url
            initPlayer(url)
            setPlayerTitle(title)
        }
        // Only Task.Success results fill the drawer; other task states are ignored. A null
        // videoUrl is sent as an empty string.
        viewModel.getMenuItems(intent.action, xtreamAccounId, videoUrl ?: "").observe(
            this,
            object : Observer<Task<*>> {
                override fun onChanged(task: Task<*>?) {
                    if (task is Task.Success) {
                        playerMenu?.addItems(task.data as List<IDrawerItem<*>>)
                    }
                }
            })
    }

    private fun toggleMenuDrawer() = playerMenu?.open()

    private fun onChangeChannelFav(fab: CheckBox) {
        // Sends the stream now playing, not the one the activity was opened with, together with
        // the checkbox state.
        viewModel.addToFavorites(currentUrl, fab.isChecked)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId == R.id.open_player_menu) {
            toggleMenuDrawer()
        }
        // The drawer opens but the item is still passed to the superclass, so its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow goes through the same rating or interstitial flow as the back key.
        onBackPressed()
        return true
    }

    /**
     * A user who has not rated the app sees the rating prompt, and the activity finishes when it
     * is marked as rated; otherwise the interstitial is offered before finishing.
     */
    override fun onBackPressed() {
        if (!this.isUserRatedApp()) {
            rateApp(this) {
                this.setAppRated()
                finish()
            }
        } else {
            showAd {
                finish()
            }
        }
    }

    /**
     * Playback stops when the screen is left: on pause up to API 23, else on stop. initPlayer in
     * onResume or onStart prepares the stream again.
     */
    override fun onPause() {
        super.onPause()
        playerView.onPause()
        if (Util.SDK_INT <= 23) _player?.stop()
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) _player?.stop()
    }

    //region Chromecast
    fun createSampleMediaData(
        appName: String?,
        videoUrl: String?,
        videoTitle: String?,
        videoImage: String?
    ): MediaData {
        // Cast payload: buffered stream type, movie media type, the stream title, and the app name
        // as subtitle; the content type comes from getType.
        return MediaData.Builder(videoUrl)
            .setStreamType(MediaData.STREAM_TYPE_BUFFERED)
            .setContentType(videoUrl?.let { getType(it) })
            .setMediaType(MediaData.MEDIA_TYPE_MOVIE)
            .setTitle(videoTitle)
            .setSubtitle(appName)
            .addPhotoUrl(videoImage)
            .build()
    }

    /**
     * Picks the MIME type from the url ending: a url ending in ".mp4" gets "video/mp4", and every
     * other url, such as one ending in ".ts", is sent as HLS ("application/x-mpegurl").
     */
    fun getType(videoUrl: String): String {
        return if (videoUrl.endsWith(".mp4")) "video/mp4" else if (videoUrl.endsWith(".m3u8")) "application/x-mpegurl" else "application/x-mpegurl"
    }
    //endregion Chromecast

    private fun setupPlayer() {
        // Sets up casting with a mini controller and the route button from the layout, then reacts
        // to connection changes.
        casty = Casty.create(this).withMiniController()
        casty?.setUpMediaRouteButton(findViewById(R.id.media_route_button))
        casty?.setOnConnectChangeListener(object : Casty.OnConnectChangeListener {
            override fun onConnected() {
                // With no stream url there is nothing to send, so an error dialog is shown and the
                // local player keeps running.
                if (currentUrl.isNullOrBlank()) {
                    showError(RuntimeException("Sólo se puede enviar a Chromecast videos de streaming."))
                    return
                }
                val mediaData = createSampleMediaData(
                    resources.getString(R.string.app_name),
                    currentUrl,
                    videoTitle,
                    ""
                )
                mediaData?.let {
                    casty?.player?.loadMediaAndPlay(mediaData)
                }
                // After the media is handed to the cast player, this activity closes and playback
                // continues on the receiver.
                finish()
            }

            override fun onDisconnected() {

            }
        })
        //region Find References and initial Settings
        playerView = findViewById(R.id.player_view)

        btn_screen = findViewById(R.id.btn_screen)
        btn_screen.setOnClickListener(this)

        findViewById<View>(R.id.btn_back).setOnClickListener(this)

        findViewById<View>(R.id.screen_rotation).setOnClickListener(this)

        findViewById<View>(R.id.btn_lock).setOnClickListener(this)
        findViewById<View>(R.id.btn_unlock).setOnClickListener(this)

        findViewById<View>(R.id.btn_track_info).setOnClickListener(this)

        val btnMenu = findViewById<AppCompatImageView>(R.id.btn_list)
        btnMenu.setOnClickListener(this)

        // The list button appears only when there is a non-empty action other than ACTION_VIEW,
        // matching the cases where handleIntent builds the drawer.
        findViewById<View>(R.id.btn_list).visibility =
            if (intent.action.isNullOrEmpty().not().and(intent.action != Intent.ACTION_VIEW))
                View.VISIBLE else View.GONE
        setPlayerTitle(videoTitle)

        // Applies resize index 0 (fixed width) at start-up and moves the counter to 1, so the
        // first button press selects fixed height.
        toggleResizeMode()


        //endregion

        CastButtonFactory.setUpMediaRouteButton(
            this@PlayerActivity,
            findViewById(R.id.media_route_button)
        )
    }

    private fun setPlayerTitle(title: String?) {
        val tx = findViewById<AppCompatTextView>(R.id.title)
        tx.text =
            title

        // A null or blank title hides the title view entirely instead of leaving empty space.
        tx.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun initPlayer(urlStream: String?) {
        // The track selector is built once, with the player that uses it.
        trackSelector = trackSelector ?: DefaultTrackSelector(this).apply {
            setParameters(DefaultTrackSelector.ParametersBuilder(this@PlayerActivity).build())
        }

        // The player is built once and reused for later streams; its listeners are added once.
        val newPlayer = _player == null
        if (newPlayer) {
            try {
                // When building the player throws, the error is logged and the activity is asked
                // to finish.
                _player = PlayerModule.getPlayer(
                    this@PlayerActivity,
                    trackSelector!!
                )
            } catch (e: Exception) {
                Log.e(TAG, "initPlayer: ", e)
                finish()
            }
        }
        // A url the module cannot turn into a media source shows the error dialog and returns
        // before the player is prepared.
        val mediaSource = try {
            PlayerModule.buildMediaSource(
                urlStream,
                null,
                mediaDataSourceFactory,
                dataSourceFactory
            )
        } catch (e: Exception) {
            showError(Exception("Media format not supported"))
            return
        }
        player.let {
            // Both reset flags are true, so each call, including a restart after onStop or a
            // drawer switch, begins at the new source's default position with the previous state
            // cleared.
            it.prepare(mediaSource, true, true)
            it.playWhenReady = true
        }
        if (newPlayer) player.addListener(object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                showError(error)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The loading spinner is visible only while buffering; ready, ended and idle
                // states hide it.
                findViewById<ProgressBar>(R.id.videoLoadingProgress).visibility =
                    when (playbackState) {
                        Player.STATE_BUFFERING -> View.VISIBLE
                        else -> View.GONE
                    }
            }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
                if (mappedTrackInfo != null) {
                    // Fires when the video renderer has tracks but supports none of them, which
                    // would otherwise play audio over a blank view.
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
                    ) {
                        showError(Exception(getString(R.string.error_unsupported_video)))
                    }
                }
            }
        })
        // Like the player listener, the scrub listener is attached only when the player is new, so
        // later stream switches do not add duplicates.
        if (newPlayer) with(findViewById<DefaultTimeBar>(R.id.exo_progress)) {
            addListener(object : TimeBar.OnScrubListener {
                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                }

                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    toggleSeekView(position)
                }

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    // The seek overlay shown during scrub moves is hidden whether the scrub
                    // finished or was canceled.
                    this@PlayerActivity.findViewById<LinearLayout>(R.id.seekbar_center_text).hide()
                }

            })
        }
        playerView.apply {
            player = this@PlayerActivity.player
            showController()
        }
    }

    /**
     * Shows a centered overlay with the current playback position and, in brackets, the scrub
     * target position, both formatted by toTime.
     */
    private fun toggleSeekView(position: Long) {
        findViewById<LinearLayout>(R.id.seekbar_center_text).show()
        try {
            val toTime = position.toTime()
            val currentTime = player.currentPosition.toTime()
            findViewById<AppCompatTextView>(R.id.txt_seek_currTime).text =
                currentTime
            findViewById<AppCompatTextView>(R.id.txt_seek_secs).text =
                "[ +$toTime ]"

        } catch (e: Exception) {
            Log.e(TAG, "toggleSeekView: ", e)
        }

    }

    /**
     * Network failures from the HTTP data source get the network message; every other exception,
     * including unsupported formats and tracks, gets the generic retry message.
     */
    private fun showError(exception: Exception) {
        Log.e(TAG, "showError: ", exception)
        val strError =
            if (exception is HttpDataSource.HttpDataSourceException) getString(R.string.network_error) else
                getString(R.string.player_error_try_again)

        AlertDialog.Builder(this).setMessage(strError)
            .setTitle("Error")
            .setPositiveButton("Retry", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, p1: Int) {
                    if (di != null) {
                        di.dismiss()
                        // Retry asks the existing player to prepare its current media source
                        // again, so it depends on a source having been set by initPlayer.
                        player.retry()
                    }
                }
            })
            .setNegativeButton("Close", object : DialogInterface.OnClickListener {
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    // Closing the dialog ends the activity directly, without the back-press rating
                    // or ad flow.
                    finish()
                }
            })
            .show()
    }

    override fun onStart() {
        super.onStart()
        // From API 24 the player is prepared in onStart, pairing with the stop in onStop; earlier
        // versions do this in onResume, pairing with onPause.
        if (Util.SDK_INT > 23) {
            initPlayer(currentUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check also covers newer APIs, where onResume prepares the stream only if
        // onStart left no player.
        if ((Util.SDK_INT <= 23 || _player == null))
            initPlayer(currentUrl)
        //Cast
        casty?.let {
            if (it.isConnected) mediaRouteButton?.visibility ?: casty?.isConnected
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and cleared so no playback resources are held after the activity
        // ends; the drawer and the interstitial are released too.
        player.release()
        _player = null
        playerMenu?.destroy()
        playerMenu = null
        interstitialAd.destroy()
    }

    //region Layout Controls
    private fun toggleResizeMode() {
        // Wraps the counter after the last icon, so the modes cycle 0,1,2,3,0: after zoom the
        // counter is 4 and the next press resets it to fixed width.
        if (current_resize_mode >= RESIZE_MODE.size) {
            current_resize_mode = 0
        }
        playerView.resizeMode = getSizeMode(current_resize_mode)
        try {
            btn_screen.setImageResource(RESIZE_MODE[current_resize_mode])
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The counter moves after applying the mode, so it always names the mode for the next
        // press.
        current_resize_mode++
    }


    //endregion Layout Controls

    //region Event Handlers
    override fun onClick(v: View) {
        // Dispatches the overlay buttons registered in setupPlayer; ids that are not listed are
        // ignored.
        when (v.id) {
            R.id.screen_rotation -> toggleFullScreen()
            R.id.media_route_button -> handleCastPressed()
            R.id.btn_track_info -> showTrackInfoDialog()
            R.id.btn_screen -> toggleResizeMode()
            R.id.btn_list -> toggleMenuDrawer()
            R.id.btn_lock -> toggleLockMode(true)
            R.id.btn_unlock -> toggleLockMode(false)
            R.id.btn_back -> onBackPressed()
        }
    }

    private fun handleCastPressed() {
        Log.d("FFF", "hola mundo")
    }

    private fun showTrackInfoDialog() {
        trackSelector?.let {
            if (TrackSelectionDialog.willHaveContent(it)) {
                TrackSelectionDialog.createForTrackSelector(
                    it
                ) {
                }.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Locking hides the top bar and the control root and shows only the unlock panel; unlocking
     * reverses this, and the null-safe calls skip any view that the layout lacks.
     */
    private fun toggleLockMode(lock: Boolean) {
        findViewById<View>(R.id.top)?.isVisible = !lock
        findViewById<View>(R.id.root)?.isVisible = !lock
        findViewById<View>(R.id.unlock_panel)?.isVisible = lock
    }

    /**
     * Flips between portrait and landscape; any other orientation value falls back to portrait.
     * Setting requestedOrientation fixes the orientation until it is changed again.
     */
    private fun toggleFullScreen() {
        requestedOrientation =
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }


    //endregion Event Handlers

    private fun getSizeMode(mode: Int): Int = when (mode) {
        0 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        1 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        2 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        3 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    companion object {
        private const val TAG = "PlayerActivity"
        const val ACTION_IPTV_CHANNEL = "player.action.iptv.channel"
        const val ACTION_XTREAM_CHANNEL = "player.action.xtream.channel"
        const val ACTION_MOVE = "player.action.movie"
        const val ACTION_SERIE = "player.action.serie"
        const val EXTRACT_URL = "tv_url"
        /**
         * Request code that pairs the storage permission request in handleIntent with its result
         * in onRequestPermissionsResult.
         */
        const val REQUEST_PLAY_VIDEO_PERMISSION = 82762

        @Suppress("UNUSED_PARAMETER")
        @Deprecated(
            "Use start(context, videoUrl, videoTitle, action) ",
            ReplaceWith(
                "PlayerActivity.start(context, videoUrl, videoTitle, xtreamAccounId, action)"
            )
        )
        /**
         * Forwards to the main start as an IPTV channel with a null account id; fileId is ignored
         * and a null url throws at the !! operator.
         */
        fun start(context: Context, url: String?, channelName: String?, fileId: Int = -1) {
            start(
                context,
                url!!,
                channelName,
                null,
                action = ACTION_IPTV_CHANNEL
            )
        }

        fun start(
            context: Context,
            videoUrl: String,
            videoTitle: String? = null,
            xtreamAccounId: Int? = -1,
            @PlayerAction action: String? = null
        ) {
            // Values that begin with "http" (https included) are launched as given; anything else
            // is treated as a channel reference for ChannelApi to resolve first.
            if (videoUrl.startsWith("http")) {
                context.startActivity(
                    Intent(context, PlayerActivity::class.java)
                        .setAction(action)
                        .putExtra("videoUrl", videoUrl)
                        .putExtra("videoTitle", videoTitle)
                        .putExtra("xtreamAccounId", xtreamAccounId)
                )
            } else {
                ChannelApi(
                    Integer.valueOf(context.resources.getString(R.string.app_id_ac)),
                    context.resources.getString(R.string.auth_token_ac),
                    context.resources.getString(R.string.url_ac)
                ).execute(videoUrl, object : ChannelResultListener {
                    override fun onResultOk(infoUrl: InfoUrl?) {
                        // A successful call that returns no url info ends silently, with no toast
                        // and no launch.
                        if (infoUrl != null) {
                            executeAsync(context, action, infoUrl.url, videoTitle, xtreamAccounId)
                        }
                    }

                    override fun onError(msg: String?) {
                        // Both error toasts are posted to the main looper so they are shown on the
                        // UI thread, whatever thread runs the callback.
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                context,
                                "Error al reproducir el video.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                })
            }
        }

        /**
         * Looks up the device's IP and expiry with an empty-form POST, then has URLByTokenResolver
         * build a tokenized url from the resolved url, the IP and the expiry, and launches the
         * player with that url.
         */
        fun executeAsync(
            context: Context,
            action: String?,
            url: String?,
            videoTitle: String?,
            xtreamAccounId: Int?
        ) {
            val ipServiceUrl = "http://api.media-host.example/getmyip.php"
            val postRequest = SimplePost()
            val postParam = HashMap<String, String>()
            postRequest.doPost(ipServiceUrl, postParam, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            context,
                            "Servicio getmyip no disponible.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once, so it is kept in resp before parsing; a
                    // missing body gives null.
                    val resp = response.body?.string()
                    try {
                        val infoIp = Gson().fromJson(resp, InfoIpJson::class.java)
                        val resolver = URLByTokenResolver(context, url, infoIp.ip, infoIp.expires)
                        // The launch intent carries the same action, title and account id as the
                        // original start call; only the url is replaced by the resolver's result.
                        context.startActivity(
                            Intent(context, PlayerActivity::class.java)
                                .setAction(action)
                                .putExtra("videoUrl", resolver.newUrl)
                                .putExtra("videoTitle", videoTitle)
                                .putExtra("xtreamAccounId", xtreamAccounId)
                        )
                        println("Request Successful!!")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Returns activity_player as the layout resource for this screen.
     */
    override val layoutId: Int
        get() = R.layout.activity_player
}
