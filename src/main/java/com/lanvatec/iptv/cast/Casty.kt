package com.lanvatec.iptv.cast

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment

/**
 * Casting for one activity, on the Google Cast framework: the route button, an optional mini
 * controller, connect and disconnect events and a player for the connected session. The session
 * events are followed until the activity is destroyed.
 */
class Casty private constructor(private val activity: FragmentActivity) {

    interface OnConnectChangeListener {
        fun onConnected()
        fun onDisconnected()
    }

    private val sessionManager = CastContext.getSharedInstance(activity).sessionManager
    private var onConnectChangeListener: OnConnectChangeListener? = null

    val player = Player()

    val isConnected: Boolean
        get() = sessionManager.currentCastSession?.isConnected == true

    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            onConnectChangeListener?.onConnected()
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            onConnectChangeListener?.onDisconnected()
        }
    }

    init {
        sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY)
                sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
        })
    }

    /**
     * Adds the mini controller at the bottom of the activity's content.
     */
    fun withMiniController(): Casty {
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.findViewById<FrameLayout>(android.R.id.content).addView(
            container,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        activity.supportFragmentManager.beginTransaction().add(container.id, MiniControllerFragment()).commit()
        return this
    }

    fun setUpMediaRouteButton(mediaRouteButton: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(activity, mediaRouteButton)
    }

    fun setOnConnectChangeListener(onConnectChangeListener: OnConnectChangeListener?) {
        this.onConnectChangeListener = onConnectChangeListener
    }

    inner class Player {
        /**
         * Loads the media into the connected session and starts it there. Without a session
         * nothing is sent.
         */
        fun loadMediaAndPlay(mediaData: MediaData) {
            sessionManager.currentCastSession?.remoteMediaClient?.load(mediaData.mediaInfo, true, 0)
        }
    }

    companion object {
        fun create(activity: FragmentActivity) = Casty(activity)
    }
}
