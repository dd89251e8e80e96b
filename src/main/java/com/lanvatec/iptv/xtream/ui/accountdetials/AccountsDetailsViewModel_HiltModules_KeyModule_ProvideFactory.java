/*
 * Exposes the AccountsDetailsViewModel name from KeyModule as a Dagger Factory. create returns one
 * shared instance, and get goes through provide, which throws if the name is null.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountsDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountsDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountsDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the shared factory until create first reads it.
   */
  private static final class InstanceHolder {
    private static final AccountsDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountsDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
