/*
 * Declares the Room reads and writes for Xtream accounts, live channels, movies, series, seasons
 * and episodes. Channel, movie and series reads are filtered by the owning account's
 * xtream_acc_id. Paged reads return a PagingSource that Room invalidates when the queried table
 * changes, so a pager reloads, while the suspend list reads return one snapshot. A series row's
 * seriesInfoLoaded flag is written by setSerieDataLoaded and read back by isSerieDataLoaded.
 */
package com.lanvatec.iptv.xtream.data.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanvatec.iptv.xtream.data.model.EpisodeItem
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.XtreamLiveStream
import com.lanvatec.iptv.xtream.data.model.XtreamMovie
import com.lanvatec.iptv.xtream.data.model.XtreamSeason
import com.lanvatec.iptv.xtream.data.model.XtreamSerie

@Dao
interface XtreamDao {
    @Query("SELECT * FROM xtream_account WHERE account_id = :accountId")
    suspend fun getAccountById(accountId: Int): XtreamAccount

    @Query("SELECT * FROM xtream_account")
    fun getAllAccounts(): PagingSource<Int, XtreamAccount>

    /**
     * A null id binds as xtream_acc_id = NULL, which SQL never treats as true, so passing null
     * returns an empty list.
     */
    @Query("SELECT * FROM channels WHERE xtream_acc_id = :xtreamAccounId")
    suspend fun getChannelsByAccount(xtreamAccounId: Int?): List<XtreamLiveStream>

    @Query("SELECT * FROM movies WHERE xtream_acc_id = :id")
    fun getMoviesByAccount(id: Int): PagingSource<Int, XtreamMovie>

    /**
     * The same null rule applies here: null gives an empty list.
     */
    @Query("SELECT * FROM movies WHERE xtream_acc_id = :xtreamAccounId")
    suspend fun getMoviesByAccountAsList(xtreamAccounId: Int?): List<XtreamMovie>

    @Query("SELECT * FROM series WHERE xtream_acc_id = :id")
    fun getSeriesByAccount(id: Int): PagingSource<Int, XtreamSerie>

    @Query("SELECT * FROM channels WHERE xtream_acc_id = :id")
    fun getLivesByAccount(id: Int): PagingSource<Int, XtreamLiveStream>

    /**
     * IGNORE skips a row whose primary key already exists, and the returned row id is then -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(liveStream: XtreamLiveStream): Long

    /**
     * This returns nothing, so a skipped duplicate movie goes unnoticed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(movie: XtreamMovie)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(account: XtreamAccount): Long

    /**
     * Matches the stored row by primary key, so an account never inserted changes nothing.
     */
    @Update
    suspend fun update(account: XtreamAccount)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(serie: XtreamSerie)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(season: XtreamSeason): Long

    @Query("SELECT seasonId FROM seasons WHERE serieDbId = :id")
    suspend fun getSeasonsIds(id: Int): List<Int>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: EpisodeItem)

    @Query("SELECT * FROM episodes WHERE season = :season")
    fun getSeasonEpisodes(season: Int): PagingSource<Int, EpisodeItem>

    /**
     * Room stores the Boolean as 1 or 0.
     */
    @Query("UPDATE series SET seriesInfoLoaded=:loaded WHERE seriesDbId=:seriesId")
    suspend fun setSerieDataLoaded(seriesId: Int, loaded: Boolean)

    @Query("SELECT seriesInfoLoaded FROM series WHERE seriesDbId=:serieId")
    suspend fun isSerieDataLoaded(serieId: Int): Boolean
}
