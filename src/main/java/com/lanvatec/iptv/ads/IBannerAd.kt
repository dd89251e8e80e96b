package com.lanvatec.iptv.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A banner: load builds it, render puts it in a container. The lifecycle calls follow the activity's.
 */
interface IBannerAd {
    fun load(context: Context, adId: String)

    fun render(container: ViewGroup)

    /**
     * Also lets closeButton hide the banner and itself.
     */
    fun render(container: ViewGroup, closeButton: View)

    fun onResume()

    fun onPause()

    fun destroy()
}
