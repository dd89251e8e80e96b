/*
 * Fills five fields of a PlayerActivity: shared preferences, a cache-backed and a plain data
 * source factory, and interstitial and banner ad objects. The constructor, or create, only stores
 * one Provider per dependency. injectMembers then calls get on each provider in a fixed order and
 * passes each result to a static setter, which writes it straight into the matching activity
 * field. The static setters can also be called on their own to set a single field. The activity
 * fields cannot be private, because these setters assign them from another class.
 */
package com.lanvatec.iptv.ui.player;

import android.content.SharedPreferences;

import com.lanvatec.iptv.ads.IBannerAd;
import com.lanvatec.iptv.ads.IInterstitialAd;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  /**
   * Providers are kept unresolved, so no dependency is obtained until injectMembers runs.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CacheDataSourceFactory> mediaDataSourceFactoryProvider;

  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  private final Provider<IInterstitialAd> interstitialAdProvider;

  private final Provider<IBannerAd> bannerAdProvider;

  public PlayerActivity_MembersInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<CacheDataSourceFactory> mediaDataSourceFactoryProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider,
      Provider<IInterstitialAd> interstitialAdProvider, Provider<IBannerAd> bannerAdProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mediaDataSourceFactoryProvider = mediaDataSourceFactoryProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.interstitialAdProvider = interstitialAdProvider;
    this.bannerAdProvider = bannerAdProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<CacheDataSourceFactory> mediaDataSourceFactoryProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider,
      Provider<IInterstitialAd> interstitialAdProvider, Provider<IBannerAd> bannerAdProvider) {
    return new PlayerActivity_MembersInjector(preferencesProvider, mediaDataSourceFactoryProvider, dataSourceFactoryProvider, interstitialAdProvider, bannerAdProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // Each provider is asked once per call. A provider that returns new objects therefore gives
    // each injected activity its own instances. Calling this again on the same activity overwrites
    // all five fields.
    injectPreferences(instance, preferencesProvider.get());
    injectMediaDataSourceFactory(instance, mediaDataSourceFactoryProvider.get());
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
    injectInterstitialAd(instance, interstitialAdProvider.get());
    injectBannerAd(instance, bannerAdProvider.get());
  }

  public static void injectPreferences(PlayerActivity instance, SharedPreferences preferences) {
    // The field is assigned without a null check, so a null argument leaves the field null.
    instance.preferences = preferences;
  }

  /**
   * Takes the cache-backed factory, which goes into a different field from the plain
   * DefaultDataSourceFactory below. The two must not be swapped.
   */
  public static void injectMediaDataSourceFactory(PlayerActivity instance,
      CacheDataSourceFactory mediaDataSourceFactory) {
    instance.mediaDataSourceFactory = mediaDataSourceFactory;
  }

  public static void injectDataSourceFactory(PlayerActivity instance,
      DefaultDataSourceFactory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }

  public static void injectInterstitialAd(PlayerActivity instance, IInterstitialAd interstitialAd) {
    instance.interstitialAd = interstitialAd;
  }

  public static void injectBannerAd(PlayerActivity instance, IBannerAd bannerAd) {
    instance.bannerAd = bannerAd;
  }
}
