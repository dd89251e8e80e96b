/*
 * Playback helpers. buildMediaSource turns a url or local path into an ExoPlayer media source,
 * choosing DASH, SmoothStreaming, HLS or progressive loading from the url or an extension hint.
 * The caller supplies the caching and manifest factories from PlayerDataSourceModule. getPlayer
 * builds a player, and removeExtension and removeHttps rewrite url strings.
 */
package com.lanvatec.iptv.di

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import java.io.File

object PlayerModule {
    private const val TAG = "PlayerModule"

    /**
     * Builds a media source for [url]; anything that is not a web url is played as a local file.
     * @param overrideExtension [String] extension hint
     * @return [MediaSource]
     */
    fun buildMediaSource(
        url: String?,
        overrideExtension: String?,
        mediaDataSourceFactory: CacheDataSourceFactory,
        manifestDataSourceFactory: DefaultDataSourceFactory,
    ): MediaSource {
        // A string that doesn't fully match the web-url pattern is played as a local file path,
        // or as a content uri when it has that scheme.
        val isUrl = url?.let { Patterns.WEB_URL.toRegex().matches(it) }
        // Only a non-null string that fails the match reaches here. The manifest factory is used
        // because it can read file and content uris.
        if (isUrl == false) {
            return ProgressiveMediaSource.Factory(
                manifestDataSourceFactory
            ).setDrmUserAgent("DFP/5.0.0")
                .createMediaSource(if (url?.startsWith("content:") == true) Uri.parse(url) else Uri.fromFile(File(url.toString())))
        }
        val uri = Uri.parse(url)
        // The hint becomes a file suffix: 'm3u8' turns into '.m3u8', which infers TYPE_HLS
        // whatever the url path says.
        val contentType = if (TextUtils.isEmpty(overrideExtension)) {
            Util.inferContentType(uri)
        } else Util.inferContentType(
            ".$overrideExtension"
        )
        Log.d(
            TAG,
            "buildMediaSource: uri =" + uri + " , type= " + contentType
        )
        return when (contentType) {
            // DASH and SmoothStreaming read the manifest through manifestDataSourceFactory but
            // fetch chunks through the caching factory.
            C.TYPE_DASH -> {
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                    manifestDataSourceFactory
                )
                    .createMediaSource(uri)
            }
            C.TYPE_SS -> {

                SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                    manifestDataSourceFactory
                )
                    .createMediaSource(uri)
            }
            // HLS playlists and segments all load through the manifest factory, so they bypass the
            // cache.
            C.TYPE_HLS -> HlsMediaSource.Factory(
                manifestDataSourceFactory
            )
                .createMediaSource(uri)
            // TYPE_OTHER, such as a url ending in .mp4, is read progressively through the cache.
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri)
            else -> throw IllegalStateException("Unsupported type: $contentType")
        }
    }

    fun removeExtension(url: String?): String? {
        if (null == url || url.isEmpty()) {
            return url
        }
        var clean = url
        if (clean.endsWith(".m3u8")) {
            val pos = clean.lastIndexOf('.')
            clean = clean.substring(0, pos)
            clean = clean.replace("live/", "")
        }
        return clean
    }

    fun String?.removeHttps(): String? {
        return if (null != this && this.startsWith("https", ignoreCase = true)) {
            this.replaceFirst("https", "http", true)
        } else this
    }


    /**
     * Exo player instance
     */
    fun getPlayer(
        context: Context,
        trackSelector: TrackSelector = DefaultTrackSelector()
    ): SimpleExoPlayer {
        // EXTENSION_RENDERER_MODE_ON lets extension renderers be used, ranked after the built-in
        // renderers of the same type.
        val renderersFactory = DefaultRenderersFactory(context)
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        // Each call returns a new player, with a fresh DefaultTrackSelector unless one is passed
        // in.
        return SimpleExoPlayer.Builder(context,renderersFactory).setTrackSelector(trackSelector)
            .setLoadControl(DefaultLoadControl())
            .build()
    }

}
