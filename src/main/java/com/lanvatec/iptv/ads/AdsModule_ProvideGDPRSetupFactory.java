/*
 * Supplies the GDPRSetup binding by resolving a Context from its provider on each get() and
 * handing it to the module's provideGDPRSetup; a null result is rejected by Dagger's check.
 */
package com.lanvatec.iptv.ads;

import android.content.Context;

import com.michaelflisar.gdprdialog.GDPRSetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Clase generada por Dagger con el código necesario para realizar la inyección en tiempo de ejecución.
 */
public final class AdsModule_ProvideGDPRSetupFactory implements Factory<GDPRSetup> {
    private final AdsModule module;
    private final Provider<Context> contextProvider;

    public AdsModule_ProvideGDPRSetupFactory(
            AdsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public GDPRSetup get() {
        return provideGDPRSetup(module, contextProvider.get());
    }

    /**
     * Components call create with the module and a Context provider; the factory keeps both and
     * resolves nothing until get().
     */
    public static AdsModule_ProvideGDPRSetupFactory create(
            AdsModule module, Provider<Context> contextProvider) {
        return new AdsModule_ProvideGDPRSetupFactory(module, contextProvider);
    }

    public static GDPRSetup provideGDPRSetup(AdsModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideGDPRSetup(context));
    }
}
