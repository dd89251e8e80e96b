/*
 * Turns KeyModule.provide for EpisodesViewModel into a Dagger Factory of String. get delegates to
 * the static provide, which null-checks the module's result. create returns a single shared
 * instance.
 */
package com.lanvatec.iptv.xtream.ui.episodes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EpisodesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EpisodesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so the key set cannot receive a null entry.
    return Preconditions.checkNotNullFromProvides(EpisodesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder; class-initialization rules make it a thread-safe
     * lazy singleton.
     */
    private static final EpisodesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpisodesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
