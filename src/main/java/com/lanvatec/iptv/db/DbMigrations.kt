/*
 * Holds the Room migration from schema 1 to 2, which adds the Xtream tables and leaves the
 * existing file and channel tables untouched. DbModule registers it so that an installed version-1
 * database is upgraded in place instead of failing to open.
 */
package com.lanvatec.iptv.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DbMigrations {

    /**
     * After migrate returns, Room checks each table against its entity. Every column name, type,
     * NOT NULL flag and primary key written here must therefore equal what the entity classes
     * declare.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Xtream tables
            database.execSQL("CREATE TABLE IF NOT EXISTS `XtreamAccount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `url` TEXT NOT NULL, `port` TEXT, `status` TEXT, `created_at` TEXT, `exp_date` TEXT, `isDataLoaded` INTEGER NOT NULL)")


            // Streams, movies and series point at their account only through accountId. No foreign
            // key is declared, so deleting an account leaves these rows in place.
            database.execSQL("CREATE TABLE IF NOT EXISTS `XtreamLiveStream` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT, `added` TEXT, `category_id` TEXT, `custom_sid` TEXT, `direct_source` TEXT, `epg_channel_id` TEXT, `is_adult` TEXT, `stream_icon` TEXT, `stream_id` INTEGER NOT NULL, `stream_type` TEXT, `tv_archive` INTEGER NOT NULL, `tv_archive_duration` INTEGER NOT NULL)")

            database.execSQL("CREATE TABLE IF NOT EXISTS `XtreamMovie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT, `stream_id` INTEGER NOT NULL, `stream_type` TEXT, `added` TEXT, `category_id` TEXT, `container_extension` TEXT, `rating_5based` REAL, `stream_icon` TEXT)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `XtreamSerie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT, `cover` TEXT, `category_id` TEXT, `last_modified` TEXT, `series_id` INTEGER NOT NULL, `plot` TEXT, `rating` TEXT, `rating_5based` REAL, `releaseDate` TEXT, `youtube_trailer` TEXT, `dataLoaded` INTEGER NOT NULL)")

            // Seasons and episodes use their own auto keys, seasonId and dbid, and keep the
            // server's id as a plain column. They link to their parents through serieId and
            // seasonId.
            database.execSQL("CREATE TABLE IF NOT EXISTS `XtreamSeason` (`seasonId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serieId` INTEGER NOT NULL, `air_date` TEXT NOT NULL, `cover` TEXT NOT NULL, `cover_big` TEXT NOT NULL, `episode_count` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `overview` TEXT NOT NULL, `season_number` INTEGER NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeItem` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seasonId` INTEGER NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `season` INTEGER NOT NULL, `added` TEXT NOT NULL, `container_extension` TEXT NOT NULL, `custom_sid` TEXT NOT NULL, `direct_source` TEXT NOT NULL, `episode_num` INTEGER NOT NULL, `info` TEXT NOT NULL)")
        }
    }


}
