// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework), which runs only inside Google Play
// services with a cast device, neither of which this host has: a session with a
// cast device and the client that loads media into it.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastSession internal constructor() {
    var isConnected = true
        internal set

    val remoteMediaClient = RemoteMediaClient()
}
