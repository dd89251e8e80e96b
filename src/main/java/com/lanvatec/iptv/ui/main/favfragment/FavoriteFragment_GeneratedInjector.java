package com.lanvatec.iptv.ui.main.favfragment;

/**
 * Implemented by the component to fill FavoriteFragment's injected fields.
 */
public interface FavoriteFragment_GeneratedInjector {
  /**
   * Injects the dependencies of {@link com.lanvatec.iptv.ui.main.favfragment.FavoriteFragment}.
   */
  void injectFavoriteFragment(FavoriteFragment favoriteFragment);
}
