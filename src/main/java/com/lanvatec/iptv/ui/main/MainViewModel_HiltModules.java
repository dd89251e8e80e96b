/*
 * Registers MainViewModel under its fully qualified class name. BindsModule puts the view model
 * into a string-keyed map of ViewModels, and KeyModule adds the same string to a set of keys.
 */
package com.lanvatec.iptv.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.ui.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly, or the key and the map entry won't line
      // up.
      return "com.lanvatec.iptv.ui.main.MainViewModel";
    }
  }
}
