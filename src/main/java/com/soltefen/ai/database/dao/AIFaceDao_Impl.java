/*
 * Stores and reads AIFaceEntity rows in the SQLite table thaifile through Room, mapping each
 * entity's nine fields to nine columns in a fixed order. Writes go through one insertion adapter
 * and three reusable delete statements built in the constructor, and each write runs in its own
 * transaction that commits only if no exception is thrown. Reads build a pooled RoomSQLiteQuery,
 * bind arguments from index 1 upward, walk the cursor inside a transaction and rebuild an
 * AIFaceEntity per row, turning SQL NULL into Java null for the nullable columns. Two methods
 * return a Flow that reruns its query whenever thaifile changes instead of reading once. Every
 * method works against the single RoomDatabase passed to the constructor.
 */
package com.soltefen.ai.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltefen.ai.database.entity.AIFaceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements AIFaceDao on a RoomDatabase; it keeps no row data of its own, only the database
 * handle and statement helpers created once in the constructor and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AIFaceDao_Impl implements AIFaceDao {
  // Every method pairs beginTransaction with endTransaction in a finally block, so an exception
  // skips setTransactionSuccessful and the work is rolled back instead of leaving a transaction
  // open.
  private final RoomDatabase db;

  // Builds and binds the single INSERT statement that all three insert overloads use.
  private final EntityInsertionAdapter<AIFaceEntity> insertionAdapterOfAIFaceEntity;

  // Shared by clear() and deleteAll(); a SharedSQLiteStatement hands out a compiled statement for
  // reuse, which is why each user gives it back with release in a finally block.
  private final SharedSQLiteStatement preparedStmtOfClear;

  // Delete-by-uri statement; its one argument is bound in deleteByUriString just before it runs.
  private final SharedSQLiteStatement preparedStmtOfDeleteByUriString;

  // Delete-by-age statement; its one argument is the cutoff passed to deleteOldData.
  private final SharedSQLiteStatement preparedStmtOfDeleteOldData;

  // Only creates the helper objects; no SQL runs here.
  public AIFaceDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfAIFaceEntity = new EntityInsertionAdapter<AIFaceEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes bind indices 1 to 9 in bind below, so reordering one list
        // without the other writes values into the wrong columns. OR REPLACE means an insert that
        // hits a uniqueness or primary-key constraint deletes the conflicting row and writes the
        // new one rather than failing.
        return "INSERT OR REPLACE INTO `thaifile` (`uriString`,`id`,`duration`,`taken`,`isChild`,`prob`,`adult`,`child`,`recordTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AIFaceEntity value) {
        // uriString is nullable, so a null value is bound as SQL NULL instead of a string; prob,
        // adult and child follow the same pattern below.
        if (value.getUriString() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUriString());
        }
        // id, duration, taken and recordTime come from non-null getters and are always bound as
        // integers.
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getDuration());
        stmt.bindLong(4, value.getTaken());
        // SQLite has no boolean type, so isChild is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        final int _tmp = value.isChild() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getProb() == null) {
          stmt.bindNull(6);
        } else {
          // The Float is widened to double for binding; the readers narrow it again with getFloat,
          // so 0.75f written here comes back as 0.75f.
          stmt.bindDouble(6, value.getProb());
        }
        if (value.getAdult() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getAdult());
        }
        if (value.getChild() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getChild());
        }
        // recordTime is the column that deleteOldData compares against its cutoff.
        stmt.bindLong(9, value.getRecordTime());
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of thaifile is removed.
        final String _query = "delete from thaifile";
        return _query;
      }
    };
    this.preparedStmtOfDeleteByUriString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Equality match; the single argument comes from deleteByUriString.
        final String _query = "delete from thaifile where uriString = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteOldData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with the argument 1000, a row whose recordTime is 999 is deleted and
        // one whose recordTime is 1000 stays.
        final String _query = "delete from thaifile where thaifile.recordTime < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AIFaceEntity tHAIFile) {
    // Room check that makes this blocking call throw instead of running inside a suspending
    // transaction on the same database.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Writes one entity; if it throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the write back.
      insertionAdapterOfAIFaceEntity.insert(tHAIFile);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final AIFaceEntity... tHAIFile) {
    // Same guard and transaction pattern as the single-entity insert.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Every entity of the array is written in one transaction, so either all rows land or, if
      // one insert throws, none do; an empty array commits a transaction that changed nothing.
      insertionAdapterOfAIFaceEntity.insert(tHAIFile);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AIFaceEntity> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Same all-or-nothing behaviour for a List: a failure on any element undoes the elements
      // already written in this call.
      insertionAdapterOfAIFaceEntity.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int clear() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // handed back even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
    try {
      db.beginTransaction();
      try {
        // executeUpdateDelete returns how many rows were removed, which becomes the result; on an
        // empty table it is 0.
        final int _result = _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        return _result;
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteByUriString(final String uri) {
    db.assertNotSuspendingTransaction();
    // Unlike the insert adapter, this statement is bound outside the transaction, right after
    // acquiring it and before the try block.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteByUriString.acquire();
    int _argIndex = 1;
    // A null uri binds SQL NULL, and "uriString = NULL" is never true in SQL, so such a call
    // deletes nothing, not even rows whose uriString is NULL.
    if (uri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uri);
    }
    try {
      db.beginTransaction();
      try {
        // The affected-row count is ignored here, unlike clear(), so callers cannot tell whether a
        // row matched.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteByUriString.release(_stmt);
    }
  }

  @Override
  public void deleteOldData(final long scanTime) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteOldData.acquire();
    int _argIndex = 1;
    // Rows whose recordTime is below scanTime are removed; equal values are kept, as the query's
    // strict comparison shows.
    _stmt.bindLong(_argIndex, scanTime);
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteOldData.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Uses the same statement as clear(), so both remove the same rows; this one only drops the
    // row count.
    final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<AIFaceEntity> findAllDesc() {
    // The columns are listed explicitly in a fixed order, which lets the cursor indices below be
    // constants 0 to 8 rather than name lookups. Rows with equal taken values come back in an
    // order SQLite does not fix.
    final String _sql = "select `thaifile`.`uriString` AS `uriString`, `thaifile`.`id` AS `id`, `thaifile`.`duration` AS `duration`, `thaifile`.`taken` AS `taken`, `thaifile`.`isChild` AS `isChild`, `thaifile`.`prob` AS `prob`, `thaifile`.`adult` AS `adult`, `thaifile`.`child` AS `child`, `thaifile`.`recordTime` AS `recordTime` from thaifile order by taken desc";
    // Pooled query object with zero bind arguments; release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The whole cursor walk runs inside one transaction so that all rows are read from the same
    // database state even if another write happens between cursor windows.
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfUriString = 0;
        final int _cursorIndexOfId = 1;
        final int _cursorIndexOfDuration = 2;
        final int _cursorIndexOfTaken = 3;
        final int _cursorIndexOfIsChild = 4;
        final int _cursorIndexOfProb = 5;
        final int _cursorIndexOfAdult = 6;
        final int _cursorIndexOfChild = 7;
        final int _cursorIndexOfRecordTime = 8;
        // Presized to the cursor's row count so the list does not grow while it is filled.
        final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AIFaceEntity _item;
          final String _tmpUriString;
          // SQL NULL becomes Java null for the string and the three Float columns; the other
          // columns are read straight into primitives.
          if (_cursor.isNull(_cursorIndexOfUriString)) {
            _tmpUriString = null;
          } else {
            _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTaken;
          _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
          final boolean _tmpIsChild;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsChild);
          // Any nonzero stored value maps to true, for example 1 gives true and 0 gives false.
          _tmpIsChild = _tmp != 0;
          final Float _tmpProb;
          if (_cursor.isNull(_cursorIndexOfProb)) {
            _tmpProb = null;
          } else {
            _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
          }
          final Float _tmpAdult;
          if (_cursor.isNull(_cursorIndexOfAdult)) {
            _tmpAdult = null;
          } else {
            _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
          }
          final Float _tmpChild;
          if (_cursor.isNull(_cursorIndexOfChild)) {
            _tmpChild = null;
          } else {
            _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          // Constructor arguments follow the same order as the column list in the query.
          _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
          _result.add(_item);
        }
        // Nothing was written, so marking success just ends the read transaction normally once
        // every row has been copied.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled query are released here, before endTransaction runs in the outer
        // finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Flow<List<AIFaceEntity>> findAllDescWithFlow() {
    // Same SQL and column order as findAllDesc, so the same constant indices apply.
    final String _sql = "select `thaifile`.`uriString` AS `uriString`, `thaifile`.`id` AS `id`, `thaifile`.`duration` AS `duration`, `thaifile`.`taken` AS `taken`, `thaifile`.`isChild` AS `isChild`, `thaifile`.`prob` AS `prob`, `thaifile`.`adult` AS `adult`, `thaifile`.`child` AS `child`, `thaifile`.`recordTime` AS `recordTime` from thaifile order by taken desc";
    // The query is not released after each run because the Flow reruns it on every change; it
    // lives as long as the Callable below and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true asks Room to run the Callable in a transaction, and the table array makes thaifile the
    // only watched table, so any write to thaifile, including this class's inserts and deletes,
    // makes the Flow run call() again and emit a fresh list.
    return CoroutinesRoom.createFlow(db, true, new String[]{"thaifile"}, new Callable<List<AIFaceEntity>>() {
      @Override
      public List<AIFaceEntity> call() throws Exception {
        db.beginTransaction();
        try {
          Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            final int _cursorIndexOfUriString = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfDuration = 2;
            final int _cursorIndexOfTaken = 3;
            final int _cursorIndexOfIsChild = 4;
            final int _cursorIndexOfProb = 5;
            final int _cursorIndexOfAdult = 6;
            final int _cursorIndexOfChild = 7;
            final int _cursorIndexOfRecordTime = 8;
            // A new list is built on every run, so each emission is independent of earlier ones.
            final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AIFaceEntity _item;
              final String _tmpUriString;
              if (_cursor.isNull(_cursorIndexOfUriString)) {
                _tmpUriString = null;
              } else {
                _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
              }
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final long _tmpTaken;
              _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
              final boolean _tmpIsChild;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsChild);
              _tmpIsChild = _tmp != 0;
              final Float _tmpProb;
              if (_cursor.isNull(_cursorIndexOfProb)) {
                _tmpProb = null;
              } else {
                _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
              }
              final Float _tmpAdult;
              if (_cursor.isNull(_cursorIndexOfAdult)) {
                _tmpAdult = null;
              } else {
                _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
              }
              final Float _tmpChild;
              if (_cursor.isNull(_cursorIndexOfChild)) {
                _tmpChild = null;
              } else {
                _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
              }
              final long _tmpRecordTime;
              _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
              _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed per run; the query must survive for the next emission.
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back once the Callable is garbage-collected, which can happen
        // only after the Flow stops referencing it; the exact moment is up to the garbage
        // collector.
        _statement.release();
      }
    });
  }

  @Override
  public AIFaceEntity findByUri(final String uriString) {
    // select * makes the column order depend on the table definition, so the indices are looked up
    // by name below instead of being constants.
    final String _sql = "select * from thaifile where uriString = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uriString binds SQL NULL, which no row can equal, so that call always returns null.
    if (uriString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uriString);
    }
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        // getColumnIndexOrThrow fails at once when a column is missing from the result, rather
        // than silently reading the wrong column.
        final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "taken");
        final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
        final int _cursorIndexOfProb = CursorUtil.getColumnIndexOrThrow(_cursor, "prob");
        final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
        final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
        final AIFaceEntity _result;
        // Only the first row is read; limit 1 guarantees there is at most one.
        if (_cursor.moveToFirst()) {
          final String _tmpUriString;
          if (_cursor.isNull(_cursorIndexOfUriString)) {
            _tmpUriString = null;
          } else {
            _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTaken;
          _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
          final boolean _tmpIsChild;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsChild);
          _tmpIsChild = _tmp != 0;
          final Float _tmpProb;
          if (_cursor.isNull(_cursorIndexOfProb)) {
            _tmpProb = null;
          } else {
            _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
          }
          final Float _tmpAdult;
          if (_cursor.isNull(_cursorIndexOfAdult)) {
            _tmpAdult = null;
          } else {
            _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
          }
          final Float _tmpChild;
          if (_cursor.isNull(_cursorIndexOfChild)) {
            _tmpChild = null;
          } else {
            _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          _result = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
        } else {
          // No matching row leaves the result null, so callers must handle a null return.
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<AIFaceEntity> findAll() {
    // Ascending order: with taken values 5, 2 and 9 stored, the list comes back as 2, 5, 9.
    final String _sql = "select `thaifile`.`uriString` AS `uriString`, `thaifile`.`id` AS `id`, `thaifile`.`duration` AS `duration`, `thaifile`.`taken` AS `taken`, `thaifile`.`isChild` AS `isChild`, `thaifile`.`prob` AS `prob`, `thaifile`.`adult` AS `adult`, `thaifile`.`child` AS `child`, `thaifile`.`recordTime` AS `recordTime` from thaifile order by taken asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfUriString = 0;
        final int _cursorIndexOfId = 1;
        final int _cursorIndexOfDuration = 2;
        final int _cursorIndexOfTaken = 3;
        final int _cursorIndexOfIsChild = 4;
        final int _cursorIndexOfProb = 5;
        final int _cursorIndexOfAdult = 6;
        final int _cursorIndexOfChild = 7;
        final int _cursorIndexOfRecordTime = 8;
        // Same row mapping as findAllDesc; only the sort direction differs.
        final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AIFaceEntity _item;
          final String _tmpUriString;
          if (_cursor.isNull(_cursorIndexOfUriString)) {
            _tmpUriString = null;
          } else {
            _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTaken;
          _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
          final boolean _tmpIsChild;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsChild);
          _tmpIsChild = _tmp != 0;
          final Float _tmpProb;
          if (_cursor.isNull(_cursorIndexOfProb)) {
            _tmpProb = null;
          } else {
            _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
          }
          final Float _tmpAdult;
          if (_cursor.isNull(_cursorIndexOfAdult)) {
            _tmpAdult = null;
          } else {
            _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
          }
          final Float _tmpChild;
          if (_cursor.isNull(_cursorIndexOfChild)) {
            _tmpChild = null;
          } else {
            _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<AIFaceEntity> findSingleByScanTimeDesc() {
    // limit 1 keeps only the row with the greatest taken value; the result is still a list, empty
    // when the table is empty and of size one otherwise.
    final String _sql = "select `thaifile`.`uriString` AS `uriString`, `thaifile`.`id` AS `id`, `thaifile`.`duration` AS `duration`, `thaifile`.`taken` AS `taken`, `thaifile`.`isChild` AS `isChild`, `thaifile`.`prob` AS `prob`, `thaifile`.`adult` AS `adult`, `thaifile`.`child` AS `child`, `thaifile`.`recordTime` AS `recordTime` from thaifile order by taken desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfUriString = 0;
        final int _cursorIndexOfId = 1;
        final int _cursorIndexOfDuration = 2;
        final int _cursorIndexOfTaken = 3;
        final int _cursorIndexOfIsChild = 4;
        final int _cursorIndexOfProb = 5;
        final int _cursorIndexOfAdult = 6;
        final int _cursorIndexOfChild = 7;
        final int _cursorIndexOfRecordTime = 8;
        // getCount is at most 1 here because of the limit.
        final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AIFaceEntity _item;
          final String _tmpUriString;
          if (_cursor.isNull(_cursorIndexOfUriString)) {
            _tmpUriString = null;
          } else {
            _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTaken;
          _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
          final boolean _tmpIsChild;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsChild);
          _tmpIsChild = _tmp != 0;
          final Float _tmpProb;
          if (_cursor.isNull(_cursorIndexOfProb)) {
            _tmpProb = null;
          } else {
            _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
          }
          final Float _tmpAdult;
          if (_cursor.isNull(_cursorIndexOfAdult)) {
            _tmpAdult = null;
          } else {
            _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
          }
          final Float _tmpChild;
          if (_cursor.isNull(_cursorIndexOfChild)) {
            _tmpChild = null;
          } else {
            _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<AIFaceEntity> findAllByStartTaken(final long startTaken) {
    // Strict greater-than: with startTaken 500, a row with taken 500 is left out and one with
    // taken 501 is included, newest first.
    final String _sql = "select * from thaifile where taken > ? order by taken desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // startTaken is the only argument, bound before the transaction starts.
    _statement.bindLong(_argIndex, startTaken);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "taken");
        final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
        final int _cursorIndexOfProb = CursorUtil.getColumnIndexOrThrow(_cursor, "prob");
        final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
        final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
        final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AIFaceEntity _item;
          final String _tmpUriString;
          if (_cursor.isNull(_cursorIndexOfUriString)) {
            _tmpUriString = null;
          } else {
            _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTaken;
          _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
          final boolean _tmpIsChild;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsChild);
          _tmpIsChild = _tmp != 0;
          final Float _tmpProb;
          if (_cursor.isNull(_cursorIndexOfProb)) {
            _tmpProb = null;
          } else {
            _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
          }
          final Float _tmpAdult;
          if (_cursor.isNull(_cursorIndexOfAdult)) {
            _tmpAdult = null;
          } else {
            _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
          }
          final Float _tmpChild;
          if (_cursor.isNull(_cursorIndexOfChild)) {
            _tmpChild = null;
          } else {
            _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Flow<List<AIFaceEntity>> findAllByStartTakenWithFlow(final long startTaken) {
    // Same query as findAllByStartTaken, but for a Flow.
    final String _sql = "select * from thaifile where taken > ? order by taken desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once when the Flow is built, so every rerun uses the same startTaken;
    // a different threshold needs a new Flow.
    _statement.bindLong(_argIndex, startTaken);
    // Watches thaifile only, so a new row with taken above startTaken causes a new emission that
    // includes it.
    return CoroutinesRoom.createFlow(db, true, new String[]{"thaifile"}, new Callable<List<AIFaceEntity>>() {
      @Override
      public List<AIFaceEntity> call() throws Exception {
        db.beginTransaction();
        try {
          Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            // Column indices are resolved by name on each run because select * is used.
            final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "taken");
            final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
            final int _cursorIndexOfProb = CursorUtil.getColumnIndexOrThrow(_cursor, "prob");
            final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
            final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AIFaceEntity _item;
              final String _tmpUriString;
              if (_cursor.isNull(_cursorIndexOfUriString)) {
                _tmpUriString = null;
              } else {
                _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
              }
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final long _tmpTaken;
              _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
              final boolean _tmpIsChild;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsChild);
              _tmpIsChild = _tmp != 0;
              final Float _tmpProb;
              if (_cursor.isNull(_cursorIndexOfProb)) {
                _tmpProb = null;
              } else {
                _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
              }
              final Float _tmpAdult;
              if (_cursor.isNull(_cursorIndexOfAdult)) {
                _tmpAdult = null;
              } else {
                _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
              }
              final Float _tmpChild;
              if (_cursor.isNull(_cursorIndexOfChild)) {
                _tmpChild = null;
              } else {
                _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
              }
              final long _tmpRecordTime;
              _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
              _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            // The query stays open across runs, as in findAllDescWithFlow.
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the Callable is garbage-collected, as in
        // findAllDescWithFlow.
        _statement.release();
      }
    });
  }

  @Override
  public List<AIFaceEntity> findAllByStartTakenDesc(final long startTaken) {
    // Same query and ordering as findAllByStartTaken, so both return the rows after startTaken
    // newest first.
    final String _sql = "select * from thaifile where taken > ? order by taken desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTaken);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "taken");
        final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
        final int _cursorIndexOfProb = CursorUtil.getColumnIndexOrThrow(_cursor, "prob");
        final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
        final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
        // The row mapping matches the other select * readers in this class.
        final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AIFaceEntity _item;
          final String _tmpUriString;
          if (_cursor.isNull(_cursorIndexOfUriString)) {
            _tmpUriString = null;
          } else {
            _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTaken;
          _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
          final boolean _tmpIsChild;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsChild);
          _tmpIsChild = _tmp != 0;
          final Float _tmpProb;
          if (_cursor.isNull(_cursorIndexOfProb)) {
            _tmpProb = null;
          } else {
            _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
          }
          final Float _tmpAdult;
          if (_cursor.isNull(_cursorIndexOfAdult)) {
            _tmpAdult = null;
          } else {
            _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
          }
          final Float _tmpChild;
          if (_cursor.isNull(_cursorIndexOfChild)) {
            _tmpChild = null;
          } else {
            _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<AIFaceEntity> findAllByStartTakenAsc(final long startTaken) {
    // Ascending counterpart: with startTaken 15 and taken values 10, 40, 20, the list is 20, 40.
    final String _sql = "select * from thaifile where taken > ? order by taken asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTaken);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "taken");
        final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
        final int _cursorIndexOfProb = CursorUtil.getColumnIndexOrThrow(_cursor, "prob");
        final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
        final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
        // Rows come out oldest first, in the order the cursor returns them.
        final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AIFaceEntity _item;
          final String _tmpUriString;
          if (_cursor.isNull(_cursorIndexOfUriString)) {
            _tmpUriString = null;
          } else {
            _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTaken;
          _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
          final boolean _tmpIsChild;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsChild);
          _tmpIsChild = _tmp != 0;
          final Float _tmpProb;
          if (_cursor.isNull(_cursorIndexOfProb)) {
            _tmpProb = null;
          } else {
            _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
          }
          final Float _tmpAdult;
          if (_cursor.isNull(_cursorIndexOfAdult)) {
            _tmpAdult = null;
          } else {
            _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
          }
          final Float _tmpChild;
          if (_cursor.isNull(_cursorIndexOfChild)) {
            _tmpChild = null;
          } else {
            _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<AIFaceEntity> findByStartTakenDescWithLimit(final long startTaken, final int limit) {
    // Sorting happens before the limit, so this returns the newest rows after startTaken: with
    // taken 10, 20, 30, 40, startTaken 15 and limit 2, the result is 40, 30.
    final String _sql = "select * from thaifile where taken > ? order by taken desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTaken);
    _argIndex = 2;
    // The int limit is widened to long; in SQLite a negative LIMIT imposes no upper bound and a
    // limit of 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "taken");
        final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
        final int _cursorIndexOfProb = CursorUtil.getColumnIndexOrThrow(_cursor, "prob");
        final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
        final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
        // The list never holds more than limit entries when limit is positive.
        final List<AIFaceEntity> _result = new ArrayList<AIFaceEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AIFaceEntity _item;
          final String _tmpUriString;
          if (_cursor.isNull(_cursorIndexOfUriString)) {
            _tmpUriString = null;
          } else {
            _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTaken;
          _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
          final boolean _tmpIsChild;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsChild);
          _tmpIsChild = _tmp != 0;
          final Float _tmpProb;
          if (_cursor.isNull(_cursorIndexOfProb)) {
            _tmpProb = null;
          } else {
            _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
          }
          final Float _tmpAdult;
          if (_cursor.isNull(_cursorIndexOfAdult)) {
            _tmpAdult = null;
          } else {
            _tmpAdult = _cursor.getFloat(_cursorIndexOfAdult);
          }
          final Float _tmpChild;
          if (_cursor.isNull(_cursorIndexOfChild)) {
            _tmpChild = null;
          } else {
            _tmpChild = _cursor.getFloat(_cursorIndexOfChild);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          _item = new AIFaceEntity(_tmpUriString,_tmpId,_tmpDuration,_tmpTaken,_tmpIsChild,_tmpProb,_tmpAdult,_tmpChild,_tmpRecordTime);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int count() {
    // count(*) always yields exactly one row, even on an empty table, where its value is 0.
    final String _sql = "select count(*) from thaifile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          // Column 0 is the only column in the result.
          _result = _cursor.getInt(0);
        } else {
          // Fallback used only if the cursor has no row at all.
          _result = 0;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int countByTaken(final long startTaken) {
    // The order by clause does not change the single count row; with taken values 100, 200, 300
    // and startTaken 150 the result is 2.
    final String _sql = "select count(*) from thaifile where taken > ? order by taken desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTaken);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          // The count is read from the only column of the only row.
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  // Tells Room that no type converters are needed; every column here maps directly to a SQLite
  // text, integer or real value.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
