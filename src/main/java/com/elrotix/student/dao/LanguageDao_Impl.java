/*
 * Implements LanguageDao with Room over the Language table. The constructor builds an insert
 * adapter, an entity update adapter and one shared update statement, and keeps them for the life
 * of the object. Each write method runs its statement inside its own transaction on the shared
 * RoomDatabase, so a failure rolls back. Both read methods run the same select and return only the
 * first row, or null when the table is empty.
 */
package com.elrotix.student.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrotix.student.onboard.model.Language;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LanguageDao_Impl implements LanguageDao {
  /**
   * The database every statement runs on; its transactions wrap each write below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  private final EntityDeletionOrUpdateAdapter<Language> __updateAdapterOfLanguage;

  /**
   * One compiled UPDATE shared across calls; acquire and release in
   * updateLanguagebyqueryDetailsItem hand it out and take it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLanguagebyqueryDetailsItem;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL so SQLite picks the key instead of storing 0.
        return "INSERT OR ABORT INTO `Language` (`id`,`languageCode`,`language`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        // Positions 1 to 3 follow the column order in the INSERT text; a null language is bound as
        // NULL, which the nullable language column accepts.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.languageCode);
        if (value.language == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.language);
        }
      }
    };
    this.__updateAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; an entity whose id has no row changes nothing.
        return "UPDATE OR ABORT `Language` SET `id` = ?,`languageCode` = ?,`language` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        // The id is bound twice, as the new value of id at position 1 and in the WHERE clause at
        // position 4, so the matched row keeps its key.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.languageCode);
        if (value.language == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.language);
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfUpdateLanguagebyqueryDetailsItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the code and the language of the row with the given id.
        final String _query = "update Language SET languageCode = ?, language = ? where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertIntoLanguageDetailsItem(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR ABORT means an entity whose nonzero id already exists fails with a constraint
      // error, and the transaction is not marked successful, so nothing is written.
      __insertionAdapterOfLanguage.insert(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLanguageDetailsItem(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE and discards the changed-row count, so the caller cannot tell
      // whether any row matched.
      __updateAdapterOfLanguage.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLanguagebyqueryDetailsItem(final int languageCode, final String language,
      final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, or a fresh one if it is already in use; the release
    // in the finally block returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLanguagebyqueryDetailsItem.acquire();
    int _argIndex = 1;
    // Arguments are bound in placeholder order: code, language, then id; for example (1, "hi", 1)
    // sets row 1 to code 1 and language "hi".
    _stmt.bindLong(_argIndex, languageCode);
    _argIndex = 2;
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored; an id with no row leaves the table unchanged without
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in the finally block so the statement goes back even when the update throws.
      __preparedStmtOfUpdateLanguagebyqueryDetailsItem.release(_stmt);
    }
  }

  @Override
  public Language getLanguageDetailsByRole() {
    final String _sql = "select * from Language";
    // The query has no placeholders, so it is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place rather than copied, and is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the order select * returns; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final Language _result;
      // Reads only the first row. An empty table yields null.
      if(_cursor.moveToFirst()) {
        _result = new Language();
        // id and languageCode are read as int; the schema declares both NOT NULL, so they always
        // hold a stored value.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.languageCode = _cursor.getInt(_cursorIndexOfLanguageCode);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _result.language = null;
        } else {
          _result.language = _cursor.getString(_cursorIndexOfLanguage);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is returned to Room's pool only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public Language getLanguageByAndroidid() {
    // The same single-row query: the stored language, or null.
    return getLanguageDetailsByRole();
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
