/*
 * Registers SerieViewModel for Hilt's ViewModel support. BindsModule enters the instance into a
 * map under the class's full name. KeyModule puts the same name into the multibound set of keys.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SerieViewModel_HiltModules {
  /**
   * Private so this class serves only as a holder for the two modules.
   */
  private SerieViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.xtream.ui.seriedetails.SerieViewModel")
    public abstract ViewModel binds(SerieViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      // Must match the StringKey on binds exactly; the two entries are connected only by this
      // string.
      return "com.lanvatec.iptv.xtream.ui.seriedetails.SerieViewModel";
    }
  }
}
