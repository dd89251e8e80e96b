/*
 * Builds XtreamFragmentViewModel objects for Dagger from a repository Provider. get resolves a
 * repository from the provider and passes it to newInstance, which constructs a fresh ViewModel on
 * every call. The static create and newInstance let Dagger wiring build the factory or the
 * ViewModel without an instance of this class.
 */
package com.lanvatec.iptv.xtream.ui.base;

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
public final class XtreamFragmentViewModel_Factory implements Factory<XtreamFragmentViewModel> {
  // A Provider is kept rather than a repository, so the repository is resolved only when get runs.
  private final Provider<XtreamRepository> xtreamRepositoryProvider;

  public XtreamFragmentViewModel_Factory(Provider<XtreamRepository> xtreamRepositoryProvider) {
    this.xtreamRepositoryProvider = xtreamRepositoryProvider;
  }

  @Override
  public XtreamFragmentViewModel get() {
    // Each call constructs a new ViewModel. Whether the repository is shared depends on how
    // XtreamRepository is scoped.
    return newInstance(xtreamRepositoryProvider.get());
  }

  public static XtreamFragmentViewModel_Factory create(
      Provider<XtreamRepository> xtreamRepositoryProvider) {
    return new XtreamFragmentViewModel_Factory(xtreamRepositoryProvider);
  }

  public static XtreamFragmentViewModel newInstance(XtreamRepository xtreamRepository) {
    return new XtreamFragmentViewModel(xtreamRepository);
  }
}
