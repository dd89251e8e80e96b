/*
 * Room drives this class through RoomOpenHelper: createOpenHelper wires in a delegate whose
 * callbacks Room calls when a file is created, migrated or opened. createAllTables and
 * onValidateSchema spell out the same columns twice, so a column change has to be made in both
 * places and must match the identity hash written to room_master_table. dropAllTables,
 * createInvalidationTracker and clearAllTables each name the same eight tables, so adding a table
 * means adding it to each of them. dao() hands every caller one shared DbDao_Impl.
 */
package com.lanvatec.iptv.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the playlist tables (`files`, `channels`) and the Xtream tables, version 2.
 * The Xtream tables are created and checked exactly as DbMigrations.MIGRATION_1_2 creates them, so
 * a version-1 file (only `channels` and `files`) that goes through that migration passes the schema
 * check with its rows kept. GroupIptvFile needs no table or view: DbDao_Impl builds its rows from
 * `channels` and `files` (getCurrentGroups) and reads nothing else for it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO built on the first dao() call; volatile so that a thread which sees it non-null
  // also sees a fully built DbDao_Impl, which the double-checked locking in dao() relies on.
  private volatile DbDao _dbDao;

  // Builds the SQLite helper Room opens the file with, combining the RoomOpenHelper callback below
  // with the name and helper factory taken from Room's configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version stored in the file. A new file gets createAllTables and then
    // onCreate; a version-1 file goes through onPreMigrate, the migrations given to the builder,
    // onValidateSchema and onPostMigrate; every open then ends in onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it on a file that already holds some of
        // the tables keeps those tables and their rows and adds only the missing ones. fileId is a
        // plain NOT NULL integer with no foreign key to files, so the database itself does not
        // delete channels when their files row is removed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `channelName` TEXT, `duration` INTEGER NOT NULL, `streamURL` TEXT, `logoURL` TEXT, `groupTitle` TEXT, `type` TEXT, `dlnaExtras` TEXT, `plugin` TEXT)");
        // AUTOINCREMENT makes SQLite hand out ids larger than any id the table has ever held, so
        // the ids of deleted rows are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `insertedOn` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `current` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `XtreamAccount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `url` TEXT NOT NULL, `port` TEXT, `status` TEXT, `created_at` TEXT, `exp_date` TEXT, `isDataLoaded` INTEGER NOT NULL)");
        // accountId, stream_id, tv_archive and tv_archive_duration are NOT NULL integers with no
        // default, so a null in any of them makes the insert fail; every text column here may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `XtreamLiveStream` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT, `added` TEXT, `category_id` TEXT, `custom_sid` TEXT, `direct_source` TEXT, `epg_channel_id` TEXT, `is_adult` TEXT, `stream_icon` TEXT, `stream_id` INTEGER NOT NULL, `stream_type` TEXT, `tv_archive` INTEGER NOT NULL, `tv_archive_duration` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `XtreamMovie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT, `stream_id` INTEGER NOT NULL, `stream_type` TEXT, `added` TEXT, `category_id` TEXT, `container_extension` TEXT, `rating_5based` REAL, `stream_icon` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `XtreamSerie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT, `cover` TEXT, `category_id` TEXT, `last_modified` TEXT, `series_id` INTEGER NOT NULL, `plot` TEXT, `rating` TEXT, `rating_5based` REAL, `releaseDate` TEXT, `youtube_trailer` TEXT, `dataLoaded` INTEGER NOT NULL)");
        // Here seasonId is the key and id is an ordinary NOT NULL integer with no uniqueness, so
        // two rows may share an id. Every column of this table and of EpisodeItem is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `XtreamSeason` (`seasonId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serieId` INTEGER NOT NULL, `air_date` TEXT NOT NULL, `cover` TEXT NOT NULL, `cover_big` TEXT NOT NULL, `episode_count` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `overview` TEXT NOT NULL, `season_number` INTEGER NOT NULL)");
        // The key is dbid; id is a NOT NULL TEXT column with no uniqueness, so repeated ids are
        // stored as separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeItem` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seasonId` INTEGER NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `season` INTEGER NOT NULL, `added` TEXT NOT NULL, `container_extension` TEXT NOT NULL, `custom_sid` TEXT NOT NULL, `direct_source` TEXT NOT NULL, `episode_num` INTEGER NOT NULL, `info` TEXT NOT NULL)");
        // The master table holds the schema's identity hash. CREATE IF NOT EXISTS plus INSERT OR
        // REPLACE on a fixed row id mean that a rerun, such as after dropAllTables (which leaves
        // this table in place), overwrites the single row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the two strings passed to RoomOpenHelper below; on open Room
        // compares the stored value with them and refuses a file whose hash matches neither.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf0319f6e4b2e5456b7281becc847fda')");
      }

      // Room calls this when it falls back to a destructive migration: the eight tables are
      // dropped with all their rows, each registered callback is told, and Room then calls
      // createAllTables to rebuild them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `XtreamAccount`");
        _db.execSQL("DROP TABLE IF EXISTS `XtreamLiveStream`");
        _db.execSQL("DROP TABLE IF EXISTS `XtreamMovie`");
        _db.execSQL("DROP TABLE IF EXISTS `XtreamSerie`");
        _db.execSQL("DROP TABLE IF EXISTS `XtreamSeason`");
        _db.execSQL("DROP TABLE IF EXISTS `EpisodeItem`");
        // mCallbacks holds the callbacks given to Room's builder, and the null check covers a
        // builder with none; each callback gets onDestructiveMigration after the drops, in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a brand-new file, after createAllTables, so each callback already sees every
      // table.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create, migration and identity check. The open database is
      // stored and change tracking is set up before the callbacks run, so the tracker is ready
      // before any callback touches the database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, this drops the triggers Room keeps for FTS content sync; none of
      // the tables created here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after the migrated schema has passed onValidateSchema and before the new identity
      // hash is written; nothing extra is needed here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Runs after a migration and on a file without room_master_table: every table must have the
       * columns above (name, type affinity, NOT NULL, primary key), or opening fails.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are the name, the declared type, NOT NULL, the position in the primary
        // key (1 for the single key column, 0 for the rest), the default value (none) and where
        // the expectation came from.
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("streamURL", new TableInfo.Column("streamURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("logoURL", new TableInfo.Column("logoURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("groupTitle", new TableInfo.Column("groupTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("dlnaExtras", new TableInfo.Column("dlnaExtras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("plugin", new TableInfo.Column("plugin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign keys and indices are both empty, matching CREATE statements that
        // declare neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        // TableInfo.read inspects the live table in the file; a table that is missing altogether
        // reads back with no columns and so never equals the expected info.
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        // Example: if a file declared channels.duration without NOT NULL, the found column has
        // notNull false against the expected true, so the objects differ. The result is then
        // false, with a message giving the table, its entity class and both dumps. The checks stop
        // at the first bad table, in the order channels, files, then the Xtream tables.
        if (! _infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "channels(com.lanvatec.iptv.data.entities.ChannelItem).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // Every column of files is NOT NULL, so title, path, insertedOn and lastModified can never
        // be stored as null.
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(6);
        _columnsFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("insertedOn", new TableInfo.Column("insertedOn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("lastModified", new TableInfo.Column("lastModified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(_db, "files");
        if (! _infoFiles.equals(_existingFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "files(com.lanvatec.iptv.data.entities.IpTvFile).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // id, name, username, password, url and isDataLoaded must be non-null; port, status,
        // created_at and exp_date may be null.
        final HashMap<String, TableInfo.Column> _columnsXtreamAccount = new HashMap<String, TableInfo.Column>(10);
        _columnsXtreamAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("port", new TableInfo.Column("port", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("exp_date", new TableInfo.Column("exp_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamAccount.put("isDataLoaded", new TableInfo.Column("isDataLoaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXtreamAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXtreamAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXtreamAccount = new TableInfo("XtreamAccount", _columnsXtreamAccount, _foreignKeysXtreamAccount, _indicesXtreamAccount);
        final TableInfo _existingXtreamAccount = TableInfo.read(_db, "XtreamAccount");
        if (! _infoXtreamAccount.equals(_existingXtreamAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "XtreamAccount(com.lanvatec.iptv.xtream.data.model.XtreamAccount).\n"
                  + " Expected:\n" + _infoXtreamAccount + "\n"
                  + " Found:\n" + _existingXtreamAccount);
        }
        // Fourteen columns, the most of any table here; only id, accountId, stream_id and the two
        // tv_archive columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsXtreamLiveStream = new HashMap<String, TableInfo.Column>(14);
        _columnsXtreamLiveStream.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("custom_sid", new TableInfo.Column("custom_sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("direct_source", new TableInfo.Column("direct_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("epg_channel_id", new TableInfo.Column("epg_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("is_adult", new TableInfo.Column("is_adult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("stream_icon", new TableInfo.Column("stream_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("stream_type", new TableInfo.Column("stream_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("tv_archive", new TableInfo.Column("tv_archive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamLiveStream.put("tv_archive_duration", new TableInfo.Column("tv_archive_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXtreamLiveStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXtreamLiveStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXtreamLiveStream = new TableInfo("XtreamLiveStream", _columnsXtreamLiveStream, _foreignKeysXtreamLiveStream, _indicesXtreamLiveStream);
        final TableInfo _existingXtreamLiveStream = TableInfo.read(_db, "XtreamLiveStream");
        if (! _infoXtreamLiveStream.equals(_existingXtreamLiveStream)) {
          return new RoomOpenHelper.ValidationResult(false, "XtreamLiveStream(com.lanvatec.iptv.xtream.data.model.XtreamLiveStream).\n"
                  + " Expected:\n" + _infoXtreamLiveStream + "\n"
                  + " Found:\n" + _existingXtreamLiveStream);
        }
        // rating_5based is the only REAL column here. Types are compared by affinity, so a file
        // declaring it as DOUBLE or FLOAT would still match.
        final HashMap<String, TableInfo.Column> _columnsXtreamMovie = new HashMap<String, TableInfo.Column>(10);
        _columnsXtreamMovie.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("stream_type", new TableInfo.Column("stream_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("container_extension", new TableInfo.Column("container_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("rating_5based", new TableInfo.Column("rating_5based", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamMovie.put("stream_icon", new TableInfo.Column("stream_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXtreamMovie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXtreamMovie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXtreamMovie = new TableInfo("XtreamMovie", _columnsXtreamMovie, _foreignKeysXtreamMovie, _indicesXtreamMovie);
        final TableInfo _existingXtreamMovie = TableInfo.read(_db, "XtreamMovie");
        if (! _infoXtreamMovie.equals(_existingXtreamMovie)) {
          return new RoomOpenHelper.ValidationResult(false, "XtreamMovie(com.lanvatec.iptv.xtream.data.model.XtreamMovie).\n"
                  + " Expected:\n" + _infoXtreamMovie + "\n"
                  + " Found:\n" + _existingXtreamMovie);
        }
        // Apart from id, only accountId, series_id and dataLoaded are NOT NULL; rating is TEXT
        // while rating_5based is REAL.
        final HashMap<String, TableInfo.Column> _columnsXtreamSerie = new HashMap<String, TableInfo.Column>(13);
        _columnsXtreamSerie.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("last_modified", new TableInfo.Column("last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("rating_5based", new TableInfo.Column("rating_5based", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("youtube_trailer", new TableInfo.Column("youtube_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSerie.put("dataLoaded", new TableInfo.Column("dataLoaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXtreamSerie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXtreamSerie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXtreamSerie = new TableInfo("XtreamSerie", _columnsXtreamSerie, _foreignKeysXtreamSerie, _indicesXtreamSerie);
        final TableInfo _existingXtreamSerie = TableInfo.read(_db, "XtreamSerie");
        if (! _infoXtreamSerie.equals(_existingXtreamSerie)) {
          return new RoomOpenHelper.ValidationResult(false, "XtreamSerie(com.lanvatec.iptv.xtream.data.model.XtreamSerie).\n"
                  + " Expected:\n" + _infoXtreamSerie + "\n"
                  + " Found:\n" + _existingXtreamSerie);
        }
        // seasonId, not id, takes primary-key position 1 here; id is checked as a NOT NULL column
        // at position 0.
        final HashMap<String, TableInfo.Column> _columnsXtreamSeason = new HashMap<String, TableInfo.Column>(10);
        _columnsXtreamSeason.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("serieId", new TableInfo.Column("serieId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("air_date", new TableInfo.Column("air_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("cover_big", new TableInfo.Column("cover_big", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("episode_count", new TableInfo.Column("episode_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("overview", new TableInfo.Column("overview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXtreamSeason.put("season_number", new TableInfo.Column("season_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXtreamSeason = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXtreamSeason = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXtreamSeason = new TableInfo("XtreamSeason", _columnsXtreamSeason, _foreignKeysXtreamSeason, _indicesXtreamSeason);
        final TableInfo _existingXtreamSeason = TableInfo.read(_db, "XtreamSeason");
        if (! _infoXtreamSeason.equals(_existingXtreamSeason)) {
          return new RoomOpenHelper.ValidationResult(false, "XtreamSeason(com.lanvatec.iptv.xtream.data.model.XtreamSeason).\n"
                  + " Expected:\n" + _infoXtreamSeason + "\n"
                  + " Found:\n" + _existingXtreamSeason);
        }
        // dbid is the key column and id is expected as TEXT, so a file whose id column is INTEGER
        // fails this check even though the name matches.
        final HashMap<String, TableInfo.Column> _columnsEpisodeItem = new HashMap<String, TableInfo.Column>(11);
        _columnsEpisodeItem.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("added", new TableInfo.Column("added", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("container_extension", new TableInfo.Column("container_extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("custom_sid", new TableInfo.Column("custom_sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("direct_source", new TableInfo.Column("direct_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("episode_num", new TableInfo.Column("episode_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItem.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeItem = new TableInfo("EpisodeItem", _columnsEpisodeItem, _foreignKeysEpisodeItem, _indicesEpisodeItem);
        final TableInfo _existingEpisodeItem = TableInfo.read(_db, "EpisodeItem");
        if (! _infoEpisodeItem.equals(_existingEpisodeItem)) {
          return new RoomOpenHelper.ValidationResult(false, "EpisodeItem(com.lanvatec.iptv.xtream.data.model.EpisodeItem).\n"
                  + " Expected:\n" + _infoEpisodeItem + "\n"
                  + " Found:\n" + _existingEpisodeItem);
        }
        // Reached only when all eight tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cf0319f6e4b2e5456b7281becc847fda", "cf0319f6e4b2e5456b7281becc847fda");
    // The helper is configured for the file name from Room's configuration, with the
    // RoomOpenHelper callback above handling create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the actual helper; the file is opened, and the callbacks run,
    // when Room first asks the helper for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers are notified only about the eight tables named here; both maps are empty because
  // there is no FTS table with shadow tables and no view.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels","files","XtreamAccount","XtreamLiveStream","XtreamMovie","XtreamSerie","XtreamSeason","EpisodeItem");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries, and
    // does so before touching anything.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs run in one transaction: if any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // DELETE FROM does not reset AUTOINCREMENT counters: if channels held ids up to 50, the next
      // channel inserted after clearing still gets 51.
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `XtreamAccount`");
      _db.execSQL("DELETE FROM `XtreamLiveStream`");
      _db.execSQL("DELETE FROM `XtreamMovie`");
      _db.execSQL("DELETE FROM `XtreamSerie`");
      _db.execSQL("DELETE FROM `XtreamSeason`");
      _db.execSQL("DELETE FROM `EpisodeItem`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not the deletes succeeded, so the checkpoint below is
      // attempted even after a rollback.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file, which VACUUM then
      // shrinks.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When the caller already had one open,
      // endTransaction above closed only the nested level, so the file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converter classes DbDao_Impl needs, keyed by the DAO, so that converters
  // handed to the builder can be checked against them when the database starts.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DbDao.class, DbDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty because the schema declares no auto migrations, so there are no specs for Room to
  // instantiate.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no auto migrations, a version change is handled only by migrations passed to the
    // builder or by a destructive fallback.
    return Arrays.asList();
  }

  // Double-checked locking: the unlocked read serves every call after the first. If two threads
  // arrive while the DAO is still null, the second waits on the lock, finds the DAO already built,
  // and both get the same DbDao_Impl.
  @Override
  public DbDao dao() {
    if (_dbDao != null) {
      return _dbDao;
    } else {
      synchronized(this) {
        if(_dbDao == null) {
          _dbDao = new DbDao_Impl(this);
        }
        return _dbDao;
      }
    }
  }
}
