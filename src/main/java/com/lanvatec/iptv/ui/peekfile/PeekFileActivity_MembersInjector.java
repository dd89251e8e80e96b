/*
 * Fills four fields of a PeekFileActivity from providers held since construction: file picker
 * dialog, preferences, interstitial ad and repository. injectMembers calls each provider's get
 * once per injection, in that order, and passes the result to a static setter that writes the
 * field. The static setters also serve callers that set one field at a time.
 */
package com.lanvatec.iptv.ui.peekfile;

import android.content.SharedPreferences;

import com.lanvatec.iptv.ads.IInterstitialAd;
import com.lanvatec.iptv.data.Repository;
import com.developer.filepicker.view.FilePickerDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PeekFileActivity_MembersInjector implements MembersInjector<PeekFileActivity> {
  private final Provider<FilePickerDialog> dialogProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<IInterstitialAd> interstitialAdProvider;

  private final Provider<Repository> repositoryProvider;

  public PeekFileActivity_MembersInjector(Provider<FilePickerDialog> dialogProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<IInterstitialAd> interstitialAdProvider, Provider<Repository> repositoryProvider) {
    this.dialogProvider = dialogProvider;
    this.preferencesProvider = preferencesProvider;
    this.interstitialAdProvider = interstitialAdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PeekFileActivity> create(
      Provider<FilePickerDialog> dialogProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<IInterstitialAd> interstitialAdProvider, Provider<Repository> repositoryProvider) {
    // Only wraps the four providers; nothing is fetched until injectMembers runs.
    return new PeekFileActivity_MembersInjector(dialogProvider, preferencesProvider, interstitialAdProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(PeekFileActivity instance) {
    // If a provider throws, injection stops partway and the fields after it stay unset.
    injectDialog(instance, dialogProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectInterstitialAd(instance, interstitialAdProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectDialog(PeekFileActivity instance, FilePickerDialog dialog) {
    instance.dialog = dialog;
  }

  public static void injectPreferences(PeekFileActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectInterstitialAd(PeekFileActivity instance,
      IInterstitialAd interstitialAd) {
    instance.interstitialAd = interstitialAd;
  }

  public static void injectRepository(PeekFileActivity instance, Repository repository) {
    // A direct assignment, so the activity's repository field cannot be private.
    instance.repository = repository;
  }
}
