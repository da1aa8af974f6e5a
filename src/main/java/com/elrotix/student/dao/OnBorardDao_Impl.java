/*
 * Implements OnBorardDao over a Room database for the OnBoardEnter table, with columns id and
 * isoneTImeEnter. The constructor builds insert, delete and update adapters plus a shared
 * delete-all statement, all tied to the same database. Each write method runs its work inside a
 * transaction that is committed only if no exception is thrown first. Each read method runs a
 * select through DBUtil, copies the cursor columns into new OnBoardEnter objects, and closes the
 * cursor and releases the query in a finally block. Every DAO method first asserts that it is not
 * being called from inside a suspending transaction.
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

import com.elrotix.student.onboard.model.OnBoardEnter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OnBorardDao_Impl implements OnBorardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OnBoardEnter> __insertionAdapterOfOnBoardEnter;

  private final EntityDeletionOrUpdateAdapter<OnBoardEnter> __deletionAdapterOfOnBoardEnter;

  private final EntityDeletionOrUpdateAdapter<OnBoardEnter> __updateAdapterOfOnBoardEnter;

  private final SharedSQLiteStatement __preparedStmtOfGetOnBoardEnterDetailsDeleteSuccess;

  public OnBorardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnBoardEnter = new EntityInsertionAdapter<OnBoardEnter>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so an entity whose id was never set does
        // not insert the literal key 0; OR ABORT makes a constraint conflict fail the statement.
        return "INSERT OR ABORT INTO `OnBoardEnter` (`id`,`isoneTImeEnter`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnBoardEnter value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.isoneTImeEnter);
      }
    };
    this.__deletionAdapterOfOnBoardEnter = new EntityDeletionOrUpdateAdapter<OnBoardEnter>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OnBoardEnter` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnBoardEnter value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfOnBoardEnter = new EntityDeletionOrUpdateAdapter<OnBoardEnter>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice. Position 1 sets it and position 3 selects the row, so the row
        // keeps its id. If no row matches, nothing changes.
        return "UPDATE OR ABORT `OnBoardEnter` SET `id` = ?,`isoneTImeEnter` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnBoardEnter value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.isoneTImeEnter);
        stmt.bindLong(3, value.id);
      }
    };
    // The delete-all statement is compiled once and reused across calls; every acquire must be
    // paired with a release.
    this.__preparedStmtOfGetOnBoardEnterDetailsDeleteSuccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  from OnBoardEnter";
        return _query;
      }
    };
  }

  @Override
  public void insertIntoOnBorardDetailsItem(final OnBoardEnter onBoardEnter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOnBoardEnter.insert(onBoardEnter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIntoOnboardDetailsItem(final List<OnBoardEnter> onBoardEnterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure on any row undoes the rows inserted before
      // it; an empty list commits with no change.
      __insertionAdapterOfOnBoardEnter.insert(onBoardEnterList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOnBoardDetailsItem(final OnBoardEnter onBoardEnter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The match is on id alone, so isoneTImeEnter on the passed entity has no effect on which
      // row is removed.
      __deletionAdapterOfOnBoardEnter.handle(onBoardEnter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOnBoardDetailsItem(final OnBoardEnter onBoardEnter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOnBoardEnter.handle(onBoardEnter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getOnBoardEnterDetailsDeleteSuccess() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfGetOnBoardEnterDetailsDeleteSuccess.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 3 for a table of three rows and 0 for an
      // empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfGetOnBoardEnterDetailsDeleteSuccess.release(_stmt);
    }
  }

  @Override
  public OnBoardEnter getOnBoardDetailsByRole() {
    final String _sql = "select * from OnBoardEnter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsoneTImeEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isoneTImeEnter");
      final OnBoardEnter _result;
      // Only the first row is read, and any further rows are ignored. The query has no ORDER BY,
      // so which row comes first is up to SQLite. An empty table yields null.
      if(_cursor.moveToFirst()) {
        _result = new OnBoardEnter();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.isoneTImeEnter = _cursor.getInt(_cursorIndexOfIsoneTImeEnter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OnBoardEnter> getAllOnBoardDetails() {
    final String _sql = "select * from OnBoardEnter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsoneTImeEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isoneTImeEnter");
      // The list is presized from the cursor's row count, so it does not grow while the loop fills
      // it.
      final List<OnBoardEnter> _result = new ArrayList<OnBoardEnter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OnBoardEnter _item;
        _item = new OnBoardEnter();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.isoneTImeEnter = _cursor.getInt(_cursorIndexOfIsoneTImeEnter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getOnBoardDetailsCount() {
    final String _sql = "select count(*) from OnBoardEnter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns exactly one row, so the else branch with 0 only covers a cursor
      // that yields no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
