/*
 * Wraps KeyModule.provide for XtreamFragmentViewModel as a Dagger Factory of String. Calls go from
 * get to the static provide and on to the module, with a null check in between. create always
 * returns one lazily built instance.
 */
package com.lanvatec.iptv.xtream.ui.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class XtreamFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static XtreamFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the module ever yields null, instead of letting a null key
    // reach the set.
    return Preconditions.checkNotNullFromProvides(XtreamFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the instance is created on the first create call and is safely shared
     * across threads by class-initialization rules.
     */
    private static final XtreamFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new XtreamFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
