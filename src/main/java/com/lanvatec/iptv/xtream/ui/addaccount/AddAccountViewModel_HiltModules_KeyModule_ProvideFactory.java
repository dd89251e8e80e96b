/*
 * Exposes KeyModule.provide as a Dagger Factory of the AddAccountViewModel key string. get and the
 * static provide both route through the same null-checked call, and create hands back one shared
 * instance.
 */
package com.lanvatec.iptv.xtream.ui.addaccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AddAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null never enters
    // the key set.
    return Preconditions.checkNotNullFromProvides(AddAccountViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder only on the first create call, which makes INSTANCE a lazy
  // singleton that is set up safely across threads.
  private static final class InstanceHolder {
    private static final AddAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
