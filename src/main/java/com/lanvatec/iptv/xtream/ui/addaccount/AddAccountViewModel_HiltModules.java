/*
 * Registers AddAccountViewModel with Hilt's ViewModel support in two halves. BindsModule puts the
 * ViewModel instance into a multibound map under its fully qualified class name. KeyModule adds
 * that same name to a multibound set of keys.
 */
package com.lanvatec.iptv.xtream.ui.addaccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddAccountViewModel_HiltModules {
  /**
   * Private constructor keeps this class a namespace for the two nested modules only.
   */
  private AddAccountViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.xtream.ui.addaccount.AddAccountViewModel")
    public abstract ViewModel binds(AddAccountViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      // Must match the StringKey on binds character for character, because the key set and the
      // ViewModel map are tied together only by this name.
      return "com.lanvatec.iptv.xtream.ui.addaccount.AddAccountViewModel";
    }
  }
}
