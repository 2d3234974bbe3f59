/*
 * Room database implementation holding the single table tbAiChat at schema version 4.
 * createOpenHelper wraps a delegate that creates, drops, validates and opens the schema in a
 * RoomOpenHelper, which the configured factory then opens. The invalidation tracker watches
 * tbAiChat so observers learn of changes. clearAllTables empties the table. aiChatDao lazily
 * builds one DAO per database instance.
 */
package com.seltanex.soltefen.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.seltanex.soltefen.repository.db.dao.AIChatDao;
import com.seltanex.soltefen.repository.db.dao.AIChatDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AIChatDatabase_Impl extends AIChatDatabase {
  // Volatile so the lock-free first check in aiChatDao sees a DAO that another thread has fully
  // published.
  private volatile AIChatDao _aIChatDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Passes 4 as the schema version. The first hash string given to RoomOpenHelper must equal the
    // one written into room_master_table below, or opening fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The 13 columns here must match the set checked in onValidateSchema. relatedQuestion is
        // the only column that allows null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbAiChat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baby_id` TEXT NOT NULL, `isHello` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `kind` TEXT NOT NULL, `question` TEXT NOT NULL, `reply` TEXT NOT NULL, `user_id` TEXT NOT NULL, `version` TEXT NOT NULL, `isCreateNew` INTEGER NOT NULL, `relatedQuestion` TEXT, `itemType` INTEGER NOT NULL, `expand` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id, so running creation again overwrites
        // the row instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b259287aa7416143969fd20e33aea436')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. Registered callbacks are told afterwards so they can
        // react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `tbAiChat`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle and starts invalidation tracking before user callbacks run, so their
        // queries in onOpen already work and are tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the 13 columns. id is the only column with primary-key position 1, and every
        // other column has 0.
        final HashMap<String, TableInfo.Column> _columnsTbAiChat = new HashMap<String, TableInfo.Column>(13);
        _columnsTbAiChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("baby_id", new TableInfo.Column("baby_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("isHello", new TableInfo.Column("isHello", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("reply", new TableInfo.Column("reply", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("isCreateNew", new TableInfo.Column("isCreateNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("relatedQuestion", new TableInfo.Column("relatedQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAiChat.put("expand", new TableInfo.Column("expand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAiChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAiChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAiChat = new TableInfo("tbAiChat", _columnsTbAiChat, _foreignKeysTbAiChat, _indicesTbAiChat);
        final TableInfo _existingTbAiChat = TableInfo.read(_db, "tbAiChat");
        // Compares the expected layout with what the file actually contains. Any difference in
        // type, nullability or key makes the open fail with both descriptions in the message.
        if (! _infoTbAiChat.equals(_existingTbAiChat)) {
          return new RoomOpenHelper.ValidationResult(false, "tbAiChat(com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage).\n"
                  + " Expected:\n" + _infoTbAiChat + "\n"
                  + " Found:\n" + _existingTbAiChat);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b259287aa7416143969fd20e33aea436", "4882dd90e87d550747ae33d5f953748c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so it, not this class, decides how the file is
    // opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches only tbAiChat itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbAiChat");
  }

  @Override
  public void clearAllTables() {
    // Blocks the calling thread with a delete, a checkpoint and possibly VACUUM, so calls from the
    // main thread are refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbAiChat`");
      super.setTransactionSuccessful();
    } finally {
      // Closes the transaction before housekeeping. The WAL checkpoint then writes the deleted
      // pages back into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO needs, keyed by DAO class, so Room can check that they
    // were supplied.
    _typeConvertersMap.put(AIChatDao.class, AIChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public AIChatDao aiChatDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_aIChatDao != null) {
      return _aIChatDao;
    } else {
      synchronized(this) {
        if(_aIChatDao == null) {
          _aIChatDao = new AIChatDao_Impl(this);
        }
        return _aIChatDao;
      }
    }
  }
}
