/*
 * Dagger bindings for the ad layer: an unscoped AdRequest builder, so each injection gets a fresh
 * one, which each banner and interstitial uses to build its requests, plus a GDPR dialog setup
 * object.
 */
package com.lanvatec.iptv.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.michaelflisar.gdprdialog.GDPRSetup
import dagger.Module
import dagger.Provides

@Module
class AdsModule {

    @Provides
    fun provideAdRequest(): AdRequest.Builder = AdRequest.Builder()

    /**
     * Unscoped: each screen gets its own banner, bound to that screen's views.
     */
    @Provides
    fun provideBannerAd(adRequest: AdRequest.Builder): IBannerAd = BannerAdImpl(adRequest)

    @Provides
    fun provideInterstitialAd(adRequest: AdRequest.Builder): IInterstitialAd = InterstitialAdImpl(adRequest)

    @Provides
    fun provideGDPRSetup(context: Context): GDPRSetup = GDPRSetup()
}
