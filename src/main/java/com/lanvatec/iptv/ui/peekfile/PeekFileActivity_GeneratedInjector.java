package com.lanvatec.iptv.ui.peekfile;

/**
 * Implemented by the component to fill PeekFileActivity's injected fields.
 */
public interface PeekFileActivity_GeneratedInjector {
  /**
   * Injects the dependencies of {@link com.lanvatec.iptv.ui.peekfile.PeekFileActivity}.
   */
  void injectPeekFileActivity(PeekFileActivity peekFileActivity);
}
