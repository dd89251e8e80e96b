/*
 * Declares the method Hilt calls to fill an EpisodesFragment's injected fields.
 */
package com.lanvatec.iptv.xtream.ui.episodes;

public interface EpisodesFragment_GeneratedInjector {
  void injectEpisodesFragment(EpisodesFragment episodesFragment);
}
