/*
 * Declares the hook through which Hilt injects LivesFragment's fields.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials.lives;

public interface LivesFragment_GeneratedInjector {
  void injectLivesFragment(LivesFragment livesFragment);
}
