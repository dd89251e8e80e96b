/*
 * Declares the Retrofit endpoints of an Xtream-style player API. Every call is a suspending GET to
 * the same path, sending username and password as query parameters, and the action parameter
 * chooses what is returned.
 */
package com.lanvatec.iptv.xtream.data.remot

import com.lanvatec.iptv.xtream.data.model.AccountResponse
import com.lanvatec.iptv.xtream.data.model.SerieInfoResponse
import com.lanvatec.iptv.xtream.data.model.XtreamLiveStream
import com.lanvatec.iptv.xtream.data.model.XtreamMovie
import com.lanvatec.iptv.xtream.data.model.XtreamSerie
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Query

interface XtreamService {

    /**
     * Sends no action parameter, so the reply is parsed as account information.
     */
    @GET("/player_api.php")
    suspend fun getAccountInfo(
        @Query("username") username: String,
        @Query("password") password: String
    ): AccountResponse

    /**
     * Because the path begins with a slash, it replaces any path given in the base URL. The action
     * defaults let callers pass only the credentials.
     */
    @GET("/player_api.php")
    suspend fun getMovies(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_streams"
    ): ArrayList<XtreamMovie>

    @GET("/player_api.php")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series"
    ): ArrayList<XtreamSerie>

    @GET("/player_api.php")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_streams"
    ): ArrayList<XtreamLiveStream>

    /**
     * seriesId is sent as series_id, and the default action asks for the details of that one
     * series.
     */
    @GET("/player_api.php")
    suspend fun getSerieInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Int,
        @Query("action") action: String = "get_series_info"
    ): SerieInfoResponse
}
