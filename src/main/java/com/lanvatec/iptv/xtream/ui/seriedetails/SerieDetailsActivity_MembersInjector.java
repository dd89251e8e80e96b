/*
 * Fills the preferences field of a SerieDetailsActivity with a SharedPreferences taken from a
 * Provider. injectMembers draws one value per call and passes it to the static injectPreferences,
 * which writes the field directly. Because of that direct write, the field cannot be private, and
 * it is set only after the activity has been constructed.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SerieDetailsActivity_MembersInjector implements MembersInjector<SerieDetailsActivity> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SerieDetailsActivity_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SerieDetailsActivity> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SerieDetailsActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(SerieDetailsActivity instance) {
    // The provider is asked for a value each time an activity is injected, never in advance.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(SerieDetailsActivity instance,
      SharedPreferences preferences) {
    // Plain assignment: any earlier value is overwritten and null is not rejected.
    instance.preferences = preferences;
  }
}
