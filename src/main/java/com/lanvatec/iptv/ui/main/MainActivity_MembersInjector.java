/*
 * Sets the preferences, banner ad and interstitial ad fields of a MainActivity from three
 * providers kept since construction. injectMembers asks each provider for a value in that order
 * and passes it to the matching static setter, which writes the activity's field. The setters can
 * also be called alone to set a single field.
 */
package com.lanvatec.iptv.ui.main;

import android.content.SharedPreferences;

import com.lanvatec.iptv.ads.IBannerAd;
import com.lanvatec.iptv.ads.IInterstitialAd;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<IBannerAd> bannerAdProvider;

  private final Provider<IInterstitialAd> interstitialAdProvider;

  public MainActivity_MembersInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<IBannerAd> bannerAdProvider, Provider<IInterstitialAd> interstitialAdProvider) {
    this.preferencesProvider = preferencesProvider;
    this.bannerAdProvider = bannerAdProvider;
    this.interstitialAdProvider = interstitialAdProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SharedPreferences> preferencesProvider,
      Provider<IBannerAd> bannerAdProvider, Provider<IInterstitialAd> interstitialAdProvider) {
    return new MainActivity_MembersInjector(preferencesProvider, bannerAdProvider, interstitialAdProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the providers again, so whether the activity gets a shared object or a new
    // one depends on how each provider is bound.
    injectPreferences(instance, preferencesProvider.get());
    injectBannerAd(instance, bannerAdProvider.get());
    injectInterstitialAd(instance, interstitialAdProvider.get());
  }

  public static void injectPreferences(MainActivity instance, SharedPreferences preferences) {
    // This is a plain field write, so the activity's field must stay non-private for this class to
    // reach it.
    instance.preferences = preferences;
  }

  public static void injectBannerAd(MainActivity instance, IBannerAd bannerAd) {
    instance.bannerAd = bannerAd;
  }

  public static void injectInterstitialAd(MainActivity instance, IInterstitialAd interstitialAd) {
    instance.interstitialAd = interstitialAd;
  }
}
