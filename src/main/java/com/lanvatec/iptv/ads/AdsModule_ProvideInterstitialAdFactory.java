/*
 * Supplies the IInterstitialAd binding: get() resolves an AdRequest.Builder from the provider and
 * forwards it with the module to provideInterstitialAd, rejecting a null result.
 */
package com.lanvatec.iptv.ads;

import com.google.android.gms.ads.AdRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Clase generada por Dagger con el código necesario para realizar la inyección en tiempo de ejecución.
 */
public final class AdsModule_ProvideInterstitialAdFactory
        implements Factory<IInterstitialAd> {
    private final AdsModule module;
    /**
     * Kept as a provider rather than resolved in the constructor, so a builder is requested only
     * when an interstitial is asked for.
     */
    private final Provider<AdRequest.Builder> adRequestProvider;

    public AdsModule_ProvideInterstitialAdFactory(
            AdsModule module, Provider<AdRequest.Builder> adRequestProvider) {
        this.module = module;
        this.adRequestProvider = adRequestProvider;
    }

    @Override
    public IInterstitialAd get() {
        return provideInterstitialAd(module, adRequestProvider.get());
    }

    public static AdsModule_ProvideInterstitialAdFactory create(
            AdsModule module, Provider<AdRequest.Builder> adRequestProvider) {
        return new AdsModule_ProvideInterstitialAdFactory(module, adRequestProvider);
    }

    /**
     * Callable directly when a component already holds the builder; a null return from the module
     * becomes an exception here.
     */
    public static IInterstitialAd provideInterstitialAd(AdsModule instance, AdRequest.Builder adRequest) {
        return Preconditions.checkNotNullFromProvides(instance.provideInterstitialAd(adRequest));
    }
}
