/*
 * Registers AccountsDetailsViewModel for Hilt's view-model lookup. BindsModule maps its fully
 * qualified class name to the instance in a ViewModel map, and KeyModule contributes that same
 * name to a set of keys.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountsDetailsViewModel_HiltModules {
  private AccountsDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * The map key must equal the string KeyModule.provide returns, so a rename or package move
     * needs both updated.
     */
    @Binds
    @IntoMap
    @StringKey("com.lanvatec.iptv.xtream.ui.accountdetials.AccountsDetailsViewModel")
    public abstract ViewModel binds(AccountsDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lanvatec.iptv.xtream.ui.accountdetials.AccountsDetailsViewModel";
    }
  }
}
