package com.lanvatec.iptv.ads

import android.app.Activity
import android.content.Context

/**
 * A full-screen ad: load ahead, then show it with a callback that runs once it is closed.
 */
interface IInterstitialAd {
    fun load(context: Context, adId: String)

    val isLoaded: Boolean

    fun show(activity: Activity, onInterstitialClosed: () -> Unit)

    fun loadAndShowWhenReady(context: Activity, adId: String)

    fun destroy()
}
