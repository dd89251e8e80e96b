/*
 * Builds PlayerRepository objects from a DbDao and an XtreamDao. create only wraps the two
 * providers, so no DAO is fetched until get is called. get pulls a value from each provider and
 * passes both to newInstance, which calls the constructor. Every get call therefore produces a new
 * repository.
 */
package com.lanvatec.iptv.ui.player;

import com.lanvatec.iptv.db.DbDao;
import com.lanvatec.iptv.xtream.data.db.XtreamDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerRepository_Factory implements Factory<PlayerRepository> {
  private final Provider<DbDao> dbDaoProvider;

  private final Provider<XtreamDao> xtreamDaoProvider;

  public PlayerRepository_Factory(Provider<DbDao> dbDaoProvider,
      Provider<XtreamDao> xtreamDaoProvider) {
    this.dbDaoProvider = dbDaoProvider;
    this.xtreamDaoProvider = xtreamDaoProvider;
  }

  @Override
  public PlayerRepository get() {
    return newInstance(dbDaoProvider.get(), xtreamDaoProvider.get());
  }

  public static PlayerRepository_Factory create(Provider<DbDao> dbDaoProvider,
      Provider<XtreamDao> xtreamDaoProvider) {
    return new PlayerRepository_Factory(dbDaoProvider, xtreamDaoProvider);
  }

  public static PlayerRepository newInstance(DbDao dbDao, XtreamDao xtreamDao) {
    return new PlayerRepository(dbDao, xtreamDao);
  }
}
