/*
 * Supplies the XtreamDb to Dagger. get takes a Context from the injected provider and passes it to
 * provideDb, which delegates to the XtreamModule singleton. The factory keeps no database of its
 * own between calls.
 */
package com.lanvatec.iptv.xtream.di;

import android.content.Context;

import com.lanvatec.iptv.xtream.data.db.XtreamDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XtreamModule_ProvideDbFactory implements Factory<XtreamDb> {
  private final Provider<Context> contextProvider;

  public XtreamModule_ProvideDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public XtreamDb get() {
    return provideDb(contextProvider.get());
  }

  public static XtreamModule_ProvideDbFactory create(Provider<Context> contextProvider) {
    return new XtreamModule_ProvideDbFactory(contextProvider);
  }

  public static XtreamDb provideDb(Context context) {
    // checkNotNullFromProvides throws when the module returns null, so a missing database fails at
    // the point of injection.
    return Preconditions.checkNotNullFromProvides(XtreamModule.INSTANCE.provideDb(context));
  }
}
