/*
 * Creates AccountsDetailsViewModel instances. get resolves an XtreamRepository through the
 * provider and passes it to newInstance, so each get builds a new view model, and the factory
 * itself keeps only the provider.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials;

import com.lanvatec.iptv.xtream.data.XtreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsDetailsViewModel_Factory implements Factory<AccountsDetailsViewModel> {
  private final Provider<XtreamRepository> repositoryProvider;

  public AccountsDetailsViewModel_Factory(Provider<XtreamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountsDetailsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AccountsDetailsViewModel_Factory create(
      Provider<XtreamRepository> repositoryProvider) {
    return new AccountsDetailsViewModel_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and want a view model without a
   * provider lookup.
   */
  public static AccountsDetailsViewModel newInstance(XtreamRepository repository) {
    return new AccountsDetailsViewModel(repository);
  }
}
