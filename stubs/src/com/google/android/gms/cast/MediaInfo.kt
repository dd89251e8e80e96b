// Stand-in for the Google Cast API (com.google.android.gms.cast), whose framework runs only inside Google Play services
// with a cast device, neither of which this host has: the description of a media item handed to a cast device.
package com.google.android.gms.cast

class MediaInfo private constructor(
    val contentId: String?,
    val streamType: Int,
    val contentType: String?,
    val metadata: MediaMetadata?
) {

    class Builder(private val contentId: String?) {
        private var streamType = 0
        private var contentType: String? = null
        private var metadata: MediaMetadata? = null

        fun setStreamType(streamType: Int) = apply { this.streamType = streamType }
        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun setMetadata(metadata: MediaMetadata?) = apply { this.metadata = metadata }
        fun build() = MediaInfo(contentId, streamType, contentType, metadata)
    }

    companion object {
        const val STREAM_TYPE_BUFFERED = 1
    }
}
