/*
 * Produces EpisodesViewModel objects for Dagger. The repository Provider is stored when the
 * factory is built. get resolves a repository from it each time and hands it to newInstance, so
 * every get returns a newly constructed ViewModel. Static create and newInstance serve callers
 * that have no factory instance.
 */
package com.lanvatec.iptv.xtream.ui.episodes;

import com.lanvatec.iptv.xtream.data.XtreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EpisodesViewModel_Factory implements Factory<EpisodesViewModel> {
  // The repository is fetched from this provider only inside get, not at construction.
  private final Provider<XtreamRepository> repositoryProvider;

  public EpisodesViewModel_Factory(Provider<XtreamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EpisodesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EpisodesViewModel_Factory create(Provider<XtreamRepository> repositoryProvider) {
    return new EpisodesViewModel_Factory(repositoryProvider);
  }

  public static EpisodesViewModel newInstance(XtreamRepository repository) {
    // Direct construction with no checks, so a null repository is passed through unchanged.
    return new EpisodesViewModel(repository);
  }
}
