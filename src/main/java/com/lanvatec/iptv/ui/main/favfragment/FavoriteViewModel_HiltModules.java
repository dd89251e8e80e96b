/*
 * Registers FavoriteViewModel under its fully qualified class name. BindsModule adds the view
 * model to a map of ViewModels keyed by that string, and KeyModule contributes the same string to
 * a set.
 */
package com.lanvatec.iptv.ui.main.favfragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteViewModel_HiltModules {
  private FavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.ui.main.favfragment.FavoriteViewModel")
    public abstract ViewModel binds(FavoriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the map key above; renaming or moving the class means updating both
      // strings.
      return "com.lanvatec.iptv.ui.main.favfragment.FavoriteViewModel";
    }
  }
}
