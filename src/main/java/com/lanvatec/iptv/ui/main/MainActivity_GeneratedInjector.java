package com.lanvatec.iptv.ui.main;

/**
 * Implemented by the component to fill MainActivity's injected fields.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Injects the dependencies of {@link com.lanvatec.iptv.ui.main.MainActivity}.
   */
  void injectMainActivity(MainActivity mainActivity);
}
