/*
 * Builds the XtreamDao from an XtreamDb. get first resolves the database through its provider,
 * then passes it to the module's provideXtreamDao, so the DAO binding depends on a database
 * binding being available.
 */
package com.lanvatec.iptv.xtream.di;

import com.lanvatec.iptv.xtream.data.db.XtreamDao;
import com.lanvatec.iptv.xtream.data.db.XtreamDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XtreamModule_ProvideXtreamDaoFactory implements Factory<XtreamDao> {
  private final Provider<XtreamDb> xtreamDbProvider;

  public XtreamModule_ProvideXtreamDaoFactory(Provider<XtreamDb> xtreamDbProvider) {
    this.xtreamDbProvider = xtreamDbProvider;
  }

  @Override
  public XtreamDao get() {
    return provideXtreamDao(xtreamDbProvider.get());
  }

  public static XtreamModule_ProvideXtreamDaoFactory create(Provider<XtreamDb> xtreamDbProvider) {
    return new XtreamModule_ProvideXtreamDaoFactory(xtreamDbProvider);
  }

  /**
   * Static entry for callers that already hold a database; a null DAO from the module raises an
   * exception here instead of being returned.
   */
  public static XtreamDao provideXtreamDao(XtreamDb xtreamDb) {
    return Preconditions.checkNotNullFromProvides(XtreamModule.INSTANCE.provideXtreamDao(xtreamDb));
  }
}
