/*
 * Fills the preferences field of AccountDetails. injectMembers fetches SharedPreferences from its
 * provider and assigns it straight to the field.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetails_MembersInjector implements MembersInjector<AccountDetails> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AccountDetails_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AccountDetails> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AccountDetails_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AccountDetails instance) {
    // The provider is asked again on each call, so whether instances are shared depends on its
    // scope, not on this class.
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * A direct field write, so the field must stay visible to this package, and AccountDetails has
   * no preferences until this has run.
   */
  public static void injectPreferences(AccountDetails instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
