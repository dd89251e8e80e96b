/*
 * Stores and loads the IPTV catalogue of accounts, live streams, movies, series, seasons and
 * episodes in one RoomDatabase. Each write goes through an adapter or shared statement built in
 * the constructor: its createQuery gives the SQL and its bind copies entity fields to numbered
 * parameters in column order. The public methods run these through CoroutinesRoom.execute, so
 * callers suspend until the work is done. Reads acquire a RoomSQLiteQuery, bind the filter value
 * and map the cursor with a private __convert method, and the paged reads hand the same converters
 * to a LimitOffsetDataSource for every page. The parameter order in each bind and the argument
 * order in each converter have to stay in step with the column lists and the entity constructors.
 */
package com.lanvatec.iptv.xtream.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvatec.iptv.xtream.data.model.EpisodeInfo;
import com.lanvatec.iptv.xtream.data.model.EpisodeItem;
import com.lanvatec.iptv.xtream.data.model.XtreamAccount;
import com.lanvatec.iptv.xtream.data.model.XtreamLiveStream;
import com.lanvatec.iptv.xtream.data.model.XtreamMovie;
import com.lanvatec.iptv.xtream.data.model.XtreamSeason;
import com.lanvatec.iptv.xtream.data.model.XtreamSerie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the tables of XtreamDb. The @Query texts in XtreamDao name tables and columns that
 * no schema has; the SQL here does what each method means against the real tables: lives, movies
 * and series by `accountId`, seasons by `serieId`, episodes by `seasonId`, a series' loaded flag by
 * its `series_id`, an account by its `id`. Writes run in a transaction; PagingSources page with
 * LIMIT/OFFSET and re-query when their table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class XtreamDao_Impl implements XtreamDao {
  // The one database that every adapter, shared statement and query below runs against;
  // transactions begin and end on it.
  private final RoomDatabase __db;

  // Each insertion adapter keeps one compiled INSERT and reuses it while it is free, so the SQL
  // from createQuery is compiled once per adapter rather than once per call.
  private final EntityInsertionAdapter<XtreamLiveStream> __insertionAdapterOfXtreamLiveStream;

  private final EntityInsertionAdapter<XtreamMovie> __insertionAdapterOfXtreamMovie;

  private final EntityInsertionAdapter<XtreamAccount> __insertionAdapterOfXtreamAccount;

  private final EntityInsertionAdapter<XtreamSerie> __insertionAdapterOfXtreamSerie;

  private final EntityInsertionAdapter<XtreamSeason> __insertionAdapterOfXtreamSeason;

  private final EntityInsertionAdapter<EpisodeItem> __insertionAdapterOfEpisodeItem;

  // Writes every account column and matches the row by the id of the object passed in; only update
  // uses it.
  private final EntityDeletionOrUpdateAdapter<XtreamAccount> __updateAdapterOfXtreamAccount;

  // Acquired and released around each setSerieDataLoaded call. Parameter 1 is the flag and
  // parameter 2 the series_id.
  private final SharedSQLiteStatement __preparedStmtOfSetSerieDataLoaded;

  // Only wires up the adapters and the statement. No SQL is compiled until an adapter first
  // acquires its statement, which calls createQuery.
  public XtreamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Every insert is INSERT OR IGNORE (a skipped row returns -1), and nullif(?, 0) lets SQLite
    // assign the key of a row whose key is still 0.
    this.__insertionAdapterOfXtreamLiveStream = new EntityInsertionAdapter<XtreamLiveStream>(__db) {
      @Override
      public String createQuery() {
        // Fourteen columns, bound as parameters 1 to 14 in this order by bind below; a new column
        // has to be added to both places.
        return "INSERT OR IGNORE INTO `XtreamLiveStream` (`id`,`accountId`,`name`,`added`,`category_id`,`custom_sid`,`direct_source`,`epg_channel_id`,`is_adult`,`stream_icon`,`stream_id`,`stream_type`,`tv_archive`,`tv_archive_duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XtreamLiveStream value) {
        // Example: a stream built with id 0 binds 0, nullif turns that into NULL and SQLite
        // assigns the next key. A stream with id 12 keeps 12, and if a row with key 12 already
        // exists the new row is not stored.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAdded() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdded());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory_id());
        }
        if (value.getCustom_sid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCustom_sid());
        }
        if (value.getDirect_source() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDirect_source());
        }
        if (value.getEpg_channel_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEpg_channel_id());
        }
        // is_adult is a nullable String read through is_adult() and stored as text, not as a 0/1
        // flag.
        if (value.is_adult() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.is_adult());
        }
        if (value.getStream_icon() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStream_icon());
        }
        // stream_id sits between the text columns, and its index must stay 11 to match the column
        // list.
        stmt.bindLong(11, value.getStream_id());
        if (value.getStream_type() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStream_type());
        }
        // tv_archive and tv_archive_duration are plain ints, so these two columns are never bound
        // to NULL.
        stmt.bindLong(13, value.getTv_archive());
        stmt.bindLong(14, value.getTv_archive_duration());
      }
    };
    this.__insertionAdapterOfXtreamMovie = new EntityInsertionAdapter<XtreamMovie>(__db) {
      @Override
      public String createQuery() {
        // Movies use the same scheme, but their column list has a different order. Only the index
        // used in bind ties each value to its column.
        return "INSERT OR IGNORE INTO `XtreamMovie` (`id`,`accountId`,`name`,`stream_id`,`stream_type`,`added`,`category_id`,`container_extension`,`rating_5based`,`stream_icon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XtreamMovie value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // For movies stream_id is parameter 4, right after name; a live stream binds it at 11.
        stmt.bindLong(4, value.getStream_id());
        if (value.getStream_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStream_type());
        }
        if (value.getAdded() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAdded());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_id());
        }
        if (value.getContainer_extension() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContainer_extension());
        }
        // rating_5based is a nullable Double bound as REAL, so a missing rating is stored as NULL
        // rather than 0.0.
        if (value.getRating_5based() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getRating_5based());
        }
        if (value.getStream_icon() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStream_icon());
        }
      }
    };
    this.__insertionAdapterOfXtreamAccount = new EntityInsertionAdapter<XtreamAccount>(__db) {
      @Override
      public String createQuery() {
        // Account insert with ten columns. port is a String here and is bound as text like the
        // other connection fields.
        return "INSERT OR IGNORE INTO `XtreamAccount` (`id`,`name`,`username`,`password`,`url`,`port`,`status`,`created_at`,`exp_date`,`isDataLoaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XtreamAccount value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getPort() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPort());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_at());
        }
        if (value.getExp_date() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExp_date());
        }
        // SQLite has no boolean type: true binds 1 and false binds 0. __convertXtreamAccount turns
        // any nonzero value back into true.
        final int _tmp10;
        _tmp10 = value.isDataLoaded() ? 1 : 0;
        stmt.bindLong(10, _tmp10);
      }
    };
    this.__insertionAdapterOfXtreamSerie = new EntityInsertionAdapter<XtreamSerie>(__db) {
      @Override
      public String createQuery() {
        // id is the row key and goes through nullif. series_id is bound as given at parameter 7,
        // and it is the value that setSerieDataLoaded and isSerieDataLoaded match on.
        return "INSERT OR IGNORE INTO `XtreamSerie` (`id`,`accountId`,`name`,`cover`,`category_id`,`last_modified`,`series_id`,`plot`,`rating`,`rating_5based`,`releaseDate`,`youtube_trailer`,`dataLoaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XtreamSerie value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory_id());
        }
        if (value.getLast_modified() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLast_modified());
        }
        stmt.bindLong(7, value.getSeries_id());
        if (value.getPlot() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlot());
        }
        if (value.getRating() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRating());
        }
        if (value.getRating_5based() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getRating_5based());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReleaseDate());
        }
        if (value.getYoutube_trailer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getYoutube_trailer());
        }
        // dataLoaded stores whatever the series object carries as 1 or 0. setSerieDataLoaded can
        // change it afterwards without rewriting the row.
        final int _tmp13;
        _tmp13 = value.getDataLoaded() ? 1 : 0;
        stmt.bindLong(13, _tmp13);
      }
    };
    this.__insertionAdapterOfXtreamSeason = new EntityInsertionAdapter<XtreamSeason>(__db) {
      @Override
      public String createQuery() {
        // Here the key is seasonId, the first column, so a season built with seasonId 0 gets its
        // key from SQLite. id is an ordinary column, bound at 7 exactly as given.
        return "INSERT OR IGNORE INTO `XtreamSeason` (`seasonId`,`serieId`,`air_date`,`cover`,`cover_big`,`episode_count`,`id`,`name`,`overview`,`season_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XtreamSeason value) {
        stmt.bindLong(1, value.getSeasonId());
        // serieId ties the season to a series and is the column getSeasonsIds filters on.
        stmt.bindLong(2, value.getSerieId());
        if (value.getAir_date() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAir_date());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getCover_big() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover_big());
        }
        // episode_count, and season_number at 10, are ints and bind without a null check.
        stmt.bindLong(6, value.getEpisode_count());
        stmt.bindLong(7, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getOverview() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOverview());
        }
        stmt.bindLong(10, value.getSeason_number());
      }
    };
    this.__insertionAdapterOfEpisodeItem = new EntityInsertionAdapter<EpisodeItem>(__db) {
      @Override
      public String createQuery() {
        // Episodes are keyed by dbid, and a dbid of 0 leaves the key to SQLite. id is a separate
        // nullable text column and plays no part in the key.
        return "INSERT OR IGNORE INTO `EpisodeItem` (`dbid`,`seasonId`,`id`,`title`,`season`,`added`,`container_extension`,`custom_sid`,`direct_source`,`episode_num`,`info`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeItem value) {
        // info is stored as JSON text through the converter registered on XtreamDb.
        stmt.bindLong(1, value.getDbid());
        // seasonId links the episode to a season row, and getSeasonEpisodes filters on this value.
        stmt.bindLong(2, value.getSeasonId());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // season is a plain int column, separate from the seasonId link.
        stmt.bindLong(5, value.getSeason());
        if (value.getAdded() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAdded());
        }
        if (value.getContainer_extension() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContainer_extension());
        }
        if (value.getCustom_sid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustom_sid());
        }
        if (value.getDirect_source() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirect_source());
        }
        stmt.bindLong(10, value.getEpisode_num());
        // When the converter returns null, the column is stored as NULL. A NULL column is later
        // passed back to stringToEpisodeInfo as null.
        final String _tmp11 = XtreamTypeConverter.INSTANCE.episodeInfoToString(value.getInfo());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
      }
    };
    this.__updateAdapterOfXtreamAccount = new EntityDeletionOrUpdateAdapter<XtreamAccount>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched, so a row keeps its id. When no row has that id nothing
        // changes and there is no error. OR ABORT undoes just this statement and throws on a
        // constraint violation.
        return "UPDATE OR ABORT `XtreamAccount` SET `id` = ?,`name` = ?,`username` = ?,`password` = ?,`url` = ?,`port` = ?,`status` = ?,`created_at` = ?,`exp_date` = ?,`isDataLoaded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XtreamAccount value) {
        // Parameters 1 to 10 mirror the account insert's bind; only parameter 11 is extra.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getPort() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPort());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_at());
        }
        if (value.getExp_date() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExp_date());
        }
        final int _tmp10;
        _tmp10 = value.isDataLoaded() ? 1 : 0;
        stmt.bindLong(10, _tmp10);
        // Parameter 11 feeds the WHERE clause. For an account with id 3 this becomes UPDATE ...
        // WHERE id = 3.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfSetSerieDataLoaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches series_id, not the row key id, so every stored row with that series_id is
        // updated.
        final String _query = "UPDATE XtreamSerie SET dataLoaded = ? WHERE series_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final XtreamLiveStream liveStream, Continuation<? super Long> arg1) {
    // With inTransaction true, CoroutinesRoom.execute runs the Callable for a write, and the
    // caller suspends until it returns. The Long result is the value from insertAndReturnId.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The steps are beginTransaction, the work, setTransactionSuccessful, then endTransaction
        // in finally. If the insert throws, the success mark is skipped and endTransaction rolls
        // the work back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfXtreamLiveStream.insertAndReturnId(liveStream);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final XtreamMovie movie, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses insert rather than insertAndReturnId, so the caller does not learn whether the
          // movie was stored or ignored.
          __insertionAdapterOfXtreamMovie.insert(movie);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns a Long like the live-stream and season inserts, so a caller gets the value from
  // insertAndReturnId straight away. The movie, series and episode inserts return Unit.
  @Override
  public Object insert(final XtreamAccount account, Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfXtreamAccount.insertAndReturnId(account);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final XtreamAccount account, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, which is dropped here. An account whose id
          // is not stored is a silent no-op.
          __updateAdapterOfXtreamAccount.handle(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final XtreamSerie serie, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with movies, whether the row was stored or ignored is not reported.
          __insertionAdapterOfXtreamSerie.insert(serie);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns the value from insertAndReturnId for the season, like the account insert.
  @Override
  public Object insert(final XtreamSeason season, Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfXtreamSeason.insertAndReturnId(season);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final EpisodeItem item, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binding an EpisodeItem also runs the info converter inside this transaction, so an
          // exception from the converter rolls back the insert.
          __insertionAdapterOfEpisodeItem.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object setSerieDataLoaded(final int seriesId, final boolean loaded,
      Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement, or a new one while that one is in use. Every
        // acquire must be paired with a release, which is why release sits in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSerieDataLoaded.acquire();
        int _argIndex = 1;
        // Example: loaded true and seriesId 42 bind 1 and 42, which gives UPDATE XtreamSerie SET
        // dataLoaded = 1 WHERE series_id = 42.
        final int _tmp = loaded ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, seriesId);
        // The bindings are done before the transaction begins; only executeUpdateDelete runs
        // inside it.
        __db.beginTransaction();
        try {
          // Returns the number of rows updated, which is ignored here. Zero matches is not an
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the statement goes back whether the update succeeded
          // or threw.
          __preparedStmtOfSetSerieDataLoaded.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * The account with this id, or null when there is none.
   */
  @Override
  public Object getAccountById(final int accountId, Continuation<? super XtreamAccount> arg1) {
    // Reads pass inTransaction false. The SQL and its binding are set up on the caller's thread,
    // and the query itself runs inside the Callable.
    final String _sql = "SELECT * FROM XtreamAccount WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, accountId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<XtreamAccount>() {
      @Override
      public XtreamAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<XtreamAccount> _rows = __convertXtreamAccount(_cursor);
          // Only the first row is returned, and the result is null when the id matches nothing.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          // close and release run even when conversion throws. After release the pooled
          // RoomSQLiteQuery may be handed out again, so _statement must not be touched afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public PagingSource<Integer, XtreamAccount> getAllAccounts() {
    // The statement is acquired once here and held by the factory, so every page this source loads
    // reuses its SQL and its bindings.
    final String _sql = "SELECT * FROM XtreamAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // asPagingSourceFactory().invoke() yields a single PagingSource. An invalidated PagingSource
    // cannot be reused, so a Pager's factory has to call this method again for each new source.
    return new DataSource.Factory<Integer, XtreamAccount>() {
      @Override
      public LimitOffsetDataSource<XtreamAccount> create() {
        return new LimitOffsetDataSource<XtreamAccount>(__db, _statement, false, false, "XtreamAccount") {
          @Override
          protected List<XtreamAccount> convertRows(Cursor cursor) {
            // Each page's cursor is mapped with the same converter that the one-shot account read
            // uses.
            return __convertXtreamAccount(cursor);
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * A null account id binds NULL, which matches no row, so the list comes back empty.
   */
  @Override
  public Object getChannelsByAccount(final Integer xtreamAccounId,
      Continuation<? super List<XtreamLiveStream>> arg1) {
    // Returns the whole list in one query, unlike the paged getLivesByAccount over the same table.
    // Without ORDER BY, the rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM XtreamLiveStream WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (xtreamAccounId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, xtreamAccounId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<XtreamLiveStream>>() {
      @Override
      public List<XtreamLiveStream> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __convertXtreamLiveStream(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Paged counterpart of getMoviesByAccountAsList. id is a primitive int, so there is no NULL
  // branch.
  @Override
  public PagingSource<Integer, XtreamMovie> getMoviesByAccount(final int id) {
    final String _sql = "SELECT * FROM XtreamMovie WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return new DataSource.Factory<Integer, XtreamMovie>() {
      @Override
      public LimitOffsetDataSource<XtreamMovie> create() {
        return new LimitOffsetDataSource<XtreamMovie>(__db, _statement, false, false, "XtreamMovie") {
          @Override
          protected List<XtreamMovie> convertRows(Cursor cursor) {
            return __convertXtreamMovie(cursor);
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Same query as getMoviesByAccount, but every row at once. A null id binds NULL, which equals
  // nothing, so the list comes back empty.
  @Override
  public Object getMoviesByAccountAsList(final Integer xtreamAccounId,
      Continuation<? super List<XtreamMovie>> arg1) {
    final String _sql = "SELECT * FROM XtreamMovie WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (xtreamAccounId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, xtreamAccounId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<XtreamMovie>>() {
      @Override
      public List<XtreamMovie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __convertXtreamMovie(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public PagingSource<Integer, XtreamSerie> getSeriesByAccount(final int id) {
    // Series of one account, paged. Each row carries its dataLoaded flag, which
    // __convertXtreamSerie reads back.
    final String _sql = "SELECT * FROM XtreamSerie WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return new DataSource.Factory<Integer, XtreamSerie>() {
      @Override
      public LimitOffsetDataSource<XtreamSerie> create() {
        return new LimitOffsetDataSource<XtreamSerie>(__db, _statement, false, false, "XtreamSerie") {
          @Override
          protected List<XtreamSerie> convertRows(Cursor cursor) {
            return __convertXtreamSerie(cursor);
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public PagingSource<Integer, XtreamLiveStream> getLivesByAccount(final int id) {
    // The same rows as getChannelsByAccount, delivered page by page; the id here cannot be null.
    final String _sql = "SELECT * FROM XtreamLiveStream WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return new DataSource.Factory<Integer, XtreamLiveStream>() {
      @Override
      public LimitOffsetDataSource<XtreamLiveStream> create() {
        return new LimitOffsetDataSource<XtreamLiveStream>(__db, _statement, false, false, "XtreamLiveStream") {
          @Override
          protected List<XtreamLiveStream> convertRows(Cursor cursor) {
            return __convertXtreamLiveStream(cursor);
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Keys of the seasons stored for one series (the serieId given to insertSeasons).
   */
  @Override
  public Object getSeasonsIds(final int id, Continuation<? super List<Integer>> arg1) {
    final String _sql = "SELECT seasonId FROM XtreamSeason WHERE serieId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Only one column is selected, so index 0 is seasonId. A series with no seasons gives
            // an empty list.
            _result.add(_cursor.getInt(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public PagingSource<Integer, EpisodeItem> getSeasonEpisodes(final int season) {
    // Filters on the season's key seasonId, not on the episode's season number. For example, the
    // episodes of the season stored with seasonId 15 come from getSeasonEpisodes(15).
    final String _sql = "SELECT * FROM EpisodeItem WHERE seasonId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, season);
    return new DataSource.Factory<Integer, EpisodeItem>() {
      @Override
      public LimitOffsetDataSource<EpisodeItem> create() {
        return new LimitOffsetDataSource<EpisodeItem>(__db, _statement, false, false, "EpisodeItem") {
          @Override
          protected List<EpisodeItem> convertRows(Cursor cursor) {
            return __convertEpisodeItem(cursor);
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * The flag setSerieDataLoaded writes; false when no series has this series_id.
   */
  @Override
  public Object isSerieDataLoaded(final int serieId, Continuation<? super Boolean> arg1) {
    final String _sql = "SELECT dataLoaded FROM XtreamSerie WHERE series_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, serieId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst is false when no row matches, so the result is false. Otherwise only the
          // first row counts, and any nonzero value means true.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * XtreamTypeConverter is a plain (not provided) converter, so nothing has to be handed in.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Column indexes are looked up by name once, before the loop, so the column order of SELECT *
  // does not matter. getColumnIndexOrThrow throws if the cursor lacks any of these columns, so
  // every query passed here must return all of them.
  private List<XtreamAccount> __convertXtreamAccount(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(cursor, "port");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
    final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(cursor, "exp_date");
    final int _cursorIndexOfIsDataLoaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDataLoaded");
    // Sized from getCount. The loop reads every row from the cursor's current position to the end.
    final List<XtreamAccount> _result = new ArrayList<XtreamAccount>(cursor.getCount());
    while(cursor.moveToNext()) {
      final int _tmpId = cursor.getInt(_cursorIndexOfId);
      final String _tmpName;
      // A NULL text column becomes null explicitly, and the nullable fields of the entity carry it
      // through.
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      final String _tmpUsername;
      if (cursor.isNull(_cursorIndexOfUsername)) {
        _tmpUsername = null;
      } else {
        _tmpUsername = cursor.getString(_cursorIndexOfUsername);
      }
      final String _tmpPassword;
      if (cursor.isNull(_cursorIndexOfPassword)) {
        _tmpPassword = null;
      } else {
        _tmpPassword = cursor.getString(_cursorIndexOfPassword);
      }
      final String _tmpUrl;
      if (cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      }
      final String _tmpPort;
      if (cursor.isNull(_cursorIndexOfPort)) {
        _tmpPort = null;
      } else {
        _tmpPort = cursor.getString(_cursorIndexOfPort);
      }
      final String _tmpStatus;
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      }
      final String _tmpCreatedAt;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
      }
      final String _tmpExpDate;
      if (cursor.isNull(_cursorIndexOfExpDate)) {
        _tmpExpDate = null;
      } else {
        _tmpExpDate = cursor.getString(_cursorIndexOfExpDate);
      }
      // A stored 1 reads back as true and 0 as false; any other nonzero value also reads as true.
      final boolean _tmpIsDataLoaded = cursor.getInt(_cursorIndexOfIsDataLoaded) != 0;
      // The argument order must match the XtreamAccount constructor. Swapping two String columns
      // here would still compile but put values into the wrong fields.
      _result.add(new XtreamAccount(_tmpId,_tmpName,_tmpUsername,_tmpPassword,_tmpUrl,_tmpPort,_tmpStatus,_tmpCreatedAt,_tmpExpDate,_tmpIsDataLoaded));
    }
    return _result;
  }

  // Same pattern as __convertXtreamAccount, for live streams. Shared by getChannelsByAccount and
  // the paged getLivesByAccount.
  private List<XtreamLiveStream> __convertXtreamLiveStream(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(cursor, "added");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
    final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(cursor, "custom_sid");
    final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(cursor, "direct_source");
    final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "epg_channel_id");
    final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(cursor, "is_adult");
    final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(cursor, "stream_icon");
    final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "stream_id");
    final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(cursor, "stream_type");
    final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(cursor, "tv_archive");
    final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(cursor, "tv_archive_duration");
    final List<XtreamLiveStream> _result = new ArrayList<XtreamLiveStream>(cursor.getCount());
    while(cursor.moveToNext()) {
      // id, accountId, stream_id, tv_archive and tv_archive_duration are read with getInt without
      // a null check, matching the unconditional binds in the insert.
      final int _tmpId = cursor.getInt(_cursorIndexOfId);
      final int _tmpAccountId = cursor.getInt(_cursorIndexOfAccountId);
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      final String _tmpAdded;
      if (cursor.isNull(_cursorIndexOfAdded)) {
        _tmpAdded = null;
      } else {
        _tmpAdded = cursor.getString(_cursorIndexOfAdded);
      }
      final String _tmpCategoryId;
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpCategoryId = null;
      } else {
        _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
      }
      final String _tmpCustomSid;
      if (cursor.isNull(_cursorIndexOfCustomSid)) {
        _tmpCustomSid = null;
      } else {
        _tmpCustomSid = cursor.getString(_cursorIndexOfCustomSid);
      }
      final String _tmpDirectSource;
      if (cursor.isNull(_cursorIndexOfDirectSource)) {
        _tmpDirectSource = null;
      } else {
        _tmpDirectSource = cursor.getString(_cursorIndexOfDirectSource);
      }
      final String _tmpEpgChannelId;
      if (cursor.isNull(_cursorIndexOfEpgChannelId)) {
        _tmpEpgChannelId = null;
      } else {
        _tmpEpgChannelId = cursor.getString(_cursorIndexOfEpgChannelId);
      }
      final String _tmpIsAdult;
      if (cursor.isNull(_cursorIndexOfIsAdult)) {
        _tmpIsAdult = null;
      } else {
        _tmpIsAdult = cursor.getString(_cursorIndexOfIsAdult);
      }
      final String _tmpStreamIcon;
      if (cursor.isNull(_cursorIndexOfStreamIcon)) {
        _tmpStreamIcon = null;
      } else {
        _tmpStreamIcon = cursor.getString(_cursorIndexOfStreamIcon);
      }
      final int _tmpStreamId = cursor.getInt(_cursorIndexOfStreamId);
      final String _tmpStreamType;
      if (cursor.isNull(_cursorIndexOfStreamType)) {
        _tmpStreamType = null;
      } else {
        _tmpStreamType = cursor.getString(_cursorIndexOfStreamType);
      }
      final int _tmpTvArchive = cursor.getInt(_cursorIndexOfTvArchive);
      final int _tmpTvArchiveDuration = cursor.getInt(_cursorIndexOfTvArchiveDuration);
      // The argument order follows the INSERT column list of the live-stream adapter one for one,
      // so both depend on the XtreamLiveStream constructor order.
      _result.add(new XtreamLiveStream(_tmpId,_tmpAccountId,_tmpName,_tmpAdded,_tmpCategoryId,_tmpCustomSid,_tmpDirectSource,_tmpEpgChannelId,_tmpIsAdult,_tmpStreamIcon,_tmpStreamId,_tmpStreamType,_tmpTvArchive,_tmpTvArchiveDuration));
    }
    return _result;
  }

  // Used by both movie reads. rating_5based is the only nullable column here that is not text.
  private List<XtreamMovie> __convertXtreamMovie(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "stream_id");
    final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(cursor, "stream_type");
    final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(cursor, "added");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
    final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(cursor, "container_extension");
    final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(cursor, "rating_5based");
    final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(cursor, "stream_icon");
    final List<XtreamMovie> _result = new ArrayList<XtreamMovie>(cursor.getCount());
    while(cursor.moveToNext()) {
      final int _tmpId = cursor.getInt(_cursorIndexOfId);
      final int _tmpAccountId = cursor.getInt(_cursorIndexOfAccountId);
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      final int _tmpStreamId = cursor.getInt(_cursorIndexOfStreamId);
      final String _tmpStreamType;
      if (cursor.isNull(_cursorIndexOfStreamType)) {
        _tmpStreamType = null;
      } else {
        _tmpStreamType = cursor.getString(_cursorIndexOfStreamType);
      }
      final String _tmpAdded;
      if (cursor.isNull(_cursorIndexOfAdded)) {
        _tmpAdded = null;
      } else {
        _tmpAdded = cursor.getString(_cursorIndexOfAdded);
      }
      final String _tmpCategoryId;
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpCategoryId = null;
      } else {
        _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
      }
      final String _tmpContainerExtension;
      if (cursor.isNull(_cursorIndexOfContainerExtension)) {
        _tmpContainerExtension = null;
      } else {
        _tmpContainerExtension = cursor.getString(_cursorIndexOfContainerExtension);
      }
      // A boxed Double keeps a missing rating null: NULL gives null, and a stored 4.5 gives 4.5.
      final Double _tmpRating5based;
      if (cursor.isNull(_cursorIndexOfRating5based)) {
        _tmpRating5based = null;
      } else {
        _tmpRating5based = cursor.getDouble(_cursorIndexOfRating5based);
      }
      final String _tmpStreamIcon;
      if (cursor.isNull(_cursorIndexOfStreamIcon)) {
        _tmpStreamIcon = null;
      } else {
        _tmpStreamIcon = cursor.getString(_cursorIndexOfStreamIcon);
      }
      _result.add(new XtreamMovie(_tmpId,_tmpAccountId,_tmpName,_tmpStreamId,_tmpStreamType,_tmpAdded,_tmpCategoryId,_tmpContainerExtension,_tmpRating5based,_tmpStreamIcon));
    }
    return _result;
  }

  // Maps series rows for getSeriesByAccount, including series_id and the dataLoaded flag.
  private List<XtreamSerie> __convertXtreamSerie(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
    final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
    final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(cursor, "rating_5based");
    final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
    final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(cursor, "youtube_trailer");
    final int _cursorIndexOfDataLoaded = CursorUtil.getColumnIndexOrThrow(cursor, "dataLoaded");
    final List<XtreamSerie> _result = new ArrayList<XtreamSerie>(cursor.getCount());
    while(cursor.moveToNext()) {
      final int _tmpId = cursor.getInt(_cursorIndexOfId);
      final int _tmpAccountId = cursor.getInt(_cursorIndexOfAccountId);
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      final String _tmpCover;
      if (cursor.isNull(_cursorIndexOfCover)) {
        _tmpCover = null;
      } else {
        _tmpCover = cursor.getString(_cursorIndexOfCover);
      }
      final String _tmpCategoryId;
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpCategoryId = null;
      } else {
        _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
      }
      final String _tmpLastModified;
      if (cursor.isNull(_cursorIndexOfLastModified)) {
        _tmpLastModified = null;
      } else {
        _tmpLastModified = cursor.getString(_cursorIndexOfLastModified);
      }
      // series_id is the value that setSerieDataLoaded and isSerieDataLoaded match on, separate
      // from the row key id.
      final int _tmpSeriesId = cursor.getInt(_cursorIndexOfSeriesId);
      final String _tmpPlot;
      if (cursor.isNull(_cursorIndexOfPlot)) {
        _tmpPlot = null;
      } else {
        _tmpPlot = cursor.getString(_cursorIndexOfPlot);
      }
      final String _tmpRating;
      if (cursor.isNull(_cursorIndexOfRating)) {
        _tmpRating = null;
      } else {
        _tmpRating = cursor.getString(_cursorIndexOfRating);
      }
      final Double _tmpRating5based;
      if (cursor.isNull(_cursorIndexOfRating5based)) {
        _tmpRating5based = null;
      } else {
        _tmpRating5based = cursor.getDouble(_cursorIndexOfRating5based);
      }
      final String _tmpReleaseDate;
      if (cursor.isNull(_cursorIndexOfReleaseDate)) {
        _tmpReleaseDate = null;
      } else {
        _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
      }
      final String _tmpYoutubeTrailer;
      if (cursor.isNull(_cursorIndexOfYoutubeTrailer)) {
        _tmpYoutubeTrailer = null;
      } else {
        _tmpYoutubeTrailer = cursor.getString(_cursorIndexOfYoutubeTrailer);
      }
      // Turns the stored 0/1 back into a boolean, as the account converter does.
      final boolean _tmpDataLoaded = cursor.getInt(_cursorIndexOfDataLoaded) != 0;
      _result.add(new XtreamSerie(_tmpId,_tmpAccountId,_tmpName,_tmpCover,_tmpCategoryId,_tmpLastModified,_tmpSeriesId,_tmpPlot,_tmpRating,_tmpRating5based,_tmpReleaseDate,_tmpYoutubeTrailer,_tmpDataLoaded));
    }
    return _result;
  }

  // Maps episode rows for getSeasonEpisodes. info is the only column that passes through a type
  // converter.
  private List<EpisodeItem> __convertEpisodeItem(Cursor cursor) {
    final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(cursor, "dbid");
    final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(cursor, "season");
    final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(cursor, "added");
    final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(cursor, "container_extension");
    final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(cursor, "custom_sid");
    final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(cursor, "direct_source");
    final int _cursorIndexOfEpisodeNum = CursorUtil.getColumnIndexOrThrow(cursor, "episode_num");
    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(cursor, "info");
    final List<EpisodeItem> _result = new ArrayList<EpisodeItem>(cursor.getCount());
    while(cursor.moveToNext()) {
      // dbid is the row key and seasonId the season link, both ints. id, read next, is the
      // nullable text column.
      final int _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      final int _tmpSeasonId = cursor.getInt(_cursorIndexOfSeasonId);
      final String _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
      final String _tmpTitle;
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
      // season and episode_num are ints read without a null check.
      final int _tmpSeason = cursor.getInt(_cursorIndexOfSeason);
      final String _tmpAdded;
      if (cursor.isNull(_cursorIndexOfAdded)) {
        _tmpAdded = null;
      } else {
        _tmpAdded = cursor.getString(_cursorIndexOfAdded);
      }
      final String _tmpContainerExtension;
      if (cursor.isNull(_cursorIndexOfContainerExtension)) {
        _tmpContainerExtension = null;
      } else {
        _tmpContainerExtension = cursor.getString(_cursorIndexOfContainerExtension);
      }
      final String _tmpCustomSid;
      if (cursor.isNull(_cursorIndexOfCustomSid)) {
        _tmpCustomSid = null;
      } else {
        _tmpCustomSid = cursor.getString(_cursorIndexOfCustomSid);
      }
      final String _tmpDirectSource;
      if (cursor.isNull(_cursorIndexOfDirectSource)) {
        _tmpDirectSource = null;
      } else {
        _tmpDirectSource = cursor.getString(_cursorIndexOfDirectSource);
      }
      final int _tmpEpisodeNum = cursor.getInt(_cursorIndexOfEpisodeNum);
      // Holds the raw text of info before conversion; a NULL column passes null to the converter.
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfInfo)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfInfo);
      }
      final EpisodeInfo _tmpInfo = XtreamTypeConverter.INSTANCE.stringToEpisodeInfo(_tmp);
      // The argument order must match the EpisodeItem constructor and the column list of the
      // episode INSERT.
      _result.add(new EpisodeItem(_tmpDbid,_tmpSeasonId,_tmpId,_tmpTitle,_tmpSeason,_tmpAdded,_tmpContainerExtension,_tmpCustomSid,_tmpDirectSource,_tmpEpisodeNum,_tmpInfo));
    }
    return _result;
  }
}
