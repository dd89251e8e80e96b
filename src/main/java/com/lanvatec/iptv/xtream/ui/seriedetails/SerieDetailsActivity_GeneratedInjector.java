/*
 * Declares the method Hilt calls to fill a SerieDetailsActivity's injected fields.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails;

public interface SerieDetailsActivity_GeneratedInjector {
  void injectSerieDetailsActivity(SerieDetailsActivity serieDetailsActivity);
}
