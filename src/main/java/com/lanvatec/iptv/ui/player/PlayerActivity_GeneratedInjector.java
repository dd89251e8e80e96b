/*
 * Declares one method that takes a PlayerActivity whose dependencies are to be injected.
 */
package com.lanvatec.iptv.ui.player;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
