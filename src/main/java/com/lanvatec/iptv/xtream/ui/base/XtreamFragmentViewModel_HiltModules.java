/*
 * Makes XtreamFragmentViewModel visible to Hilt's ViewModel lookup. The abstract BindsModule maps
 * the class's full name to the ViewModel instance. KeyModule contributes that identical name to
 * the set of known keys.
 */
package com.lanvatec.iptv.xtream.ui.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class XtreamFragmentViewModel_HiltModules {
  /**
   * Private constructor keeps this outer class a namespace for the two nested modules only.
   */
  private XtreamFragmentViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.xtream.ui.base.XtreamFragmentViewModel")
    public abstract ViewModel binds(XtreamFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      // Must stay identical to the StringKey above, or the key set and the map would name
      // different ViewModels.
      return "com.lanvatec.iptv.xtream.ui.base.XtreamFragmentViewModel";
    }
  }
}
