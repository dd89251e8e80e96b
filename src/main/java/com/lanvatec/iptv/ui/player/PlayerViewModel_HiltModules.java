/*
 * Registers PlayerViewModel under its fully qualified class name string. BindsModule puts the view
 * model into a map of ViewModel keyed by that string, and KeyModule adds the same string to a set
 * of keys.
 */
package com.lanvatec.iptv.ui.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.ui.player.PlayerViewModel")
    public abstract ViewModel binds(PlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, or the set entry and the map entry would
      // name different keys.
      return "com.lanvatec.iptv.ui.player.PlayerViewModel";
    }
  }
}
