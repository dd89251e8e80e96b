/*
 * Constructs SerieViewModel for Dagger from a repository Provider held in a field. get resolves a
 * repository through that provider and calls newInstance, which creates a new ViewModel every
 * time. The static create and newInstance let wiring code skip holding a factory instance.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails;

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
public final class SerieViewModel_Factory implements Factory<SerieViewModel> {
  // Kept as a Provider so resolution of the repository waits until get is called.
  private final Provider<XtreamRepository> xtreamRepositoryProvider;

  public SerieViewModel_Factory(Provider<XtreamRepository> xtreamRepositoryProvider) {
    this.xtreamRepositoryProvider = xtreamRepositoryProvider;
  }

  @Override
  public SerieViewModel get() {
    return newInstance(xtreamRepositoryProvider.get());
  }

  public static SerieViewModel_Factory create(
      Provider<XtreamRepository> xtreamRepositoryProvider) {
    return new SerieViewModel_Factory(xtreamRepositoryProvider);
  }

  public static SerieViewModel newInstance(XtreamRepository xtreamRepository) {
    // Passes the argument straight to the constructor with no validation.
    return new SerieViewModel(xtreamRepository);
  }
}
