/*
 * Fetches Xtream catalogues through the API client, saves them through the DAO and serves stored
 * rows back as paging sources keyed by account or season. Each remote method calls setBaseUrl just
 * before service() so the request goes to the given server. Loaded streams, movies and series are
 * tagged with the account id before insertion. For series details, each season is inserted first
 * and its returned row id is then written into its episodes.
 */
package com.lanvatec.iptv.xtream.data

import android.util.Log
import androidx.paging.PagingSource
import com.lanvatec.iptv.xtream.data.db.XtreamDao
import com.lanvatec.iptv.xtream.data.model.AccountResponse
import com.lanvatec.iptv.xtream.data.model.EpisodeItem
import com.lanvatec.iptv.xtream.data.model.SerieInfoResponse
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.XtreamLiveStream
import com.lanvatec.iptv.xtream.data.model.XtreamMovie
import com.lanvatec.iptv.xtream.data.model.XtreamSeason
import com.lanvatec.iptv.xtream.data.model.XtreamSerie
import com.lanvatec.iptv.xtream.data.remot.RetrofitManager
import javax.inject.Inject

class XtreamRepository @Inject constructor(
    private val api:RetrofitManager,
    private val dao: XtreamDao){


    fun getAllAccounts(): PagingSource<Int, XtreamAccount> {
        return dao.getAllAccounts()
    }

    /**
     * The url is applied to the client before the call, so it must be the account's server address
     * and not a full endpoint.
     */
    suspend fun getAccountInfo(username:String,password:String,url:String):
            AccountResponse{
               api.setBaseUrl(url)
        return api.service().getAccountInfo(username,password)
    }

    suspend fun addAccount(account: XtreamAccount):Long{
        return dao.insert(account)
    }

    suspend fun getAccountById(accounId:Int):XtreamAccount?{
        return dao.getAccountById(accounId)
    }


    suspend fun loadLiveStreams(account: XtreamAccount):
            Int{
        api.setBaseUrl(account.url)
        val response= api.service()
            .getLiveStreams(account.username,account.password)
        // Tagging each item with account.id is what lets getLives, getMovies and getSeries later
        // filter rows by account. Items are inserted one at a time.
        response.forEach {
            it.accountId= account.id
            dao.insert(it)
        }

        // The size is read before clear() because clearing empties the list, and reading size
        // afterwards would return 0.
        val size=response.size
        response.clear()

        return   size

    }

    suspend fun  loadMovies(account: XtreamAccount):
            Int{
        api.setBaseUrl(account.url)
        val response= api.service()
            .getMovies(account.username,account.password)
        response.forEach {
            it.accountId= account.id
            dao.insert(it)
        }
        val size=response.size
        response.clear()

        return   size

    }

    suspend fun loadSeries(account: XtreamAccount)
    :Int{
        api.setBaseUrl(account.url)
        val response= api.service()
            .getSeries(account.username,account.password)
        response.forEach {
            it.accountId= account.id
            dao.insert(it)
        }
        val size=response.size
        response.clear()

        return  size
    }


    fun getLives(accountId:Int?):
            PagingSource<Int, XtreamLiveStream>
    { return dao.getLivesByAccount(accountId?:-1) }

    /**
     * Persists whatever state the caller has already set on the account. This method changes no
     * fields itself.
     */
    suspend fun setAccountDataLoaded(account: XtreamAccount){
        dao.update(account)
    }

    fun getMovies(accountId:Int):
            PagingSource<Int, XtreamMovie> {
        return dao.getMoviesByAccount(accountId)
    }

    fun getSeries(accountId: Int):
            PagingSource<Int, XtreamSerie> {
      return   dao.getSeriesByAccount(accountId)
    }

    suspend fun isSerieDataLoaded(seriesId:Int):Boolean{
        return  dao.isSerieDataLoaded(seriesId)
    }

    suspend fun loadSerieInfo(url:String, username: String,
                              password: String,seriesId:Int)
            :SerieInfoResponse {

        api.setBaseUrl(url)

        return api.service().getSerieInfo(username,password,seriesId)
    }

    /**
     * map returns the same episode objects after changing them in place, so the items in the
     * caller's list gain the seasonId too.
     */
    private suspend fun insertEpisodes(episodes:List<EpisodeItem>,season_Id:Long){
       episodes.map {
           // The Long row id is narrowed to Int. An id above Int.MAX_VALUE would wrap around.
           it.seasonId=season_Id.toInt()
           it
       }.forEach {
           dao.insert(it)
       }
    }
    suspend fun getSeasonsIds(seriesId: Int):List<Int>{
return  dao.getSeasonsIds(seriesId)
    }
    suspend fun setSerieDataLoaded(seriesId:Int,dataLoaded:Boolean){
dao.setSerieDataLoaded(seriesId,dataLoaded)
    }

    fun getSeasonEpisodes(season: Int):
            PagingSource<Int, EpisodeItem> {
       return  dao.getSeasonEpisodes(season)
    }

    suspend fun insertSeasons(season: XtreamSeason, episodes: List<EpisodeItem>,
                              series_Id: Int ){
        season.serieId=series_Id
        // The season must be inserted first, since the id returned here becomes each episode's
        // seasonId.
        val seasonId=dao.insert(season)

        insertEpisodes(episodes,seasonId)

        Log.d("XtreamRepository", "insertSeasons: season id = $seasonId," +
                " serie id =$series_Id , episodes size=${episodes.size} ")
    }

}
