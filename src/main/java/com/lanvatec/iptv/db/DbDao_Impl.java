/*
 * Stores and reads IPTV playlist data in two tables of a Room database: files, one row per loaded
 * playlist, and channels, one row per entry that points to its file through fileId. Most methods
 * run through CoroutinesRoom.execute and resume the caller through the Continuation argument.
 * updateTitle and getCurrentGroups instead block the calling thread. Adapters and shared
 * statements are built once in the constructor and reused by every call; one-shot queries release
 * their statement after use, while LiveData and paging queries keep it for repeated runs. Several
 * reads filter on files.current == 1, so setCurrentFileById decides which playlist those reads
 * return.
 */
package com.lanvatec.iptv.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvatec.iptv.data.IpTvFileWithGroups;
import com.lanvatec.iptv.data.entities.ChannelItem;
import com.lanvatec.iptv.data.entities.GroupIptvFile;
import com.lanvatec.iptv.data.entities.IpTvFile;
import com.lanvatec.iptv.data.entities.MenuDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements DbDao against a single RoomDatabase. Each write path goes through an adapter or a
 * shared statement field, and each read builds its own RoomSQLiteQuery and maps cursor rows by
 * column name into entity objects.
 */
@SuppressWarnings("unchecked")
public final class DbDao_Impl implements DbDao {
  /**
   * The database every statement is compiled against and every transaction is opened on. All
   * adapters below are created from it, so it must be the same instance that owns the channels and
   * files tables.
   */
  private final RoomDatabase __db;

  /**
   * Channel insert adapter with the IGNORE conflict policy, used by the single-item insert. A row
   * that breaks a constraint is skipped instead of raising an error.
   */
  private final EntityInsertionAdapter<ChannelItem> __insertionAdapterOfChannelItem;

  /**
   * Channel insert adapter with the ABORT conflict policy, used by insertAll. A constraint
   * conflict throws, so a batch either goes in whole or, after the rollback, not at all.
   */
  private final EntityInsertionAdapter<ChannelItem> __insertionAdapterOfChannelItem_1;

  /**
   * Insert adapter for files rows using the ABORT policy, so a duplicate key throws instead of
   * being skipped.
   */
  private final EntityInsertionAdapter<IpTvFile> __insertionAdapterOfIpTvFile;

  /**
   * Deletes files rows matched only by their id; the other IpTvFile fields are never read.
   */
  private final EntityDeletionOrUpdateAdapter<IpTvFile> __deletionAdapterOfIpTvFile;

  /**
   * Rewrites every column of a channels row, located by the channel's id.
   */
  private final EntityDeletionOrUpdateAdapter<ChannelItem> __updateAdapterOfChannelItem;

