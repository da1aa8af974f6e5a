/*
 * Implements AppDatabase with Room for schema version 1. createOpenHelper builds the SQLite open
 * helper whose callback creates, drops, opens and validates the three tables UserStatus,
 * OnBoardEnter and Language. The invalidation tracker watches those same three tables. Each DAO
 * getter builds its DAO once per database instance, wrapping this database, and returns that same
 * object afterwards. clearAllTables empties all three tables in one transaction, then checkpoints
 * the write-ahead log and vacuums the file.
 */
package com.elrotix.student.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.elrotix.student.dao.LanguageDao;
import com.elrotix.student.dao.LanguageDao_Impl;
import com.elrotix.student.dao.OnBorardDao;
import com.elrotix.student.dao.OnBorardDao_Impl;
import com.elrotix.student.dao.UserDetailsDao;
import com.elrotix.student.dao.UserDetailsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of AppDatabase. The tables match the SQL in the dao/*_Impl classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO built under the lock in a getter is seen by other threads that read the
  // field on the unlocked fast path.
  private volatile UserDetailsDao _userDetailsDao;

  private volatile OnBorardDao _onBorardDao;

  private volatile LanguageDao _languageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version; RoomOpenHelper compares it and the two
    // hash strings passed below with what the file holds to decide whether to create, migrate or
    // accept the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and NOT NULL flags here must equal those listed in
        // onValidateSchema, or opening an existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `status` TEXT, `Name` TEXT, `FName` TEXT, `sector` TEXT, `course` TEXT, `District` TEXT, `photo` TEXT, `mobileno` TEXT, `androidid` TEXT, `Image` BLOB)");
        // OnBoardEnter's id has no AUTOINCREMENT, unlike the other two tables, so its key is taken
        // from the inserted entity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OnBoardEnter` (`id` INTEGER NOT NULL, `isoneTImeEnter` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageCode` INTEGER NOT NULL, `language` TEXT)");
        // room_master_table keeps the schema's identity hash; INSERT OR REPLACE writes the same
        // single row each time, so the check on a later open finds this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b1c0d5e2f3a4b6c8d9e0f1a2b3c4d5e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the tables discards all stored data, including the user row and the language;
        // registered callbacks are then told of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `UserStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `OnBoardEnter`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables, and just forwards to
        // any callbacks added on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection for the RoomDatabase base class and sets up the invalidation
        // tracker on it before any callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration; createAllTables makes no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no full-text-search tables exist, so there are no sync triggers to set up
      // again after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives name, SQLite type, NOT NULL flag and position in the primary
        // key, 0 when not part of it; for example id is INTEGER, not null, key position 1, and
        // userid is TEXT, nullable, position 0.
        final HashMap<String, TableInfo.Column> _columnsUserStatus = new HashMap<String, TableInfo.Column>(12);
        _columnsUserStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("FName", new TableInfo.Column("FName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("sector", new TableInfo.Column("sector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("course", new TableInfo.Column("course", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("District", new TableInfo.Column("District", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("androidid", new TableInfo.Column("androidid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatus.put("Image", new TableInfo.Column("Image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStatus = new TableInfo("UserStatus", _columnsUserStatus, _foreignKeysUserStatus, _indicesUserStatus);
        // TableInfo.read describes the table as it exists in the file; any difference in columns,
        // foreign keys or indices makes opening fail with a message showing both versions.
        final TableInfo _existingUserStatus = TableInfo.read(_db, "UserStatus");
        if (! _infoUserStatus.equals(_existingUserStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "UserStatus(com.elrotix.student.activity.model.UserStatus).\n"
                  + " Expected:\n" + _infoUserStatus + "\n"
                  + " Found:\n" + _existingUserStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsOnBoardEnter = new HashMap<String, TableInfo.Column>(2);
        _columnsOnBoardEnter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // isoneTImeEnter is declared NOT NULL here, matching the NOT NULL column in
        // createAllTables.
        _columnsOnBoardEnter.put("isoneTImeEnter", new TableInfo.Column("isoneTImeEnter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnBoardEnter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnBoardEnter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnBoardEnter = new TableInfo("OnBoardEnter", _columnsOnBoardEnter, _foreignKeysOnBoardEnter, _indicesOnBoardEnter);
        final TableInfo _existingOnBoardEnter = TableInfo.read(_db, "OnBoardEnter");
        if (! _infoOnBoardEnter.equals(_existingOnBoardEnter)) {
          return new RoomOpenHelper.ValidationResult(false, "OnBoardEnter(com.elrotix.student.onboard.model.OnBoardEnter).\n"
                  + " Expected:\n" + _infoOnBoardEnter + "\n"
                  + " Found:\n" + _existingOnBoardEnter);
        }
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(3);
        _columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // languageCode is NOT NULL while language may be null, matching the Language table's
        // create statement.
        _columnsLanguage.put("languageCode", new TableInfo.Column("languageCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
        if (! _infoLanguage.equals(_existingLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "Language(com.elrotix.student.onboard.model.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // All three tables match their expected form, so the existing file is accepted as is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7b1c0d5e2f3a4b6c8d9e0f1a2b3c4d5e", "0f9e8d7c6b5a49382716a5b4c3d2e1f0");
    // The helper is named after the database name set on the builder and uses the callback above,
    // so that callback runs when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration creates the actual SQLite open helper used by every
    // query.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and only the three entity
    // tables are tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserStatus","OnBoardEnter","Language");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The three deletes commit together or not at all; their order does not matter because no
      // table has foreign keys.
      _db.execSQL("DELETE FROM `UserStatus`");
      _db.execSQL("DELETE FROM `OnBoardEnter`");
      _db.execSQL("DELETE FROM `Language`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages into the main file;
      // VACUUM, which cannot run inside a transaction, then shrinks the file, and the
      // inTransaction check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDetailsDao userDetailsDao() {
    // Once the DAO exists it is returned without locking; otherwise the null check is repeated
    // under the lock, so two threads calling at once still get a single instance.
    if (_userDetailsDao != null) {
      return _userDetailsDao;
    } else {
      synchronized(this) {
        if(_userDetailsDao == null) {
          _userDetailsDao = new UserDetailsDao_Impl(this);
        }
        return _userDetailsDao;
      }
    }
  }

  @Override
  public OnBorardDao onBorardDao() {
    // The same double-checked creation as userDetailsDao, giving one OnBorardDao_Impl per
    // database.
    if (_onBorardDao != null) {
      return _onBorardDao;
    } else {
      synchronized(this) {
        if(_onBorardDao == null) {
          _onBorardDao = new OnBorardDao_Impl(this);
        }
        return _onBorardDao;
      }
    }
  }

  @Override
  public LanguageDao languageDao() {
    // The same double-checked creation, giving one LanguageDao_Impl per database.
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }
}
