/*
 * Declares the hook through which Hilt injects SeriesFragment's fields.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials.series;

public interface SeriesFragment_GeneratedInjector {
  void injectSeriesFragment(SeriesFragment seriesFragment);
}
