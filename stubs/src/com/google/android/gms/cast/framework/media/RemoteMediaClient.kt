// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.media), which runs only inside Google
// Play services with a cast device, neither of which this host has: keeps the media loaded into the session, and
// whether it was told to play, so both can be read back.
package com.google.android.gms.cast.framework.media

import com.google.android.gms.cast.MediaInfo

class RemoteMediaClient internal constructor() {
    var mediaInfo: MediaInfo? = null
        private set

    var isPlaying = false
        private set

    fun load(mediaInfo: MediaInfo, autoplay: Boolean, playPosition: Long) {
        this.mediaInfo = mediaInfo
        isPlaying = autoplay
    }
}
