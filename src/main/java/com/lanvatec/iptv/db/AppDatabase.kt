/*
 * Room database over the file and channel tables and the Xtream account, stream, movie, series,
 * season and episode tables, all reached through one DAO. DbModule builds it once, with the 1-to-2
 * migration.
 */
package com.lanvatec.iptv.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.xtream.data.model.EpisodeItem
import com.lanvatec.iptv.data.entities.GroupIptvFile
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.XtreamLiveStream
import com.lanvatec.iptv.xtream.data.model.XtreamMovie
import com.lanvatec.iptv.xtream.data.model.XtreamSeason
import com.lanvatec.iptv.xtream.data.model.XtreamSerie

/**
 * Version 2 must match the last migration registered in DbModule; exportSchema writes each
 * version's schema as JSON at build time.
 */
@Database(
    entities = [
        ChannelItem::class,
        IpTvFile::class,
        GroupIptvFile::class,
        XtreamAccount::class,
        XtreamLiveStream::class,
        XtreamMovie::class,
        XtreamSerie::class,
        XtreamSeason::class,
        EpisodeItem::class,
    ],
    version = 2,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): DbDao
}
