/*
 * Builds the IBannerAd binding: get() takes an AdRequest.Builder from the injected provider and
 * passes it to the module's provideBannerAd, whose result must not be null.
 */
package com.lanvatec.iptv.ads;

import com.google.android.gms.ads.AdRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Clase generada por Dagger con el código necesario para realizar la inyección en tiempo de ejecución.
 */
public final class AdsModule_ProvideBannerAdFactory implements Factory<IBannerAd> {
    private final AdsModule module;
    private final Provider<AdRequest.Builder> adRequestProvider;

    public AdsModule_ProvideBannerAdFactory(
            AdsModule module, Provider<AdRequest.Builder> adRequestProvider) {
        this.module = module;
        this.adRequestProvider = adRequestProvider;
    }

    @Override
    public IBannerAd get() {
        // The provider is asked on every get(), so whether banners share one builder depends on
        // how the builder is bound, not on this factory.
        return provideBannerAd(module, adRequestProvider.get());
    }

    public static AdsModule_ProvideBannerAdFactory create(
            AdsModule module, Provider<AdRequest.Builder> adRequestProvider) {
        return new AdsModule_ProvideBannerAdFactory(module, adRequestProvider);
    }

    /**
     * A null from the module fails here instead of reaching the injection site.
     */
    public static IBannerAd provideBannerAd(AdsModule instance, AdRequest.Builder adRequest) {
        return Preconditions.checkNotNullFromProvides(instance.provideBannerAd(adRequest));
    }
}
