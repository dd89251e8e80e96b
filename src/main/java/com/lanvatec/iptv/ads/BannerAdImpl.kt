/*
 * Holds at most one AdMob banner view at a time: load creates and starts it, render moves it into
 * a container, and the lifecycle calls pass straight through to it.
 */
package com.lanvatec.iptv.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Wraps an AdMob banner. Each load replaces the previous banner with a new one built from this
 * request builder.
 */
class BannerAdImpl(private val adRequest: AdRequest.Builder) : IBannerAd {
    private var adView: AdView? = null

    override fun load(context: Context, adId: String) {
        // Destroying the old banner first means a second load leaves no earlier AdView alive
        // beside the new one.
        adView?.destroy()
        adView = AdView(context).apply {
            adUnitId = adId
            loadAd(adRequest.build())
        }
    }

    override fun render(container: ViewGroup) {
        // Before any load, or after destroy, there is no banner and the container is left
        // untouched.
        val view = adView ?: return
        container.removeAllViews()
        container.addView(view)
    }

    override fun render(container: ViewGroup, closeButton: View) {
        render(container)
        closeButton.setOnClickListener {
            container.visibility = View.GONE
            closeButton.visibility = View.GONE
        }
    }

    override fun onResume() {
        adView?.resume()
    }

    override fun onPause() {
        adView?.pause()
    }

    override fun destroy() {
        adView?.destroy()
        adView = null
    }
}
