/*
 * Declares the hook through which Hilt injects MoviesFragment's fields.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials.movies;

public interface MoviesFragment_GeneratedInjector {
  void injectMoviesFragment(MoviesFragment moviesFragment);
}
