/*
 * Wraps a Google Mobile Ads interstitial. load requests an ad in the background and keeps it only
 * when the load callback delivers one, so isLoaded turns true later rather than on return. show
 * either displays the held ad and forwards its dismissal to the caller's callback, or calls that
 * callback at once when nothing is held. loadAndShowWhenReady loads and displays in one step, and
 * destroy drops the held ad.
 */
package com.lanvatec.iptv.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Each request builds a new AdRequest from this builder.
 */
class InterstitialAdImpl(private val adRequest: AdRequest.Builder) : IInterstitialAd {
    private var _interstitialAd: InterstitialAd? = null
    private val interstitialAd: InterstitialAd get() = _interstitialAd!!

    override fun load(context: Context, adId: String) {
        // A held ad blocks further requests until destroy clears it.
        if (_interstitialAd != null) {
            return
        }

        InterstitialAd.load(context, adId, adRequest.build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd?) {
                _interstitialAd = ad
            }

            // A failed load leaves the reference null, so isLoaded stays false and show goes
            // straight to the callback.
            override fun onAdFailedToLoad(adError: LoadAdError?) {
            }
        })
    }

    override val isLoaded: Boolean
        get() {
            return _interstitialAd != null
        }

    override fun show(activity: Activity, onInterstitialClosed: () -> Unit) {
        if (!isLoaded) {
            onInterstitialClosed.invoke();
            return;
        }

        interstitialAd.show(activity)
        _interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            /** Called when fullscreen content is dismissed.  */
            override fun onAdDismissedFullScreenContent() {
                onInterstitialClosed.invoke()
            }
        }
    }

    override fun loadAndShowWhenReady(context: Activity, adId: String) {
        if (_interstitialAd != null) {
            return
        }

        InterstitialAd.load(context, adId, adRequest.build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd?) {
                _interstitialAd = ad
                interstitialAd.show(context)
            }

            override fun onAdFailedToLoad(adError: LoadAdError?) {
            }
        })
    }

    override fun destroy() {
        _interstitialAd = null
    }
}
