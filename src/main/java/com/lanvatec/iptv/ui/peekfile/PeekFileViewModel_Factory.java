/*
 * Builds PeekFileViewModel instances from a Repository provider. get fetches a repository and
 * hands it to newInstance, which calls the constructor, so every get returns a new view model.
 */
package com.lanvatec.iptv.ui.peekfile;

import com.lanvatec.iptv.data.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PeekFileViewModel_Factory implements Factory<PeekFileViewModel> {
  private final Provider<Repository> repositoryProvider;

  public PeekFileViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PeekFileViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PeekFileViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new PeekFileViewModel_Factory(repositoryProvider);
  }

  // Lets a caller that already holds a Repository skip the provider.
  public static PeekFileViewModel newInstance(Repository repository) {
    return new PeekFileViewModel(repository);
  }
}
