/*
 * Defines the Room database over the seven listed entity tables and exposes its DAO, whose
 * implementation Room generates.
 */
package com.lanvatec.iptv.xtream.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lanvatec.iptv.xtream.data.model.EpisodeItem
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.XtreamLiveCategory
import com.lanvatec.iptv.xtream.data.model.XtreamLiveStream
import com.lanvatec.iptv.xtream.data.model.XtreamMovie
import com.lanvatec.iptv.xtream.data.model.XtreamSeason
import com.lanvatec.iptv.xtream.data.model.XtreamSerie

/**
 * At version 1 with no exported schema, changing any entity means raising the version and
 * supplying a migration, or Room fails on open.
 */
@Database(
    entities = [
        XtreamAccount::class, XtreamLiveStream::class, XtreamLiveCategory::class, XtreamMovie::class,
        XtreamSerie::class, XtreamSeason::class, EpisodeItem::class],
    version = 1, exportSchema = false
)
@TypeConverters(XtreamTypeConverter::class)
abstract class XtreamDb : RoomDatabase() {
    abstract fun xTreamDao(): XtreamDao
}
