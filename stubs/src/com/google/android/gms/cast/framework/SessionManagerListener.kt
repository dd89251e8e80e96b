// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework), which runs only inside Google Play
// services with a cast device, neither of which this host has: the session
// events the stand-in reports.
package com.google.android.gms.cast.framework

interface SessionManagerListener<T> {
    fun onSessionStarted(session: T, sessionId: String)

    fun onSessionEnded(session: T, error: Int)
}
