/*
 * Supplies an AdRequest.Builder to Dagger by calling the module's provideAdRequest and rejecting a
 * null result with Dagger's null check.
 */
package com.lanvatec.iptv.ads;

import com.google.android.gms.ads.AdRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Clase generada por Dagger con el código necesario para realizar la inyección en tiempo de ejecución.
 */
public final class AdsModule_ProvideAdRequestFactory implements Factory<AdRequest.Builder> {
    private final AdsModule module;

    public AdsModule_ProvideAdRequestFactory(AdsModule module) {
        this.module = module;
    }

    @Override
    public AdRequest.Builder get() {
        return provideAdRequest(module);
    }

    public static AdsModule_ProvideAdRequestFactory create(AdsModule module) {
        return new AdsModule_ProvideAdRequestFactory(module);
    }

    /**
     * Static so generated components can call it without a factory instance; get() goes through it
     * too, so both paths share the same null check.
     */
    public static AdRequest.Builder provideAdRequest(AdsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAdRequest());
    }
}
