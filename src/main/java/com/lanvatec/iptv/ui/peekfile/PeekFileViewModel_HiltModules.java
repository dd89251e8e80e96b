/*
 * Registers PeekFileViewModel by its fully qualified name. BindsModule binds it into a ViewModel
 * map under that string key, and KeyModule adds the identical string to a key set.
 */
package com.lanvatec.iptv.ui.peekfile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PeekFileViewModel_HiltModules {
  private PeekFileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.ui.peekfile.PeekFileViewModel")
    public abstract ViewModel binds(PeekFileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey above exactly for the set entry and the map entry to
      // correspond.
      return "com.lanvatec.iptv.ui.peekfile.PeekFileViewModel";
    }
  }
}
