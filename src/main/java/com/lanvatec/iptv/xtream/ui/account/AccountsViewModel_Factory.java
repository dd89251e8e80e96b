/*
 * Creates AccountsViewModel instances. get resolves an XtreamRepository from the provider and
 * hands it to the constructor through newInstance, so each get yields a new view model, and the
 * factory holds only the provider.
 */
package com.lanvatec.iptv.xtream.ui.account;

import com.lanvatec.iptv.xtream.data.XtreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsViewModel_Factory implements Factory<AccountsViewModel> {
  private final Provider<XtreamRepository> repositoryProvider;

  public AccountsViewModel_Factory(Provider<XtreamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AccountsViewModel_Factory create(Provider<XtreamRepository> repositoryProvider) {
    return new AccountsViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already have a repository build the view model without going through a
   * provider.
   */
  public static AccountsViewModel newInstance(XtreamRepository repository) {
    return new AccountsViewModel(repository);
  }
}
