package com.lanvatec.iptv.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Wraps an Audience Network interstitial. load only creates the ad object; the network request
 * starts in show or loadAndShowWhenReady.
 */
class InterstitialAdFacebookImpl() : IInterstitialAd {
    private var _interstitialAd: InterstitialAd? = null
    /**
     * Throws if read while _interstitialAd is null, so every use sits behind a null check; the
     * listeners read _interstitialAd, which destroy may clear while a request is in flight.
     */
    private val interstitialAd: InterstitialAd get() = _interstitialAd!!

    override fun load(context: Context, adId: String) {
        // Repeated calls keep the existing ad object until destroy.
        if (_interstitialAd != null) {
            return
        }

        _interstitialAd = InterstitialAd(context, adId)
    }

    override val isLoaded: Boolean
        get() {
            return _interstitialAd != null && interstitialAd.isAdLoaded
        }

    override fun show(activity: Activity, onInterstitialClosed: () -> Unit) {
        if (_interstitialAd == null) {
            return
        }

        // Loads now and displays from onAdLoaded. On error nothing is shown and
        // onInterstitialClosed runs at once.
        interstitialAd.loadAd(
            interstitialAd
                .buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad?) {
                        // Clearing the reference on display lets the next load create a fresh ad.
                        destroy()
                    }

                    // A destroy while the request was in flight leaves nothing to show.
                    override fun onAdLoaded(ad: Ad?) {
                        _interstitialAd?.show()
                    }

                    override fun onError(ad: Ad?, error: AdError?) {
                        onInterstitialClosed.invoke()
                    }

                    override fun onAdClicked(ad: Ad?) {}

                    override fun onLoggingImpression(ad: Ad?) {}

                    override fun onInterstitialDismissed(ad: Ad?) {
                        onInterstitialClosed.invoke()
                    }
                }).build()
        )
    }

    override fun loadAndShowWhenReady(context: Activity, adId: String) {
        if (_interstitialAd != null) {
            return
        }

        _interstitialAd = InterstitialAd(context, adId)
        interstitialAd.loadAd(
            interstitialAd
                .buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onError(ad: Ad?, error: AdError?) {
                        Log.e("OT", "onError $ad, $error")
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        _interstitialAd?.show()
                    }

                    override fun onAdClicked(ad: Ad?) {}

                    override fun onLoggingImpression(ad: Ad?) {}

                    override fun onInterstitialDisplayed(ad: Ad?) {}

                    override fun onInterstitialDismissed(ad: Ad?) {}
                }).build()
        )
    }

    override fun destroy() {
        // Only drops the reference, so the next load can create a new ad.
        _interstitialAd = null
    }
}