  /**
   * Shared statement that moves the current flag to a single file id in one UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetCurrentFileById;

  /**
   * Shared statement that removes one files row by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFile;

  /**
   * Shared statement that removes every channels row belonging to one fileId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFileChannels;

  /**
   * Shared statement that renames one files row; it is run synchronously by updateTitle.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  /**
   * Builds every adapter and shared statement up front. Each one only holds its SQL text and bind
   * logic; compiling and reuse of the native statement are handled inside those library classes
   * when they are acquired.
   */
  public DbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelItem = new EntityInsertionAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL. If id is the table's integer primary key,
        // SQLite then assigns the next rowid, so a ChannelItem built with id 0 gets a fresh key.
        // OR IGNORE makes a conflicting row a silent no-op.
        return "INSERT OR IGNORE INTO `channels` (`id`,`fileId`,`favorite`,`channelName`,`duration`,`streamURL`,`logoURL`,`groupTitle`,`type`,`dlnaExtras`,`plugin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelItem value) {
        // The int id widens to long for binding. The value 0 is rewritten to NULL by the nullif in
        // the SQL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFileId());
        final int _tmp;
        // SQLite has no boolean type, so favorite is stored as 1 or 0. The readers below turn any
        // non-zero value back into true.
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // bindString does not accept null, so each nullable text column is bound with bindNull
        // instead. The same pattern repeats for every String field that follows.
        if (value.getChannelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelName());
        }
        // duration is a primitive, so it is always bound as a number and is never NULL.
        stmt.bindLong(5, value.getDuration());
        if (value.getStreamURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamURL());
        }
        if (value.getLogoURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoURL());
        }
        if (value.getGroupTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getDlnaExtras() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDlnaExtras());
        }
        if (value.getPlugin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlugin());
        }
      }
    };
    this.__insertionAdapterOfChannelItem_1 = new EntityInsertionAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bindings as the IGNORE adapter above. The only difference is OR ABORT,
        // which makes a constraint conflict throw an exception instead of dropping the row.
        return "INSERT OR ABORT INTO `channels` (`id`,`fileId`,`favorite`,`channelName`,`duration`,`streamURL`,`logoURL`,`groupTitle`,`type`,`dlnaExtras`,`plugin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelItem value) {
        // Positions 1 to 11 must follow the column order in the INSERT text exactly; reordering
        // either one silently stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFileId());
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getChannelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelName());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getStreamURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamURL());
        }
        if (value.getLogoURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoURL());
        }
        if (value.getGroupTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getDlnaExtras() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDlnaExtras());
        }
        if (value.getPlugin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlugin());
        }
      }
    };
    this.__insertionAdapterOfIpTvFile = new EntityInsertionAdapter<IpTvFile>(__db) {
      @Override
      public String createQuery() {
        // Inserts a playlist row. As with channels, an id of 0 becomes NULL through nullif, so the
        // database can pick the key.
        return "INSERT OR ABORT INTO `files` (`id`,`title`,`path`,`insertedOn`,`lastModified`,`current`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IpTvFile value) {
        // Passing an IpTvFile with id 0 asks for a new key. A non-zero id is stored as given and
        // throws if that id already exists.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        // insertedOn and lastModified are stored as text, so later ORDER BY lastModified compares
        // them as strings, not as times.
        if (value.getInsertedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInsertedOn());
        }
        if (value.getLastModified() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastModified());
        }
        final int _tmp;
        // current is written as 1 or 0. Inserting a file with current true does not clear the flag
        // on other files; only setCurrentFileById does that.
        _tmp = value.getCurrent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfIpTvFile = new EntityDeletionOrUpdateAdapter<IpTvFile>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched, so the other fields of the passed IpTvFile may be stale
        // without affecting which row goes.
        return "DELETE FROM `files` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IpTvFile value) {
        // Binds the single id placeholder; an id absent from the table deletes nothing and adds 0
        // to the count.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChannelItem = new EntityDeletionOrUpdateAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is overwritten. The id is bound twice, in the SET list and
        // in the WHERE clause, so the row keeps its key.
        return "UPDATE OR ABORT `channels` SET `id` = ?,`fileId` = ?,`favorite` = ?,`channelName` = ?,`duration` = ?,`streamURL` = ?,`logoURL` = ?,`groupTitle` = ?,`type` = ?,`dlnaExtras` = ?,`plugin` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelItem value) {
        // Binds positions 1 to 11 in the same order as the insert adapters, so the SET list and
        // the insert column list must stay aligned.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFileId());
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getChannelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelName());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getStreamURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamURL());
        }
        if (value.getLogoURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoURL());
        }
        if (value.getGroupTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getDlnaExtras() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDlnaExtras());
        }
        if (value.getPlugin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlugin());
        }
        // Position 12 is the WHERE id. If no row has this id the UPDATE changes nothing and raises
        // no error.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfSetCurrentFileById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One statement sets every row at once. For example, with files 1, 2 and 3 and the
        // argument 3, row 3 gets 1 and rows 1 and 2 get 0. An id that matches no row leaves every
        // file at 0.
        final String _query = "update files set current = CASE WHEN id =? then 1 else 0 end";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the files table; this statement does not remove the channels that point to
        // the file.
        final String _query = "DELETE FROM files WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFileChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all channels whose fileId equals the argument, whether or not the matching files
        // row still exists.
        final String _query = "DELETE FROM channels WHERE fileId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames the file whose id matches the second argument; when no id matches, no row
        // changes.
        final String _query = "UPDATE files  SET title = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ChannelItem channelItem, Continuation<? super Long> arg1) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction executor. The
    // coroutine suspends until the result is ready.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction wraps the single insert so that it commits or rolls back as one unit.
        // The same begin, mark-successful, end pattern is repeated in every write below.
        __db.beginTransaction();
        try {
          // Returns the new rowid. Under OR IGNORE, a skipped row yields -1 instead of an
          // exception, so callers must check for it.
          long _result = __insertionAdapterOfChannelItem.insertAndReturnId(channelItem);
          // Marked successful only after the insert returns. If the insert throws, this line is
          // skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both success and failure, so the transaction is always closed even when the
          // insert throws.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<ChannelItem> channelItem,
      Continuation<? super List<Long>> arg1) {
    // All items are inserted inside one transaction. An ABORT conflict on any item throws before
    // setTransactionSuccessful, so endTransaction rolls back the rows already inserted from the
    // same list.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned ids are in the same order as the input list. An empty list inserts
          // nothing and yields an empty list.
          List<Long> _result = __insertionAdapterOfChannelItem_1.insertAndReturnIdsList(channelItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final IpTvFile ipTvFile, Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the new files row. This is the id a caller would pass to
          // setCurrentFileById or to the channel inserts as fileId.
          long _result = __insertionAdapterOfIpTvFile.insertAndReturnId(ipTvFile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteFiles(final List<IpTvFile> files, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the delete once per entity and sums the affected rows. For
          // example, with three files passed and one already gone, the total is 2.
          _total += __deletionAdapterOfIpTvFile.handleMultiple(files);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final ChannelItem channelItem, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that count is dropped here, so a
          // missing channel goes unnoticed by the caller.
          __updateAdapterOfChannelItem.handle(channelItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object setCurrentFileById(final int fileId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and bound once. The
        // release in the finally block lets the next call reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentFileById.acquire();
        int _argIndex = 1;
        // Bound as a long; the placeholder is the id compared inside the CASE expression.
        _stmt.bindLong(_argIndex, fileId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows touched, which here is every row in
          // files; the count is not returned to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, inside finally, so the statement is handed back
          // even when the update throws.
          __preparedStmtOfSetCurrentFileById.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteFile(final int fileID, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, transaction and release order as setCurrentFileById, applied to the
        // single-row delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFile.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileID);
        __db.beginTransaction();
        try {
          // Deleting an id that does not exist changes nothing and does not throw.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFile.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteFileChannels(final int fileId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquires the per-file channel delete. Pairing it with deleteFile removes both a playlist
        // and its entries.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileChannels.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        __db.beginTransaction();
        try {
          // All channels for the fileId go in one statement, inside this method's own transaction.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFileChannels.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public void updateTitle(final String fileId, final String newTitle) {
    // Throws if the thread is marked with a suspending Room transaction that is not active on it.
    // This guards against running this blocking call from the wrong place. No coroutine wrapper is
    // used, so the caller's thread does the work.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
    int _argIndex = 1;
    // A null newTitle stores NULL in the title column instead of failing the bind.
    if (newTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newTitle);
    }
    _argIndex = 2;
    // The id is bound as text. How SQLite compares it with files.id follows the type affinity of
    // that column. A null fileId matches no row, because = NULL is never true.
    if (fileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileId);
    }
    // beginTransaction also applies Room's check against main-thread database access, unless the
    // database was built to allow it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  @Override
  public Object getCurrentFileChannels(Continuation<? super List<ChannelItem>> arg0) {
    // Implicit inner join: only channels whose file has current = 1 are returned. There is no
    // ORDER BY, so the row order is whatever SQLite produces.
    final String _sql = "SELECT ch.*  FROM  channels  ch  , files pl WHERE ch.fileId==pl.id AND pl.current == 1";
    // The query has no bind arguments, so it is acquired with a count of 0 and released in the
    // finally block after one use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom, which cancels the running query if the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction, on Room's query executor instead of the
    // transaction one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelItem>>() {
      @Override
      public List<ChannelItem> call() throws Exception {
        // The cursor is not copied (false); it is read once from start to end and then closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because ch.* fixes no positions in the code. A renamed
          // column makes getColumnIndexOrThrow throw instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "streamURL");
          final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "dlnaExtras");
          final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
          // getCount is only an initial capacity. An empty result gives an empty list, never null.
          final List<ChannelItem> _result = new ArrayList<ChannelItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpFileId;
            _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            // The constructor takes only id, fileId and favorite; every other column is copied in
            // through the setters that follow.
            _item = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
            final String _tmpChannelName;
            // SQL NULL is kept as a Java null instead of being read as an empty string.
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            _item.setChannelName(_tmpChannelName);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            _item.setStreamURL(_tmpStreamURL);
            final String _tmpLogoURL;
            if (_cursor.isNull(_cursorIndexOfLogoURL)) {
              _tmpLogoURL = null;
            } else {
              _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
            }
            _item.setLogoURL(_tmpLogoURL);
            final String _tmpGroupTitle;
            if (_cursor.isNull(_cursorIndexOfGroupTitle)) {
              _tmpGroupTitle = null;
            } else {
              _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
            }
            _item.setGroupTitle(_tmpGroupTitle);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpDlnaExtras;
            if (_cursor.isNull(_cursorIndexOfDlnaExtras)) {
              _tmpDlnaExtras = null;
            } else {
              _tmpDlnaExtras = _cursor.getString(_cursorIndexOfDlnaExtras);
            }
            _item.setDlnaExtras(_tmpDlnaExtras);
            final String _tmpPlugin;
            if (_cursor.isNull(_cursorIndexOfPlugin)) {
              _tmpPlugin = null;
            } else {
              _tmpPlugin = _cursor.getString(_cursorIndexOfPlugin);
            }
            _item.setPlugin(_tmpPlugin);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement both happen in finally, so a mapping
          // error does not leak either one.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public LiveData<List<MenuDrawerItem>> menuDrawerItems() {
    // The inner JOIN drops files with no channels, so an empty playlist never shows up here.
    // count(distinct ch.id) gives the channel count per file. For example, file 2 with channels 7,
    // 8 and 9 yields one row with count 3.
    final String _sql = "SELECT pl.id,pl.current,pl.title,pl.lastModified,pl.insertedOn,pl.path ,count(distinct  ch.id) as count FROM files pl JOIN channels  ch ON ch.fileId==pl.id GROUP BY pl.id";
    // Kept for the life of the LiveData instead of being released after one run, because the
    // callable reruns the same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The InvalidationTracker reruns the callable while the LiveData is observed, and again
    // whenever files or channels change. The false flag reads without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"files","channels"}, false, new Callable<List<MenuDrawerItem>>() {
      @Override
      public List<MenuDrawerItem> call() throws Exception {
        // A fresh cursor is opened on each run; the statement object is shared between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfInsertedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOn");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<MenuDrawerItem> _result = new ArrayList<MenuDrawerItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MenuDrawerItem _item;
            final IpTvFile _tmpIptvfile;
            final boolean _tmpIptvfileNull;
            // The file is treated as absent only when all six file columns are NULL. Since the
            // join equality needs a non-null pl.id, each row here builds an IpTvFile.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCurrent) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfInsertedOn) && _cursor.isNull(_cursorIndexOfPath)) {
              _tmpIptvfileNull = true;
            } else {
              _tmpIptvfileNull = false;
            }
            if (_tmpIptvfileNull) {
              _tmpIptvfile = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final boolean _tmpCurrent;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCurrent);
              // Any non-zero current value reads as true.
              _tmpCurrent = _tmp != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLastModified;
              if (_cursor.isNull(_cursorIndexOfLastModified)) {
                _tmpLastModified = null;
              } else {
                _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
              }
              final String _tmpInsertedOn;
              if (_cursor.isNull(_cursorIndexOfInsertedOn)) {
                _tmpInsertedOn = null;
              } else {
                _tmpInsertedOn = _cursor.getString(_cursorIndexOfInsertedOn);
              }
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              // The constructor takes insertedOn before lastModified, which differs from the
              // SELECT column order; the values are matched by name, not position.
              _tmpIptvfile = new IpTvFile(_tmpId,_tmpTitle,_tmpPath,_tmpInsertedOn,_tmpLastModified,_tmpCurrent);
            }
            final int _tmpCount;
            // count comes from the aggregate in the SQL, not from a column of files.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new MenuDrawerItem(_tmpIptvfile,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to Room's pool when the callable object is garbage collected,
        // since no single run owns it.
        _statement.release();
      }
    });
  }

  @Override
  public PagingSource<Integer, MenuDrawerItem> getPagedFiles() {
    // Same per-file count query as menuDrawerItems, served in pages instead of as one list.
    final String _sql = "SELECT pl.id,pl.current,pl.title,pl.lastModified,pl.insertedOn,pl.path ,count(distinct  ch.id) as count FROM files pl JOIN channels  ch ON ch.fileId==pl.id GROUP BY pl.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The DataSource.Factory is turned into a PagingSource factory and invoked at once, so each
    // call to this method returns one new PagingSource over the statement bound here.
    return new DataSource.Factory<Integer, MenuDrawerItem>() {
      @Override
      public LimitOffsetDataSource<MenuDrawerItem> create() {
        // LimitOffsetDataSource reads the query in LIMIT/OFFSET pages. The listed tables are the
        // ones whose changes invalidate the source.
        return new LimitOffsetDataSource<MenuDrawerItem>(__db, _statement, false, false, "files","channels") {
          @Override
          protected List<MenuDrawerItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(cursor, "current");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            final int _cursorIndexOfInsertedOn = CursorUtil.getColumnIndexOrThrow(cursor, "insertedOn");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final List<MenuDrawerItem> _result = new ArrayList<MenuDrawerItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MenuDrawerItem _item;
              final IpTvFile _tmpIptvfile;
              final boolean _tmpIptvfileNull;
              // As in menuDrawerItems, the inner join keeps pl.id non-null, so this all-NULL
              // branch does not produce a null file for these rows.
              if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfCurrent) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfLastModified) && cursor.isNull(_cursorIndexOfInsertedOn) && cursor.isNull(_cursorIndexOfPath)) {
                _tmpIptvfileNull = true;
              } else {
                _tmpIptvfileNull = false;
              }
              if (_tmpIptvfileNull) {
                _tmpIptvfile = null;
              } else {
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final boolean _tmpCurrent;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfCurrent);
                _tmpCurrent = _tmp != 0;
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpLastModified;
                if (cursor.isNull(_cursorIndexOfLastModified)) {
                  _tmpLastModified = null;
                } else {
                  _tmpLastModified = cursor.getString(_cursorIndexOfLastModified);
                }
                final String _tmpInsertedOn;
                if (cursor.isNull(_cursorIndexOfInsertedOn)) {
                  _tmpInsertedOn = null;
                } else {
                  _tmpInsertedOn = cursor.getString(_cursorIndexOfInsertedOn);
                }
                final String _tmpPath;
                if (cursor.isNull(_cursorIndexOfPath)) {
                  _tmpPath = null;
                } else {
                  _tmpPath = cursor.getString(_cursorIndexOfPath);
                }
                // Argument order again differs from the SELECT order; insertedOn precedes
                // lastModified in the constructor.
                _tmpIptvfile = new IpTvFile(_tmpId,_tmpTitle,_tmpPath,_tmpInsertedOn,_tmpLastModified,_tmpCurrent);
              }
              final int _tmpCount;
              _tmpCount = cursor.getInt(_cursorIndexOfCount);
              _item = new MenuDrawerItem(_tmpIptvfile,_tmpCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public PagingSource<Integer, MenuDrawerItem> getPagedFiles(final String filterText) {
    // The filter is applied with LIKE and no wildcards are added, so the caller supplies them. For
    // example, "%news%" matches a title "World News", while "news" alone matches only an exact
    // title, ignoring ASCII case.
    final String _sql = "SELECT pl.id,pl.current,pl.title,pl.lastModified,pl.insertedOn,pl.path ,count(distinct  ch.id) as count FROM files pl JOIN channels  ch ON ch.fileId==pl.id WHERE pl.title LIKE ? GROUP BY pl.id";
    // One bind argument for the LIKE placeholder; the bound value is captured once and reused by
    // every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL. LIKE NULL is never true, so the source yields no rows.
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    return new DataSource.Factory<Integer, MenuDrawerItem>() {
      @Override
      public LimitOffsetDataSource<MenuDrawerItem> create() {
        // Invalidated by writes to files or channels, the same as the unfiltered version.
        return new LimitOffsetDataSource<MenuDrawerItem>(__db, _statement, false, false, "files","channels") {
          @Override
          protected List<MenuDrawerItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(cursor, "current");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            final int _cursorIndexOfInsertedOn = CursorUtil.getColumnIndexOrThrow(cursor, "insertedOn");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final List<MenuDrawerItem> _result = new ArrayList<MenuDrawerItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MenuDrawerItem _item;
              final IpTvFile _tmpIptvfile;
              final boolean _tmpIptvfileNull;
              if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfCurrent) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfLastModified) && cursor.isNull(_cursorIndexOfInsertedOn) && cursor.isNull(_cursorIndexOfPath)) {
                _tmpIptvfileNull = true;
              } else {
                _tmpIptvfileNull = false;
              }
              if (_tmpIptvfileNull) {
                _tmpIptvfile = null;
              } else {
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final boolean _tmpCurrent;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfCurrent);
                _tmpCurrent = _tmp != 0;
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpLastModified;
                if (cursor.isNull(_cursorIndexOfLastModified)) {
                  _tmpLastModified = null;
                } else {
                  _tmpLastModified = cursor.getString(_cursorIndexOfLastModified);
                }
                final String _tmpInsertedOn;
                if (cursor.isNull(_cursorIndexOfInsertedOn)) {
                  _tmpInsertedOn = null;
                } else {
                  _tmpInsertedOn = cursor.getString(_cursorIndexOfInsertedOn);
                }
                final String _tmpPath;
                if (cursor.isNull(_cursorIndexOfPath)) {
                  _tmpPath = null;
                } else {
                  _tmpPath = cursor.getString(_cursorIndexOfPath);
                }
                _tmpIptvfile = new IpTvFile(_tmpId,_tmpTitle,_tmpPath,_tmpInsertedOn,_tmpLastModified,_tmpCurrent);
              }
              final int _tmpCount;
              _tmpCount = cursor.getInt(_cursorIndexOfCount);
              _item = new MenuDrawerItem(_tmpIptvfile,_tmpCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public LiveData<IpTvFileWithGroups> getCurrentFileWithGroups() {
    // Selects every file flagged current. The result is built from the first row only, which is
    // the earliest lastModified in text order.
    final String _sql = "SELECT * FROM files WHERE  current == 1 ORDER BY lastModified";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag reruns the callable under a transaction whenever channels or files change, so
    // the file row and its group set come from one consistent snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"channels","files"}, true, new Callable<IpTvFileWithGroups>() {
      @Override
      public IpTvFileWithGroups call() throws Exception {
        // The explicit transaction spans both the files query and the relation query in
        // __fetchRelationshipchannelsAsjavaLangString.
        __db.beginTransaction();
        try {
          final IpTvFileWithGroups _result;
          // The true flag lets DBUtil copy the result when needed. This code walks the cursor
          // twice, once to collect keys and again from the first row.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfInsertedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOn");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            // Maps each file id to the set of group titles to be filled in by the relation fetch.
            final LongSparseArray<HashSet<String>> _collectionchannels = new LongSparseArray<HashSet<String>>();
            // First pass: collect every returned file id, even though only the first row is turned
            // into a result.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // Duplicate ids get a single set, so each file's groups are gathered once.
              if (_collectionchannels.get(_tmpKey) == null) {
                _collectionchannels.put(_tmpKey, new HashSet<String>());
              }
            }
            // Rewinds to before the first row so the later moveToFirst starts from a known place
            // after the key pass.
            _cursor.moveToPosition(-1);
            // Fills each set in place with the groupTitle values of that file's channels.
            __fetchRelationshipchannelsAsjavaLangString(_collectionchannels);
            // No current file means no rows, and the method returns null.
            if (_cursor.moveToFirst()) {
              final IpTvFile _tmpIptvfile;
              final boolean _tmpIptvfileNull;
              // The object is null only when all six file columns are NULL, which a real files row
              // with an id does not produce.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfInsertedOn) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfCurrent)) {
                _tmpIptvfileNull = true;
              } else {
                _tmpIptvfileNull = false;
              }
              if (_tmpIptvfileNull) {
                _tmpIptvfile = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                  _tmpPath = null;
                } else {
                  _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpInsertedOn;
                if (_cursor.isNull(_cursorIndexOfInsertedOn)) {
                  _tmpInsertedOn = null;
                } else {
                  _tmpInsertedOn = _cursor.getString(_cursorIndexOfInsertedOn);
                }
                final String _tmpLastModified;
                if (_cursor.isNull(_cursorIndexOfLastModified)) {
                  _tmpLastModified = null;
                } else {
                  _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                }
                final boolean _tmpCurrent;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCurrent);
                _tmpCurrent = _tmp != 0;
                _tmpIptvfile = new IpTvFile(_tmpId,_tmpTitle,_tmpPath,_tmpInsertedOn,_tmpLastModified,_tmpCurrent);
              }
              HashSet<String> _tmpChannelsCollection;
              final long _tmpKey_1;
              // The same id that keyed the map is read again to pick this file's set of group
              // names.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpChannelsCollection = _collectionchannels.get(_tmpKey_1);
              // A missing set would mean the id was never collected; an empty set is used so the
              // result never holds a null collection.
              if (_tmpChannelsCollection == null) {
                _tmpChannelsCollection = new HashSet<String>();
              }
              // The groups are a HashSet, so repeated titles collapse and no order is kept. For
              // example, groups News, News, Sports and NULL give {News, Sports, null}.
              _result = new IpTvFileWithGroups(_tmpIptvfile,_tmpChannelsCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the result is built, so an exception while reading
            // rolls back and skips this line.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable object is collected, since each invalidation reruns the
        // same statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<GroupIptvFile> getCurrentGroups() {
    // Groups come from the current file only, with NULL titles excluded, and are ordered by the
    // largest channel id in each group. For example, News with ids 1 and 5 and Sports with ids 2
    // and 3 give Sports (3) then News (5).
    final String _sql = "SELECT ch.groupTitle, max(ch.id) as maxId FROM channels ch INNER JOIN files ff ON ff.id = ch.fileId WHERE ff.current == 1 AND ch.groupTitle IS NOT NULL GROUP BY ch.groupTitle ORDER BY max(ch.id)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before opening a transaction, because this method blocks and must not run on a
    // thread that belongs to a suspending Room transaction it is not in.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction even though it only selects.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
        final int _cursorIndexOfMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "maxId");
        final List<GroupIptvFile> _result = new ArrayList<GroupIptvFile>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupIptvFile _item;
          final String _tmpGroupTitle;
          // The SQL filters out NULL titles, so this branch does not run for rows from this query.
          if (_cursor.isNull(_cursorIndexOfGroupTitle)) {
            _tmpGroupTitle = null;
          } else {
            _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
          }
          final int _tmpMaxId;
          // maxId is the aggregate alias, looked up by that name above.
          _tmpMaxId = _cursor.getInt(_cursorIndexOfMaxId);
          _item = new GroupIptvFile(_tmpGroupTitle,_tmpMaxId);
          _result.add(_item);
        }
        // Marked successful after all rows are mapped; the statement and cursor are released in
        // the inner finally before endTransaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getFileChannelsById(final int fileId,
      Continuation<? super List<ChannelItem>> arg1) {
    // notNull is SQLite shorthand for IS NOT NULL. Channels missing a name or a stream URL are
    // left out even when they belong to the file.
    final String _sql = "SELECT * FROM channels WHERE fileId=? AND channelName notNull AND streamURL notNull";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The file id is bound directly, so this read works for any file, current or not.
    _statement.bindLong(_argIndex, fileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelItem>>() {
      @Override
      public List<ChannelItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "streamURL");
          final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "dlnaExtras");
          final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
          final List<ChannelItem> _result = new ArrayList<ChannelItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpFileId;
            _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            _item.setChannelName(_tmpChannelName);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            _item.setStreamURL(_tmpStreamURL);
            final String _tmpLogoURL;
            if (_cursor.isNull(_cursorIndexOfLogoURL)) {
              _tmpLogoURL = null;
            } else {
              _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
            }
            _item.setLogoURL(_tmpLogoURL);
            final String _tmpGroupTitle;
            if (_cursor.isNull(_cursorIndexOfGroupTitle)) {
              _tmpGroupTitle = null;
            } else {
              _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
            }
            _item.setGroupTitle(_tmpGroupTitle);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpDlnaExtras;
            if (_cursor.isNull(_cursorIndexOfDlnaExtras)) {
              _tmpDlnaExtras = null;
            } else {
              _tmpDlnaExtras = _cursor.getString(_cursorIndexOfDlnaExtras);
            }
            _item.setDlnaExtras(_tmpDlnaExtras);
            final String _tmpPlugin;
            if (_cursor.isNull(_cursorIndexOfPlugin)) {
              _tmpPlugin = null;
            } else {
              _tmpPlugin = _cursor.getString(_cursorIndexOfPlugin);
            }
            _item.setPlugin(_tmpPlugin);
            _result.add(_item);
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
  public Object findChannelByUrl(final String url, Continuation<? super ChannelItem> arg1) {
    // LIKE treats % and _ in the url as wildcards and ignores ASCII case. With no ORDER BY, which
    // of several matches LIMIT 1 returns is not fixed.
    final String _sql = "SELECT * FROM channels WHERE streamURL LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, LIKE NULL matches nothing, and the method returns null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChannelItem>() {
      @Override
      public ChannelItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "streamURL");
          final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURL");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "dlnaExtras");
          final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
          final ChannelItem _result;
          // moveToFirst returns false for an empty result, so an unknown URL yields null instead
          // of an exception.
          if (_cursor.moveToFirst()) {
            final ChannelItem _tmp;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpFileId;
            _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            _tmp = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            _tmp.setChannelName(_tmpChannelName);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _tmp.setDuration(_tmpDuration);
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            _tmp.setStreamURL(_tmpStreamURL);
            final String _tmpLogoURL;
            if (_cursor.isNull(_cursorIndexOfLogoURL)) {
              _tmpLogoURL = null;
            } else {
              _tmpLogoURL = _cursor.getString(_cursorIndexOfLogoURL);
            }
            _tmp.setLogoURL(_tmpLogoURL);
            final String _tmpGroupTitle;
            if (_cursor.isNull(_cursorIndexOfGroupTitle)) {
              _tmpGroupTitle = null;
            } else {
              _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
            }
            _tmp.setGroupTitle(_tmpGroupTitle);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _tmp.setType(_tmpType);
            final String _tmpDlnaExtras;
            if (_cursor.isNull(_cursorIndexOfDlnaExtras)) {
              _tmpDlnaExtras = null;
            } else {
              _tmpDlnaExtras = _cursor.getString(_cursorIndexOfDlnaExtras);
            }
            _tmp.setDlnaExtras(_tmpDlnaExtras);
            final String _tmpPlugin;
            if (_cursor.isNull(_cursorIndexOfPlugin)) {
              _tmpPlugin = null;
            } else {
              _tmpPlugin = _cursor.getString(_cursorIndexOfPlugin);
            }
            _tmp.setPlugin(_tmpPlugin);
            _result = _tmp;
          } else {
            // Null reaches the caller through the Continuation; no exception is raised for a
            // missing channel.
            _result = null;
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
  public PagingSource<Integer, ChannelItem> getAllChannelsOrderById(final String filterText) {
    // Current-file channels whose name or group matches the filter, ordered by id ascending. The
    // one filter is bound to both LIKE placeholders.
    final String _sql = "SELECT ch.*  FROM  channels  ch  , files pl WHERE ch.fileId==pl.id AND pl.current == 1 AND ( ch.channelName LIKE ? OR ch.groupTitle LIKE ? ) ORDER BY ch.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders 1 and 2 take the same text, so a channel matches when either its name or its
    // group title fits the pattern.
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    // With a null filter both LIKE tests are NULL, so no channel passes the WHERE clause.
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    return new DataSource.Factory<Integer, ChannelItem>() {
      @Override
      public LimitOffsetDataSource<ChannelItem> create() {
        // Both tables are listed because the query joins them: changing the current file or any
        // channel invalidates the pages.
        return new LimitOffsetDataSource<ChannelItem>(__db, _statement, false, false, "channels","files") {
          @Override
          protected List<ChannelItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(cursor, "streamURL");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(cursor, "logoURL");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(cursor, "dlnaExtras");
            final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
            final List<ChannelItem> _result = new ArrayList<ChannelItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelItem _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpFileId;
              _tmpFileId = cursor.getInt(_cursorIndexOfFileId);
              final boolean _tmpFavorite;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFavorite);
              _tmpFavorite = _tmp != 0;
              _item = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
              final String _tmpChannelName;
              if (cursor.isNull(_cursorIndexOfChannelName)) {
                _tmpChannelName = null;
              } else {
                _tmpChannelName = cursor.getString(_cursorIndexOfChannelName);
              }
              _item.setChannelName(_tmpChannelName);
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final String _tmpStreamURL;
              if (cursor.isNull(_cursorIndexOfStreamURL)) {
                _tmpStreamURL = null;
              } else {
                _tmpStreamURL = cursor.getString(_cursorIndexOfStreamURL);
              }
              _item.setStreamURL(_tmpStreamURL);
              final String _tmpLogoURL;
              if (cursor.isNull(_cursorIndexOfLogoURL)) {
                _tmpLogoURL = null;
              } else {
                _tmpLogoURL = cursor.getString(_cursorIndexOfLogoURL);
              }
              _item.setLogoURL(_tmpLogoURL);
              final String _tmpGroupTitle;
              if (cursor.isNull(_cursorIndexOfGroupTitle)) {
                _tmpGroupTitle = null;
              } else {
                _tmpGroupTitle = cursor.getString(_cursorIndexOfGroupTitle);
              }
              _item.setGroupTitle(_tmpGroupTitle);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpDlnaExtras;
              if (cursor.isNull(_cursorIndexOfDlnaExtras)) {
                _tmpDlnaExtras = null;
              } else {
                _tmpDlnaExtras = cursor.getString(_cursorIndexOfDlnaExtras);
              }
              _item.setDlnaExtras(_tmpDlnaExtras);
              final String _tmpPlugin;
              if (cursor.isNull(_cursorIndexOfPlugin)) {
                _tmpPlugin = null;
              } else {
                _tmpPlugin = cursor.getString(_cursorIndexOfPlugin);
              }
              _item.setPlugin(_tmpPlugin);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public PagingSource<Integer, ChannelItem> getAllChannelsOrderByName(final String filterText) {
    // Same filter as the id-ordered version but sorted by channelName. SQLite sorts NULL names
    // first in ascending order, and the default collation compares text by bytes, so case affects
    // the order.
    final String _sql = "SELECT ch.*  FROM  channels  ch , files pl WHERE ch.fileId==pl.id AND pl.current == 1 AND ( ch.channelName LIKE ? OR ch.groupTitle LIKE ? ) ORDER BY ch.channelName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    return new DataSource.Factory<Integer, ChannelItem>() {
      @Override
      public LimitOffsetDataSource<ChannelItem> create() {
        // Invalidated by changes to channels or files, because the join on current is part of the
        // query.
        return new LimitOffsetDataSource<ChannelItem>(__db, _statement, false, false, "channels","files") {
          @Override
          protected List<ChannelItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(cursor, "streamURL");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(cursor, "logoURL");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(cursor, "dlnaExtras");
            final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
            final List<ChannelItem> _result = new ArrayList<ChannelItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelItem _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpFileId;
              _tmpFileId = cursor.getInt(_cursorIndexOfFileId);
              final boolean _tmpFavorite;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFavorite);
              _tmpFavorite = _tmp != 0;
              _item = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
              final String _tmpChannelName;
              if (cursor.isNull(_cursorIndexOfChannelName)) {
                _tmpChannelName = null;
              } else {
                _tmpChannelName = cursor.getString(_cursorIndexOfChannelName);
              }
              _item.setChannelName(_tmpChannelName);
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final String _tmpStreamURL;
              if (cursor.isNull(_cursorIndexOfStreamURL)) {
                _tmpStreamURL = null;
              } else {
                _tmpStreamURL = cursor.getString(_cursorIndexOfStreamURL);
              }
              _item.setStreamURL(_tmpStreamURL);
              final String _tmpLogoURL;
              if (cursor.isNull(_cursorIndexOfLogoURL)) {
                _tmpLogoURL = null;
              } else {
                _tmpLogoURL = cursor.getString(_cursorIndexOfLogoURL);
              }
              _item.setLogoURL(_tmpLogoURL);
              final String _tmpGroupTitle;
              if (cursor.isNull(_cursorIndexOfGroupTitle)) {
                _tmpGroupTitle = null;
              } else {
                _tmpGroupTitle = cursor.getString(_cursorIndexOfGroupTitle);
              }
              _item.setGroupTitle(_tmpGroupTitle);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpDlnaExtras;
              if (cursor.isNull(_cursorIndexOfDlnaExtras)) {
                _tmpDlnaExtras = null;
              } else {
                _tmpDlnaExtras = cursor.getString(_cursorIndexOfDlnaExtras);
              }
              _item.setDlnaExtras(_tmpDlnaExtras);
              final String _tmpPlugin;
              if (cursor.isNull(_cursorIndexOfPlugin)) {
                _tmpPlugin = null;
              } else {
                _tmpPlugin = cursor.getString(_cursorIndexOfPlugin);
              }
              _item.setPlugin(_tmpPlugin);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public PagingSource<Integer, ChannelItem> getAllChannelsOrderByGroup(final String filterText) {
    // Sorted by groupTitle only, so the order of channels inside one group is whatever SQLite
    // produces; NULL groups come first.
    final String _sql = "SELECT ch.*  FROM  channels  ch ,  files pl WHERE ch.fileId==pl.id AND pl.current == 1 AND ( ch.channelName LIKE ? OR ch.groupTitle LIKE ? ) ORDER BY ch.groupTitle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    return new DataSource.Factory<Integer, ChannelItem>() {
      @Override
      public LimitOffsetDataSource<ChannelItem> create() {
        // The same row mapping and invalidation tables as the other current-file channel sources.
        return new LimitOffsetDataSource<ChannelItem>(__db, _statement, false, false, "channels","files") {
          @Override
          protected List<ChannelItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(cursor, "streamURL");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(cursor, "logoURL");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(cursor, "dlnaExtras");
            final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
            final List<ChannelItem> _result = new ArrayList<ChannelItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelItem _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpFileId;
              _tmpFileId = cursor.getInt(_cursorIndexOfFileId);
              final boolean _tmpFavorite;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFavorite);
              _tmpFavorite = _tmp != 0;
              _item = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
              final String _tmpChannelName;
              if (cursor.isNull(_cursorIndexOfChannelName)) {
                _tmpChannelName = null;
              } else {
                _tmpChannelName = cursor.getString(_cursorIndexOfChannelName);
              }
              _item.setChannelName(_tmpChannelName);
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final String _tmpStreamURL;
              if (cursor.isNull(_cursorIndexOfStreamURL)) {
                _tmpStreamURL = null;
              } else {
                _tmpStreamURL = cursor.getString(_cursorIndexOfStreamURL);
              }
              _item.setStreamURL(_tmpStreamURL);
              final String _tmpLogoURL;
              if (cursor.isNull(_cursorIndexOfLogoURL)) {
                _tmpLogoURL = null;
              } else {
                _tmpLogoURL = cursor.getString(_cursorIndexOfLogoURL);
              }
              _item.setLogoURL(_tmpLogoURL);
              final String _tmpGroupTitle;
              if (cursor.isNull(_cursorIndexOfGroupTitle)) {
                _tmpGroupTitle = null;
              } else {
                _tmpGroupTitle = cursor.getString(_cursorIndexOfGroupTitle);
              }
              _item.setGroupTitle(_tmpGroupTitle);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpDlnaExtras;
              if (cursor.isNull(_cursorIndexOfDlnaExtras)) {
                _tmpDlnaExtras = null;
              } else {
                _tmpDlnaExtras = cursor.getString(_cursorIndexOfDlnaExtras);
              }
              _item.setDlnaExtras(_tmpDlnaExtras);
              final String _tmpPlugin;
              if (cursor.isNull(_cursorIndexOfPlugin)) {
                _tmpPlugin = null;
              } else {
                _tmpPlugin = cursor.getString(_cursorIndexOfPlugin);
              }
              _item.setPlugin(_tmpPlugin);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public PagingSource<Integer, ChannelItem> getFavoritesChannelsOrderByName(
      final String filterText) {
    // Favorites are not limited to the current file: every channel with favorite = 1 in any
    // playlist is a candidate, filtered by the same name or group LIKE.
    final String _sql = "SELECT * FROM channels ch WHERE ch.favorite==1 AND ( ch.channelName LIKE ? OR ch.groupTitle LIKE ? ) ORDER BY ch.channelName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null filter binds NULL to both placeholders, which leaves the favorites list empty.
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    return new DataSource.Factory<Integer, ChannelItem>() {
      @Override
      public LimitOffsetDataSource<ChannelItem> create() {
        // Only channels is watched, because this query does not join files.
        return new LimitOffsetDataSource<ChannelItem>(__db, _statement, false, false, "channels") {
          @Override
          protected List<ChannelItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(cursor, "streamURL");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(cursor, "logoURL");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(cursor, "dlnaExtras");
            final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
            final List<ChannelItem> _result = new ArrayList<ChannelItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelItem _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpFileId;
              _tmpFileId = cursor.getInt(_cursorIndexOfFileId);
              final boolean _tmpFavorite;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFavorite);
              _tmpFavorite = _tmp != 0;
              _item = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
              final String _tmpChannelName;
              if (cursor.isNull(_cursorIndexOfChannelName)) {
                _tmpChannelName = null;
              } else {
                _tmpChannelName = cursor.getString(_cursorIndexOfChannelName);
              }
              _item.setChannelName(_tmpChannelName);
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final String _tmpStreamURL;
              if (cursor.isNull(_cursorIndexOfStreamURL)) {
                _tmpStreamURL = null;
              } else {
                _tmpStreamURL = cursor.getString(_cursorIndexOfStreamURL);
              }
              _item.setStreamURL(_tmpStreamURL);
              final String _tmpLogoURL;
              if (cursor.isNull(_cursorIndexOfLogoURL)) {
                _tmpLogoURL = null;
              } else {
                _tmpLogoURL = cursor.getString(_cursorIndexOfLogoURL);
              }
              _item.setLogoURL(_tmpLogoURL);
              final String _tmpGroupTitle;
              if (cursor.isNull(_cursorIndexOfGroupTitle)) {
                _tmpGroupTitle = null;
              } else {
                _tmpGroupTitle = cursor.getString(_cursorIndexOfGroupTitle);
              }
              _item.setGroupTitle(_tmpGroupTitle);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpDlnaExtras;
              if (cursor.isNull(_cursorIndexOfDlnaExtras)) {
                _tmpDlnaExtras = null;
              } else {
                _tmpDlnaExtras = cursor.getString(_cursorIndexOfDlnaExtras);
              }
              _item.setDlnaExtras(_tmpDlnaExtras);
              final String _tmpPlugin;
              if (cursor.isNull(_cursorIndexOfPlugin)) {
                _tmpPlugin = null;
              } else {
                _tmpPlugin = cursor.getString(_cursorIndexOfPlugin);
              }
              _item.setPlugin(_tmpPlugin);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public PagingSource<Integer, ChannelItem> getFavoritesChannelsOrderByGroup(
      final String filterText) {
    // Favorites across all files, sorted by group title with NULL groups first.
    final String _sql = "SELECT * FROM channels ch WHERE ch.favorite==1 AND ( ch.channelName LIKE ? OR ch.groupTitle LIKE ? ) ORDER BY ch.groupTitle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    return new DataSource.Factory<Integer, ChannelItem>() {
      @Override
      public LimitOffsetDataSource<ChannelItem> create() {
        // Like the other favorites sources, it is invalidated only by writes to channels.
        return new LimitOffsetDataSource<ChannelItem>(__db, _statement, false, false, "channels") {
          @Override
          protected List<ChannelItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(cursor, "streamURL");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(cursor, "logoURL");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(cursor, "dlnaExtras");
            final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
            final List<ChannelItem> _result = new ArrayList<ChannelItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelItem _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpFileId;
              _tmpFileId = cursor.getInt(_cursorIndexOfFileId);
              final boolean _tmpFavorite;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFavorite);
              _tmpFavorite = _tmp != 0;
              _item = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
              final String _tmpChannelName;
              if (cursor.isNull(_cursorIndexOfChannelName)) {
                _tmpChannelName = null;
              } else {
                _tmpChannelName = cursor.getString(_cursorIndexOfChannelName);
              }
              _item.setChannelName(_tmpChannelName);
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final String _tmpStreamURL;
              if (cursor.isNull(_cursorIndexOfStreamURL)) {
                _tmpStreamURL = null;
              } else {
                _tmpStreamURL = cursor.getString(_cursorIndexOfStreamURL);
              }
              _item.setStreamURL(_tmpStreamURL);
              final String _tmpLogoURL;
              if (cursor.isNull(_cursorIndexOfLogoURL)) {
                _tmpLogoURL = null;
              } else {
                _tmpLogoURL = cursor.getString(_cursorIndexOfLogoURL);
              }
              _item.setLogoURL(_tmpLogoURL);
              final String _tmpGroupTitle;
              if (cursor.isNull(_cursorIndexOfGroupTitle)) {
                _tmpGroupTitle = null;
              } else {
                _tmpGroupTitle = cursor.getString(_cursorIndexOfGroupTitle);
              }
              _item.setGroupTitle(_tmpGroupTitle);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpDlnaExtras;
              if (cursor.isNull(_cursorIndexOfDlnaExtras)) {
                _tmpDlnaExtras = null;
              } else {
                _tmpDlnaExtras = cursor.getString(_cursorIndexOfDlnaExtras);
              }
              _item.setDlnaExtras(_tmpDlnaExtras);
              final String _tmpPlugin;
              if (cursor.isNull(_cursorIndexOfPlugin)) {
                _tmpPlugin = null;
              } else {
                _tmpPlugin = cursor.getString(_cursorIndexOfPlugin);
              }
              _item.setPlugin(_tmpPlugin);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public PagingSource<Integer, ChannelItem> getFavoritesChannelsOrderById(final String filterText) {
    // DESC puts higher ids first. For example, favorites with ids 3, 9 and 5 come out as 9, 5, 3.
    final String _sql = "SELECT * FROM channels ch WHERE ch.favorite==1 AND ( ch.channelName LIKE ? OR ch.groupTitle LIKE ? ) ORDER BY ch.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    return new DataSource.Factory<Integer, ChannelItem>() {
      @Override
      public LimitOffsetDataSource<ChannelItem> create() {
        // The filter bound above is shared by every data source the factory creates; a new filter
        // needs a new call.
        return new LimitOffsetDataSource<ChannelItem>(__db, _statement, false, false, "channels") {
          @Override
          protected List<ChannelItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(cursor, "streamURL");
            final int _cursorIndexOfLogoURL = CursorUtil.getColumnIndexOrThrow(cursor, "logoURL");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(cursor, "dlnaExtras");
            final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
            final List<ChannelItem> _result = new ArrayList<ChannelItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelItem _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpFileId;
              _tmpFileId = cursor.getInt(_cursorIndexOfFileId);
              final boolean _tmpFavorite;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFavorite);
              _tmpFavorite = _tmp != 0;
              _item = new ChannelItem(_tmpId,_tmpFileId,_tmpFavorite);
              final String _tmpChannelName;
              if (cursor.isNull(_cursorIndexOfChannelName)) {
                _tmpChannelName = null;
              } else {
                _tmpChannelName = cursor.getString(_cursorIndexOfChannelName);
              }
              _item.setChannelName(_tmpChannelName);
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final String _tmpStreamURL;
              if (cursor.isNull(_cursorIndexOfStreamURL)) {
                _tmpStreamURL = null;
              } else {
                _tmpStreamURL = cursor.getString(_cursorIndexOfStreamURL);
              }
              _item.setStreamURL(_tmpStreamURL);
              final String _tmpLogoURL;
              if (cursor.isNull(_cursorIndexOfLogoURL)) {
                _tmpLogoURL = null;
              } else {
                _tmpLogoURL = cursor.getString(_cursorIndexOfLogoURL);
              }
              _item.setLogoURL(_tmpLogoURL);
              final String _tmpGroupTitle;
              if (cursor.isNull(_cursorIndexOfGroupTitle)) {
                _tmpGroupTitle = null;
              } else {
                _tmpGroupTitle = cursor.getString(_cursorIndexOfGroupTitle);
              }
              _item.setGroupTitle(_tmpGroupTitle);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpDlnaExtras;
              if (cursor.isNull(_cursorIndexOfDlnaExtras)) {
                _tmpDlnaExtras = null;
              } else {
                _tmpDlnaExtras = cursor.getString(_cursorIndexOfDlnaExtras);
              }
              _item.setDlnaExtras(_tmpDlnaExtras);
              final String _tmpPlugin;
              if (cursor.isNull(_cursorIndexOfPlugin)) {
                _tmpPlugin = null;
              } else {
                _tmpPlugin = cursor.getString(_cursorIndexOfPlugin);
              }
              _item.setPlugin(_tmpPlugin);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * No TypeConverter classes are needed: every column maps directly to a primitive, boolean or
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each set in _map with the groupTitle values of channels whose fileId is that set's key.
   * Callers must first put an empty set under each key; keys without a set get nothing. It runs
   * inside the caller's transaction and cursor handling.
   */
  private void __fetchRelationshipchannelsAsjavaLangString(
      final LongSparseArray<HashSet<String>> _map) {
    // No keys means no query at all.
    if (_map.isEmpty()) {
      return;
    }
    // Splits the keys so no single IN list has more placeholders than Room's bind parameter limit.
    // For example, with a limit of 999, 2000 keys are queried as chunks of 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<String>> _tmpInnerMap = new LongSparseArray<HashSet<String>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk holds the same HashSet objects as the outer map, so results written for a
        // chunk land in the caller's sets.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and a fresh map is started for the next keys.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipchannelsAsjavaLangString(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<String>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the remaining partial chunk; when the key count is an exact multiple of the limit
      // nothing is left over.
      if(_tmpIndex > 0) {
        __fetchRelationshipchannelsAsjavaLangString(_tmpInnerMap);
      }
      // The chunked calls have already filled the sets, so the single-query path below is skipped.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // groupTitle is selected first and fileId second; the fixed column index used below depends on
    // this order.
    _stringBuilder.append("SELECT `groupTitle`,`fileId` FROM `channels` WHERE `fileId` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per key. For example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, since the IN list is the only set of
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, matching the placeholders one to one.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is read once from start to end, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when fileId is absent. In that case the sets
      // stay empty and the method returns after closing the cursor in finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fileId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Position 0 is groupTitle because it is the first column in the SELECT above.
      final int _cursorIndexOfGroupTitle = 0;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each row is routed to the set of its fileId; a row whose key has no set is skipped.
        final HashSet<String> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _item_1;
          // A NULL groupTitle is added as a Java null, so the resulting set can contain null.
          if (_cursor.isNull(_cursorIndexOfGroupTitle)) {
            _item_1 = null;
          } else {
            _item_1 = _cursor.getString(_cursorIndexOfGroupTitle);
          }
          // HashSet drops repeats, so a group shared by many channels of one file appears once.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on both normal return and exception, including the early return when
      // fileId is missing.
      _cursor.close();
    }
  }
}
