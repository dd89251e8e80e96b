/*
 * Fills the preferences field of AccountsActivity. injectMembers fetches SharedPreferences from
 * its provider and assigns it straight to the field.
 */
package com.lanvatec.iptv.xtream.ui.account;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsActivity_MembersInjector implements MembersInjector<AccountsActivity> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AccountsActivity_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AccountsActivity> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AccountsActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AccountsActivity instance) {
    // A fresh provider lookup runs on each injectMembers call, so whatever scope the provider has
    // decides whether instances are shared.
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The field is written directly, so it must stay visible to this package, and the activity sees
   * no preferences until this has run.
   */
  public static void injectPreferences(AccountsActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
