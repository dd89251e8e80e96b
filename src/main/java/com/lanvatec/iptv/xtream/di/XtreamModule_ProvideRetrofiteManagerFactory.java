/*
 * Supplies RetrofitManager without any inputs. create hands out one shared factory, and each get
 * delegates through provideRetrofiteManager to the XtreamModule singleton, which must not return
 * null.
 */
package com.lanvatec.iptv.xtream.di;

import com.lanvatec.iptv.xtream.data.remot.RetrofitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XtreamModule_ProvideRetrofiteManagerFactory implements Factory<RetrofitManager> {
  @Override
  public RetrofitManager get() {
    return provideRetrofiteManager();
  }

  public static XtreamModule_ProvideRetrofiteManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RetrofitManager provideRetrofiteManager() {
    return Preconditions.checkNotNullFromProvides(XtreamModule.INSTANCE.provideRetrofiteManager());
  }

  /**
   * The holder class is initialised only on the first create call, and the JVM runs that
   * initialisation once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final XtreamModule_ProvideRetrofiteManagerFactory INSTANCE = new XtreamModule_ProvideRetrofiteManagerFactory();
  }
}
