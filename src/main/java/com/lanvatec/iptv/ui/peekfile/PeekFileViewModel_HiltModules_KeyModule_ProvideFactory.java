/*
 * Supplies PeekFileViewModel's key string through one shared factory object. create returns the
 * holder's instance, and get and provide both return KeyModule's string after a not-null check.
 */
package com.lanvatec.iptv.ui.peekfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PeekFileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PeekFileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null, instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(PeekFileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, which is the first create call.
     */
    private static final PeekFileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PeekFileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
