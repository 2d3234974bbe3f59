/*
 * Stores and reads AI chat messages in the SQLite table tbAiChat through Room, mapping each
 * ItemAiChatMessage to thirteen columns and back. Writes go through an insert-or-replace adapter,
 * an update adapter keyed on id, and three reusable delete statements. Every write and every read
 * opens its own database transaction, marks it successful only after the work completes, and ends
 * it in a finally block, so a thrown exception rolls the transaction back. Reads bind a baby id or
 * a timestamp, run the query, and turn each cursor row into a new message object, converting 0/1
 * integers to booleans and SQL NULL to Java null. One read returns a Flow that reruns the same
 * query whenever Room reports that tbAiChat has changed.
 */
package com.seltanex.soltefen.repository.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class AIChatDao_Impl implements AIChatDao {
  /**
   * Database that every statement and transaction in this class runs against; every method begins
   * and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a message with INSERT OR REPLACE; each insert call acquires the adapter's compiled
   * statement, binds the thirteen values into it and releases it again.
   */
  private final EntityInsertionAdapter<ItemAiChatMessage> __insertionAdapterOfItemAiChatMessage;

  /**
   * Rewrites the whole row whose id equals the message's id, not just the fields that changed.
   */
  private final EntityDeletionOrUpdateAdapter<ItemAiChatMessage> __updateAdapterOfItemAiChatMessage;

  /**
   * Unfiltered delete of every row in tbAiChat; clear and deleteAll both use it, each taking it
   * through acquire and giving it back through release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Deletes the rows whose id equals the bound value; the placeholder is rebound on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMsgId;

  /**
   * Deletes all rows of one baby id. A null argument binds SQL NULL, and because "= NULL" is never
   * true, no row is removed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBabyId;

  /**
   * Only defines each statement's SQL text and binding rules. The statements are compiled later,
   * when a method first acquires them, so construction does no database work.
   */
  public AIChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemAiChatMessage = new EntityInsertionAdapter<ItemAiChatMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a message whose id is 0 is stored with a NULL
        // id rather than 0; any other id is written as given. OR REPLACE removes an existing row
        // that clashes on a unique or key column before inserting, e.g. inserting id 7 while row 7
        // exists replaces row 7 with the new values.
        return "INSERT OR REPLACE INTO `tbAiChat` (`id`,`baby_id`,`isHello`,`created_at`,`kind`,`question`,`reply`,`user_id`,`version`,`isCreateNew`,`relatedQuestion`,`itemType`,`expand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemAiChatMessage value) {
        // Slots follow the column list one to one: slot 1 is id, 2 is baby_id, and so on up to 13
        // for expand. Adding or moving a column needs the same change here, in the update binder
        // and in every read below.
        statement.bindLong(1, value.getId());
        if (value.getBaby_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBaby_id());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; the reads turn any nonzero
        // value back into true.
        final int _tmp;
        _tmp = value.isHello() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getCreated_at() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCreated_at());
        }
        if (value.getKind() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getKind());
        }
        if (value.getQuestion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getQuestion());
        }
        if (value.getReply() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getReply());
        }
        if (value.getUser_id() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUser_id());
        }
        if (value.getVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getVersion());
        }
        final int _tmp_1;
        _tmp_1 = value.isCreateNew() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (value.getRelatedQuestion() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getRelatedQuestion());
        }
        // itemType is a plain int and is bound without a null check; only the String fields can
        // become SQL NULL.
        statement.bindLong(12, value.getItemType());
        final int _tmp_2;
        _tmp_2 = value.getExpand() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
      }
    };
    this.__updateAdapterOfItemAiChatMessage = new EntityDeletionOrUpdateAdapter<ItemAiChatMessage>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint clash, and the exception makes the
        // surrounding transaction roll back. id appears both in SET and in WHERE, so the same
        // value is written back over itself.
        return "UPDATE OR ABORT `tbAiChat` SET `id` = ?,`baby_id` = ?,`isHello` = ?,`created_at` = ?,`kind` = ?,`question` = ?,`reply` = ?,`user_id` = ?,`version` = ?,`isCreateNew` = ?,`relatedQuestion` = ?,`itemType` = ?,`expand` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemAiChatMessage value) {
        // Binds the same thirteen values in the same order as the insert binder, then one more
        // value for the WHERE clause.
        statement.bindLong(1, value.getId());
        if (value.getBaby_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBaby_id());
        }
        final int _tmp;
        _tmp = value.isHello() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getCreated_at() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCreated_at());
        }
        if (value.getKind() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getKind());
        }
        if (value.getQuestion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getQuestion());
        }
        if (value.getReply() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getReply());
        }
        if (value.getUser_id() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUser_id());
        }
        if (value.getVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getVersion());
        }
        final int _tmp_1;
        _tmp_1 = value.isCreateNew() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (value.getRelatedQuestion() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getRelatedQuestion());
        }
        statement.bindLong(12, value.getItemType());
        final int _tmp_2;
        _tmp_2 = value.getExpand() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        // Slot 14 feeds the WHERE clause with the message's id. If no row has that id, the update
        // changes nothing and raises no error.
        statement.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each of these statement objects supplies one fixed SQL string. acquire hands out the
        // compiled statement, and release returns it so a later call can reuse it.
        final String _query = "delete from tbAiChat";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbAiChat where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBabyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbAiChat where baby_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one message in its own blocking transaction. The assert fails fast when the call comes
   * from a coroutine context inherited from a suspending Room transaction without being on that
   * transaction's thread.
   */
  @Override
  public void insert(final ItemAiChatMessage itemAiChatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemAiChatMessage.insert(itemAiChatMessage);
      // Reached only when the insert does not throw; if it is skipped, endTransaction in the
      // finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All messages in the array share one transaction, so a failure on any one rolls back the ones
   * already inserted. An empty array commits an empty transaction.
   */
  @Override
  public void insert(final ItemAiChatMessage... itemAiChatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemAiChatMessage.insert(itemAiChatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing rule as the array form, applied to a List; rows are inserted in the list's
   * iteration order.
   */
  @Override
  public void insert(final List<ItemAiChatMessage> aiChatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemAiChatMessage.insert(aiChatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle binds the message and executes the update. The number of changed rows is dropped, so an
   * id with no matching row passes silently.
   */
  @Override
  public void update(final ItemAiChatMessage itemAiChatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfItemAiChatMessage.handle(itemAiChatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the delete removed, e.g. 12 when the table held 12 messages and 0 when
   * it was empty.
   */
  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only in the finally
    // block, after the transaction ends, so no other caller gets it while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Deletes by id, with the id passed and bound as text. A null msgId binds NULL and removes
   * nothing. Nothing is returned, so callers cannot tell whether a row matched.
   */
  @Override
  public void deleteByMsgId(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMsgId.acquire();
    int _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    // Binding happens before the transaction opens. If execution throws, the transaction ends
    // unmarked and rolls back, and the statement is still released.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMsgId.release(_stmt);
    }
  }

  /**
   * Removes every message of one baby in a single statement, e.g. all 30 rows with the given
   * baby_id; rows of other babies stay.
   */
  @Override
  public void deleteByBabyId(final String babyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBabyId.acquire();
    int _argIndex = 1;
    if (babyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, babyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBabyId.release(_stmt);
    }
  }

  /**
   * Runs the same unfiltered delete as clear, on the same shared statement, but discards the count
   * of removed rows.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns the baby's rows newest first, ordered by created_at descending. Because created_at is
   * text, the order is text order: "20" sorts above "100" since '2' is greater than '1'. Rows with
   * a NULL created_at come last, because SQLite treats NULL as smaller than any value.
   */
  @Override
  public List<ItemAiChatMessage> queryAllDataDesc(final String babyId) {
    final String _sql = "select * from tbAiChat where baby_id = ? order by created_at desc";
    // Takes a pooled query object sized for one argument. It must be released after use, which the
    // inner finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (babyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, babyId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound query. The two trailing arguments ask for the cursor as returned, not
      // copied, and with no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop, and reused for every row.
        // A missing column throws IllegalArgumentException here rather than partway through the
        // list.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
        final int _cursorIndexOfIsHello = CursorUtil.getColumnIndexOrThrow(_cursor, "isHello");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
        final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfIsCreateNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateNew");
        final int _cursorIndexOfRelatedQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedQuestion");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
        // The list is sized to the row count up front; no rows give an empty list, never null.
        final List<ItemAiChatMessage> _result = new ArrayList<ItemAiChatMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ItemAiChatMessage _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpBaby_id;
          // Each String column is checked for NULL first, so a SQL NULL becomes Java null.
          if (_cursor.isNull(_cursorIndexOfBabyId)) {
            _tmpBaby_id = null;
          } else {
            _tmpBaby_id = _cursor.getString(_cursorIndexOfBabyId);
          }
          final boolean _tmpIsHello;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHello);
          // Any nonzero stored value counts as true: 1 or 2 both give true, and 0 gives false.
          _tmpIsHello = _tmp != 0;
          final String _tmpCreated_at;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpKind;
          if (_cursor.isNull(_cursorIndexOfKind)) {
            _tmpKind = null;
          } else {
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
          }
          final String _tmpQuestion;
          if (_cursor.isNull(_cursorIndexOfQuestion)) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
          }
          final String _tmpReply;
          if (_cursor.isNull(_cursorIndexOfReply)) {
            _tmpReply = null;
          } else {
            _tmpReply = _cursor.getString(_cursorIndexOfReply);
          }
          final String _tmpUser_id;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUser_id = null;
          } else {
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final boolean _tmpIsCreateNew;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreateNew);
          _tmpIsCreateNew = _tmp_1 != 0;
          final String _tmpRelatedQuestion;
          if (_cursor.isNull(_cursorIndexOfRelatedQuestion)) {
            _tmpRelatedQuestion = null;
          } else {
            _tmpRelatedQuestion = _cursor.getString(_cursorIndexOfRelatedQuestion);
          }
          final int _tmpItemType;
          _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
          final boolean _tmpExpand;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfExpand);
          _tmpExpand = _tmp_2 != 0;
          // Constructor arguments follow the column order. A reorder in the message class's
          // constructor must be matched here and in every other read.
          _item = new ItemAiChatMessage(_tmpId,_tmpBaby_id,_tmpIsHello,_tmpCreated_at,_tmpKind,_tmpQuestion,_tmpReply,_tmpUser_id,_tmpVersion,_tmpIsCreateNew,_tmpRelatedQuestion,_tmpItemType,_tmpExpand);
          _result.add(_item);
        }
        // The read transaction is marked successful only after every row has been turned into an
        // object; if mapping throws, the transaction ends unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query object released back to Room's pool before the
        // transaction ends, whether mapping succeeded or threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose created_at equals the given text exactly, or null when none
   * matches. If several rows share the timestamp, which one comes first is not fixed, because
   * there is no ORDER BY. A null createTime always gives null.
   */
  @Override
  public ItemAiChatMessage querySingleMsgByDate(final String createTime) {
    // The match is exact text equality, so a timestamp that differs only in formatting, such as an
    // extra space, finds nothing.
    final String _sql = "select * from tbAiChat where created_at= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (createTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createTime);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
        final int _cursorIndexOfIsHello = CursorUtil.getColumnIndexOrThrow(_cursor, "isHello");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
        final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfIsCreateNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateNew");
        final int _cursorIndexOfRelatedQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedQuestion");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
        final ItemAiChatMessage _result;
        // moveToFirst is false on an empty result, and that is the only path on which this method
        // returns null.
        if(_cursor.moveToFirst()) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpBaby_id;
          if (_cursor.isNull(_cursorIndexOfBabyId)) {
            _tmpBaby_id = null;
          } else {
            _tmpBaby_id = _cursor.getString(_cursorIndexOfBabyId);
          }
          final boolean _tmpIsHello;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHello);
          _tmpIsHello = _tmp != 0;
          final String _tmpCreated_at;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpKind;
          if (_cursor.isNull(_cursorIndexOfKind)) {
            _tmpKind = null;
          } else {
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
          }
          final String _tmpQuestion;
          if (_cursor.isNull(_cursorIndexOfQuestion)) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
          }
          final String _tmpReply;
          if (_cursor.isNull(_cursorIndexOfReply)) {
            _tmpReply = null;
          } else {
            _tmpReply = _cursor.getString(_cursorIndexOfReply);
          }
          final String _tmpUser_id;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUser_id = null;
          } else {
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final boolean _tmpIsCreateNew;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreateNew);
          _tmpIsCreateNew = _tmp_1 != 0;
          final String _tmpRelatedQuestion;
          if (_cursor.isNull(_cursorIndexOfRelatedQuestion)) {
            _tmpRelatedQuestion = null;
          } else {
            _tmpRelatedQuestion = _cursor.getString(_cursorIndexOfRelatedQuestion);
          }
          final int _tmpItemType;
          _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
          final boolean _tmpExpand;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfExpand);
          _tmpExpand = _tmp_2 != 0;
          _result = new ItemAiChatMessage(_tmpId,_tmpBaby_id,_tmpIsHello,_tmpCreated_at,_tmpKind,_tmpQuestion,_tmpReply,_tmpUser_id,_tmpVersion,_tmpIsCreateNew,_tmpRelatedQuestion,_tmpItemType,_tmpExpand);
        } else {
          _result = null;
        }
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

  /**
   * Returns one page of the baby's messages, newest first, with pageNum counting from 0. With
   * pageNum 2 and pageSize 20, the first 40 rows are skipped and rows 41 to 60 are returned; a
   * page past the end gives an empty list.
   */
  @Override
  public List<ItemAiChatMessage> queryDataByPage(final String babyId, final int pageNum,
      final int pageSize) {
    // In SQLite, LIMIT a,b means skip a rows and then take b, so the first expression is the
    // offset pageNum*pageSize and the last placeholder is the page length.
    final String _sql = "select * from tbAiChat where baby_id = ?  order by created_at desc LIMIT (?*?),?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (babyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, babyId);
    }
    // The four placeholders are bound strictly by position: babyId, pageNum, pageSize, pageSize.
    // Reordering the SQL expressions requires reordering these binds to match.
    _argIndex = 2;
    // The ints are bound as longs and multiplied by SQLite on 64-bit integers, so pageNum times
    // pageSize cannot overflow Java's int range here.
    _statement.bindLong(_argIndex, pageNum);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
        final int _cursorIndexOfIsHello = CursorUtil.getColumnIndexOrThrow(_cursor, "isHello");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
        final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfIsCreateNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateNew");
        final int _cursorIndexOfRelatedQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedQuestion");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
        final List<ItemAiChatMessage> _result = new ArrayList<ItemAiChatMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ItemAiChatMessage _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpBaby_id;
          if (_cursor.isNull(_cursorIndexOfBabyId)) {
            _tmpBaby_id = null;
          } else {
            _tmpBaby_id = _cursor.getString(_cursorIndexOfBabyId);
          }
          final boolean _tmpIsHello;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHello);
          _tmpIsHello = _tmp != 0;
          final String _tmpCreated_at;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpKind;
          if (_cursor.isNull(_cursorIndexOfKind)) {
            _tmpKind = null;
          } else {
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
          }
          final String _tmpQuestion;
          if (_cursor.isNull(_cursorIndexOfQuestion)) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
          }
          final String _tmpReply;
          if (_cursor.isNull(_cursorIndexOfReply)) {
            _tmpReply = null;
          } else {
            _tmpReply = _cursor.getString(_cursorIndexOfReply);
          }
          final String _tmpUser_id;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUser_id = null;
          } else {
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final boolean _tmpIsCreateNew;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreateNew);
          _tmpIsCreateNew = _tmp_1 != 0;
          final String _tmpRelatedQuestion;
          if (_cursor.isNull(_cursorIndexOfRelatedQuestion)) {
            _tmpRelatedQuestion = null;
          } else {
            _tmpRelatedQuestion = _cursor.getString(_cursorIndexOfRelatedQuestion);
          }
          final int _tmpItemType;
          _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
          final boolean _tmpExpand;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfExpand);
          _tmpExpand = _tmp_2 != 0;
          _item = new ItemAiChatMessage(_tmpId,_tmpBaby_id,_tmpIsHello,_tmpCreated_at,_tmpKind,_tmpQuestion,_tmpReply,_tmpUser_id,_tmpVersion,_tmpIsCreateNew,_tmpRelatedQuestion,_tmpItemType,_tmpExpand);
          _result.add(_item);
        }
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

  /**
   * Returns a Flow that emits the baby's messages newest first and emits again whenever Room sees
   * tbAiChat change. The baby id is bound once here, so every emission uses the same value.
   */
  @Override
  public Flow<List<ItemAiChatMessage>> queryAllDescWithFlow(final String babyId) {
    final String _sql = "select * from tbAiChat where baby_id = ? order by created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (babyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, babyId);
    }
    // true asks Room to run each query inside a transaction. The table-name array is what Room's
    // invalidation tracker watches, so writes that touch only other tables do not trigger a rerun.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"tbAiChat"}, new Callable<List<ItemAiChatMessage>>() {
      @Override
      public List<ItemAiChatMessage> call() throws Exception {
        // Each rerun opens its own transaction and rebuilds the whole list from scratch; nothing
        // is carried over between emissions.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfIsHello = CursorUtil.getColumnIndexOrThrow(_cursor, "isHello");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfIsCreateNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateNew");
            final int _cursorIndexOfRelatedQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedQuestion");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
            final List<ItemAiChatMessage> _result = new ArrayList<ItemAiChatMessage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ItemAiChatMessage _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpBaby_id;
              if (_cursor.isNull(_cursorIndexOfBabyId)) {
                _tmpBaby_id = null;
              } else {
                _tmpBaby_id = _cursor.getString(_cursorIndexOfBabyId);
              }
              final boolean _tmpIsHello;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsHello);
              _tmpIsHello = _tmp != 0;
              final String _tmpCreated_at;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreated_at = null;
              } else {
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              final String _tmpKind;
              if (_cursor.isNull(_cursorIndexOfKind)) {
                _tmpKind = null;
              } else {
                _tmpKind = _cursor.getString(_cursorIndexOfKind);
              }
              final String _tmpQuestion;
              if (_cursor.isNull(_cursorIndexOfQuestion)) {
                _tmpQuestion = null;
              } else {
                _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
              }
              final String _tmpReply;
              if (_cursor.isNull(_cursorIndexOfReply)) {
                _tmpReply = null;
              } else {
                _tmpReply = _cursor.getString(_cursorIndexOfReply);
              }
              final String _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final boolean _tmpIsCreateNew;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreateNew);
              _tmpIsCreateNew = _tmp_1 != 0;
              final String _tmpRelatedQuestion;
              if (_cursor.isNull(_cursorIndexOfRelatedQuestion)) {
                _tmpRelatedQuestion = null;
              } else {
                _tmpRelatedQuestion = _cursor.getString(_cursorIndexOfRelatedQuestion);
              }
              final int _tmpItemType;
              _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
              final boolean _tmpExpand;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfExpand);
              _tmpExpand = _tmp_2 != 0;
              _item = new ItemAiChatMessage(_tmpId,_tmpBaby_id,_tmpIsHello,_tmpCreated_at,_tmpKind,_tmpQuestion,_tmpReply,_tmpUser_id,_tmpVersion,_tmpIsCreateNew,_tmpRelatedQuestion,_tmpItemType,_tmpExpand);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed on each run. The bound query object is kept so that the
            // next rerun can execute it again.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is released only when the garbage collector finalizes this callable, so
      // it stays bound for as long as the flow can still rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every row of the baby, in no set order (there is no ORDER BY); an empty list when there are
   * none.
   */
  @Override
  public List<ItemAiChatMessage> queryAllDataByBabyId(final String babyId) {
    // Differs from queryAllData only in dropping the ORDER BY; the rows are otherwise mapped the
    // same way.
    final String _sql = "select * from tbAiChat where baby_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (babyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, babyId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
        final int _cursorIndexOfIsHello = CursorUtil.getColumnIndexOrThrow(_cursor, "isHello");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
        final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfIsCreateNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateNew");
        final int _cursorIndexOfRelatedQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedQuestion");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
        final List<ItemAiChatMessage> _result = new ArrayList<ItemAiChatMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpBaby_id;
          if (_cursor.isNull(_cursorIndexOfBabyId)) {
            _tmpBaby_id = null;
          } else {
            _tmpBaby_id = _cursor.getString(_cursorIndexOfBabyId);
          }
          final boolean _tmpIsHello;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHello);
          _tmpIsHello = _tmp != 0;
          final String _tmpCreated_at;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpKind;
          if (_cursor.isNull(_cursorIndexOfKind)) {
            _tmpKind = null;
          } else {
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
          }
          final String _tmpQuestion;
          if (_cursor.isNull(_cursorIndexOfQuestion)) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
          }
          final String _tmpReply;
          if (_cursor.isNull(_cursorIndexOfReply)) {
            _tmpReply = null;
          } else {
            _tmpReply = _cursor.getString(_cursorIndexOfReply);
          }
          final String _tmpUser_id;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUser_id = null;
          } else {
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final boolean _tmpIsCreateNew;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreateNew);
          _tmpIsCreateNew = _tmp_1 != 0;
          final String _tmpRelatedQuestion;
          if (_cursor.isNull(_cursorIndexOfRelatedQuestion)) {
            _tmpRelatedQuestion = null;
          } else {
            _tmpRelatedQuestion = _cursor.getString(_cursorIndexOfRelatedQuestion);
          }
          final int _tmpItemType;
          _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
          final boolean _tmpExpand;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfExpand);
          _tmpExpand = _tmp_2 != 0;
          _result.add(new ItemAiChatMessage(_tmpId,_tmpBaby_id,_tmpIsHello,_tmpCreated_at,_tmpKind,_tmpQuestion,_tmpReply,_tmpUser_id,_tmpVersion,_tmpIsCreateNew,_tmpRelatedQuestion,_tmpItemType,_tmpExpand));
        }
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

  /**
   * Same SQL and mapping as queryAllDataDesc: the baby's rows newest first by created_at text, and
   * an empty list when the baby has none.
   */
  @Override
  public List<ItemAiChatMessage> queryAllData(final String babyId) {
    final String _sql = "select * from tbAiChat where baby_id = ? order by created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (babyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, babyId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
        final int _cursorIndexOfIsHello = CursorUtil.getColumnIndexOrThrow(_cursor, "isHello");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
        final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfIsCreateNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateNew");
        final int _cursorIndexOfRelatedQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedQuestion");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
        final List<ItemAiChatMessage> _result = new ArrayList<ItemAiChatMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ItemAiChatMessage _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpBaby_id;
          if (_cursor.isNull(_cursorIndexOfBabyId)) {
            _tmpBaby_id = null;
          } else {
            _tmpBaby_id = _cursor.getString(_cursorIndexOfBabyId);
          }
          final boolean _tmpIsHello;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHello);
          _tmpIsHello = _tmp != 0;
          final String _tmpCreated_at;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpKind;
          if (_cursor.isNull(_cursorIndexOfKind)) {
            _tmpKind = null;
          } else {
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
          }
          final String _tmpQuestion;
          if (_cursor.isNull(_cursorIndexOfQuestion)) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
          }
          final String _tmpReply;
          if (_cursor.isNull(_cursorIndexOfReply)) {
            _tmpReply = null;
          } else {
            _tmpReply = _cursor.getString(_cursorIndexOfReply);
          }
          final String _tmpUser_id;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUser_id = null;
          } else {
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final boolean _tmpIsCreateNew;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreateNew);
          _tmpIsCreateNew = _tmp_1 != 0;
          final String _tmpRelatedQuestion;
          if (_cursor.isNull(_cursorIndexOfRelatedQuestion)) {
            _tmpRelatedQuestion = null;
          } else {
            _tmpRelatedQuestion = _cursor.getString(_cursorIndexOfRelatedQuestion);
          }
          final int _tmpItemType;
          _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
          final boolean _tmpExpand;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfExpand);
          _tmpExpand = _tmp_2 != 0;
          _item = new ItemAiChatMessage(_tmpId,_tmpBaby_id,_tmpIsHello,_tmpCreated_at,_tmpKind,_tmpQuestion,_tmpReply,_tmpUser_id,_tmpVersion,_tmpIsCreateNew,_tmpRelatedQuestion,_tmpItemType,_tmpExpand);
          _result.add(_item);
        }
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

  /**
   * Returns the newest message across all babies, since the query has no baby filter. Because of
   * limit 1, the list holds at most one item, and it is empty when the table is empty.
   */
  @Override
  public List<ItemAiChatMessage> querySingleByScanTimeDesc() {
    // Columns are named one by one in a fixed order, so the loop reads them by position 0 to 12
    // instead of looking each one up by name. Reordering this list breaks the position reads
    // below.
    final String _sql = "select `tbAiChat`.`id` AS `id`, `tbAiChat`.`baby_id` AS `baby_id`, `tbAiChat`.`isHello` AS `isHello`, `tbAiChat`.`created_at` AS `created_at`, `tbAiChat`.`kind` AS `kind`, `tbAiChat`.`question` AS `question`, `tbAiChat`.`reply` AS `reply`, `tbAiChat`.`user_id` AS `user_id`, `tbAiChat`.`version` AS `version`, `tbAiChat`.`isCreateNew` AS `isCreateNew`, `tbAiChat`.`relatedQuestion` AS `relatedQuestion`, `tbAiChat`.`itemType` AS `itemType`, `tbAiChat`.`expand` AS `expand` from tbAiChat order by created_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<ItemAiChatMessage> _result = new ArrayList<ItemAiChatMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ItemAiChatMessage _item;
          final int _tmpId;
          // Position 0 is id, 1 is baby_id, and so on to 12 for expand, matching the select list
          // above.
          _tmpId = _cursor.getInt(0);
          final String _tmpBaby_id;
          if (_cursor.isNull(1)) {
            _tmpBaby_id = null;
          } else {
            _tmpBaby_id = _cursor.getString(1);
          }
          final boolean _tmpIsHello;
          final int _tmp;
          _tmp = _cursor.getInt(2);
          _tmpIsHello = _tmp != 0;
          final String _tmpCreated_at;
          if (_cursor.isNull(3)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(3);
          }
          final String _tmpKind;
          if (_cursor.isNull(4)) {
            _tmpKind = null;
          } else {
            _tmpKind = _cursor.getString(4);
          }
          final String _tmpQuestion;
          if (_cursor.isNull(5)) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _cursor.getString(5);
          }
          final String _tmpReply;
          if (_cursor.isNull(6)) {
            _tmpReply = null;
          } else {
            _tmpReply = _cursor.getString(6);
          }
          final String _tmpUser_id;
          if (_cursor.isNull(7)) {
            _tmpUser_id = null;
          } else {
            _tmpUser_id = _cursor.getString(7);
          }
          final String _tmpVersion;
          if (_cursor.isNull(8)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(8);
          }
          final boolean _tmpIsCreateNew;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(9);
          _tmpIsCreateNew = _tmp_1 != 0;
          final String _tmpRelatedQuestion;
          if (_cursor.isNull(10)) {
            _tmpRelatedQuestion = null;
          } else {
            _tmpRelatedQuestion = _cursor.getString(10);
          }
          final int _tmpItemType;
          _tmpItemType = _cursor.getInt(11);
          final boolean _tmpExpand;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(12);
          _tmpExpand = _tmp_2 != 0;
          _item = new ItemAiChatMessage(_tmpId,_tmpBaby_id,_tmpIsHello,_tmpCreated_at,_tmpKind,_tmpQuestion,_tmpReply,_tmpUser_id,_tmpVersion,_tmpIsCreateNew,_tmpRelatedQuestion,_tmpItemType,_tmpExpand);
          _result.add(_item);
        }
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

  /**
   * Counts the baby's rows in the database without loading them. A null babyId gives 0, because
   * nothing equals NULL.
   */
  @Override
  public int queryAllCount(final String babyId) {
    final String _sql = "select count(*)  from tbAiChat where baby_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (babyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, babyId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // count(*) without GROUP BY always returns exactly one row, so moveToFirst succeeds and
        // the 0 branch is only a fallback.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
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

  /**
   * Returns an empty list: every column is read and written with plain integer or text binds, so
   * no converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
