/*
 * Builds a version-1 database file by hand at the app's database path, then opens it through
 * DbModule and checks what Room makes of it. versionOneFile must run before open(), because Room
 * reads the file's version and table shapes when it first opens it. One case checks that the
 * stored file and channels survive and that the Xtream tables appear at version 2. The other gives
 * channels a column set that Room rejects.
 */
package com.lanvatec.iptv.db

import android.database.sqlite.SQLiteDatabase
import com.lanvatec.iptv.di.DbModule
import com.lanvatec.iptv.ui.base.DataFilters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A version-1 database file (only `channels` and `files`) opened as the app opens it, through
 * DbModule, which registers MIGRATION_1_2.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes the file with plain SQLite, so none of Room's own bookkeeping is in it.
     * lastChannelColumn is the tail of the channels column list, and it is the only thing the two
     * cases vary.
     */
    private fun versionOneFile(lastChannelColumn: String) {
        // The databases directory may not exist yet in a fresh app, and SQLite cannot create a
        // file inside a missing directory.
        val path = app.getDatabasePath(DbModule.getDbName()).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(path, null).use { db ->
            db.execSQL("CREATE TABLE `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `channelName` TEXT, `duration` INTEGER NOT NULL, `streamURL` TEXT, `logoURL` TEXT, `groupTitle` TEXT, `type` TEXT, $lastChannelColumn)")
            db.execSQL("CREATE TABLE `files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `insertedOn` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `current` INTEGER NOT NULL)")
            // File id 7 is stored as current. The channels below all point to fileId 7, so they
            // are what the current-file listings return.
            db.execSQL("INSERT INTO files VALUES (?, ?, ?, ?, ?, ?)", arrayOf(7, "news.m3u", "/sdcard/news.m3u", "then", "then", 1))
            // BBC is the only favourite, which is why the favourites listing later holds BBC
            // alone.
            for ((name, favorite) in listOf("BBC" to 1, "CNN" to 0))
                db.execSQL("INSERT INTO channels (fileId, favorite, channelName, duration, streamURL, groupTitle) VALUES (7, ?, ?, -1, ?, 'News')",
                    arrayOf(favorite, name, "http://127.0.0.1/$name"))
            // Sets the file's user_version. On open, Room compares it with its own version 2 and
            // runs the registered migration from 1.
            db.version = 1
        }
    }

    private fun open() = DbModule.provideDb(app, DbModule.getDbName())

    @Test
    fun versionOneFileKeepsItsFileAndChannelsAndGetsTheXtreamTables() {
        // With both dlnaExtras and plugin present, the channels table passes Room's check after
        // the migration.
        versionOneFile("`dlnaExtras` TEXT, `plugin` TEXT")
        val db = open()
        val repository = DbModule.provideRepository(db.dao())
        // Both channels come back through the paged listing in insertion order, BBC then CNN.
        assertEquals(listOf("BBC", "CNN"), firstPage { repository.getAllChannels(DataFilters()) }.map { it.channelName })
        assertEquals(listOf("BBC"), firstPage { repository.getFavoritesChannels(DataFilters()) }.map { it.channelName })
        // Room does not allow queries on the main thread, which is where Robolectric runs the
        // test, so the raw query goes to Dispatchers.IO.
        val tables = runBlocking(Dispatchers.IO) {
            db.query("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            } to db.openHelper.readableDatabase.version
        }
        assertTrue(tables.first.containsAll(listOf("XtreamAccount", "XtreamLiveStream", "XtreamMovie", "XtreamSerie", "XtreamSeason", "EpisodeItem")))
        // The opened file now reports version 2.
        assertEquals(2, tables.second)
    }

    @Test
    fun versionOneFileOfAnotherShapeFailsTheSchemaCheck() {
        // Without plugin, the migrated channels table differs from what Room expects. Room opens
        // the file lazily, so the error comes from the first DAO call, and its message names the
        // table.
        versionOneFile("`dlnaExtras` TEXT")
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { open().dao().getFileChannelsById(7) } }
        assertTrue(error.message!!, error.message!!.contains("channels"))
    }
}
