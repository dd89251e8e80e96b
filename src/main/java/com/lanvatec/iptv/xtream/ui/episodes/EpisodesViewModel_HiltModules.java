/*
 * Hooks EpisodesViewModel into Hilt's ViewModel map. BindsModule binds the instance under the
 * class's fully qualified name. KeyModule adds that name to the multibound key set.
 */
package com.lanvatec.iptv.xtream.ui.episodes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpisodesViewModel_HiltModules {
  /**
   * Not instantiable; the class exists only to hold the nested modules.
   */
  private EpisodesViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.xtream.ui.episodes.EpisodesViewModel")
    public abstract ViewModel binds(EpisodesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      // Has to equal the StringKey on binds, since both entries identify the same ViewModel by
      // this exact text.
      return "com.lanvatec.iptv.xtream.ui.episodes.EpisodesViewModel";
    }
  }
}
