// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework), which runs only inside Google Play
// services with a cast device, neither of which this host has: the current
// cast session, and the listeners told when it starts or ends. With no device to pick, startSession() (stand-in
// only) connects a session as picking a cast device would; call it on the main thread, where listeners are called.
package com.google.android.gms.cast.framework

import java.util.UUID

class SessionManager internal constructor() {
    private val listeners = mutableListOf<SessionManagerListener<CastSession>>()

    var currentCastSession: CastSession? = null
        private set

    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>, sessionClass: Class<CastSession>) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeSessionManagerListener(listener: SessionManagerListener<CastSession>, sessionClass: Class<CastSession>) {
        listeners.remove(listener)
    }

    fun startSession(): CastSession {
        endCurrentSession(true)
        val session = CastSession()
        currentCastSession = session
        val sessionId = UUID.randomUUID().toString()
        listeners.toList().forEach { it.onSessionStarted(session, sessionId) }
        return session
    }

    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentCastSession ?: return
        currentCastSession = null
        session.isConnected = false
        listeners.toList().forEach { it.onSessionEnded(session, 0) }
    }
}
