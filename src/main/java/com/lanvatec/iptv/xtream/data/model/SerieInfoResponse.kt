package com.lanvatec.iptv.xtream.data.model

/**
 * The get_series_info answer. episodes holds each season's episodes under its season_number, as
 * the JSON key ("1", "2", ...).
 */
data class SerieInfoResponse(val seasons: List<XtreamSeason>, val episodes: Map<String, List<EpisodeItem>>)
