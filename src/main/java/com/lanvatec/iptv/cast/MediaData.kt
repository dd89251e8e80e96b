/*
 * Builds the cast library's MediaInfo for a stream in one step. The builder collects the URL,
 * stream and content types, title, subtitle and image URLs, and build turns them into
 * MediaMetadata and a MediaInfo. The result is handed out wrapped so that only this module reads
 * the MediaInfo inside it.
 */
package com.lanvatec.iptv.cast

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

/**
 * A stream to cast: its URL, types, texts and pictures, as the cast receiver gets them.
 */
class MediaData private constructor(internal val mediaInfo: MediaInfo) {

    class Builder(private val url: String?) {
        /**
         * Defaults used when no setter is called: a buffered stream and movie metadata, taken from
         * the cast library constants in the companion.
         */
        private var streamType = STREAM_TYPE_BUFFERED
        private var contentType: String? = null
        private var mediaType = MEDIA_TYPE_MOVIE
        private var title: String? = null
        private var subtitle: String? = null
        private val photoUrls = mutableListOf<String?>()

        fun setStreamType(streamType: Int) = apply { this.streamType = streamType }
        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun setMediaType(mediaType: Int) = apply { this.mediaType = mediaType }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }
        fun addPhotoUrl(photoUrl: String?) = apply { photoUrls.add(photoUrl) }

        /**
         * Reads the builder's current values at call time, so calling build again after more
         * setters gives a new MediaData; photo URLs keep piling up across builds because the list
         * is never cleared, and they become images in the order they were added.
         */
        fun build(): MediaData {
            val metadata = MediaMetadata(mediaType)
            metadata.putString(MediaMetadata.KEY_TITLE, title)
            metadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle)
            photoUrls.forEach { metadata.addImage(WebImage(Uri.parse(it))) }
            return MediaData(
                MediaInfo.Builder(url)
                    .setStreamType(streamType)
                    .setContentType(contentType)
                    .setMetadata(metadata)
                    .build()
            )
        }
    }

    companion object {
        const val STREAM_TYPE_BUFFERED = MediaInfo.STREAM_TYPE_BUFFERED
        const val MEDIA_TYPE_MOVIE = MediaMetadata.MEDIA_TYPE_MOVIE
    }
}
