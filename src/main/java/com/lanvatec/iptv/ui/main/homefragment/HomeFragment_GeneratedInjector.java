package com.lanvatec.iptv.ui.main.homefragment;

/**
 * Implemented by the component to fill HomeFragment's injected fields.
 */
public interface HomeFragment_GeneratedInjector {
  /**
   * Injects the dependencies of {@link com.lanvatec.iptv.ui.main.homefragment.HomeFragment}.
   */
  void injectHomeFragment(HomeFragment homeFragment);
}
