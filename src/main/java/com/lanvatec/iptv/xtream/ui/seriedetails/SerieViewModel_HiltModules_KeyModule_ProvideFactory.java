/*
 * Presents KeyModule.provide for SerieViewModel as a Dagger Factory of String. Both get and the
 * static provide return the module's string after a null check. create always returns the same
 * lazily created instance.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SerieViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SerieViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides raises an exception on a null result, so a null never reaches the
    // key set.
    return Preconditions.checkNotNullFromProvides(SerieViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this instance when InstanceHolder is first touched, so no locking is needed
     * for safe sharing across threads.
     */
    private static final SerieViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SerieViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
