// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial), which no registry serves with this API:
// the outcome of an interstitial load.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd?) {}

    open fun onAdFailedToLoad(adError: LoadAdError?) {}
}
