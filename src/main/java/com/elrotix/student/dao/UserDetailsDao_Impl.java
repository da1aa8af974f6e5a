/*
 * Implements UserDetailsDao with Room for the UserStatus table. The constructor builds three
 * entity adapters and two shared fixed statements against one RoomDatabase, and the DAO methods
 * reuse them on every call. Each write method runs its statement inside a database transaction.
 * Each read method runs a query synchronously, copies cursor columns into UserStatus objects by
 * column name, and then closes the cursor and releases the query. Bind indexes 1 to 12 in the
 * insert and update adapters must stay in step with the column order written in their SQL.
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

import com.elrotix.student.activity.model.UserStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDetailsDao_Impl implements UserDetailsDao {
  // Every adapter and query uses this database. Its beginTransaction, setTransactionSuccessful and
  // endTransaction calls give each write method all-or-nothing behavior.
  private final RoomDatabase __db;

  // Turns one UserStatus, or each element of a list, into a single INSERT row covering all twelve
  // columns.
  private final EntityInsertionAdapter<UserStatus> __insertionAdapterOfUserStatus;

  // Matches rows on id alone, so the other fields of the object passed in have no effect on which
  // row is deleted.
  private final EntityDeletionOrUpdateAdapter<UserStatus> __deletionAdapterOfUserStatus;

  // Rewrites all twelve columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<UserStatus> __updateAdapterOfUserStatus;

  // Holds fixed SQL that is compiled once and handed out through acquire and release. A caller
  // must release what it acquires before the statement is reused cleanly.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserbyqueryDetailsItem;

  private final SharedSQLiteStatement __preparedStmtOfGetUserDetailsDeleteSuccess;

  // All five statement holders capture the same database, so they share its connection and
  // transaction state.
  public UserDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserStatus = new EntityInsertionAdapter<UserStatus>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which leaves the value to the table's key rule;
        // any other id, such as 7, is inserted as given. OR ABORT makes a constraint conflict
        // throw, and the surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `UserStatus` (`id`,`userid`,`status`,`Name`,`FName`,`sector`,`course`,`District`,`photo`,`mobileno`,`androidid`,`Image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStatus value) {
        // The id is always bound, even when it is 0, because the nullif in the SQL handles the 0
        // case.
        stmt.bindLong(1, value.id);
        // Null strings are bound with bindNull, because bindString does not accept null. A null
        // field therefore becomes SQL NULL, not an empty string.
        if (value.userid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userid);
        }
        if (value.status == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.status);
        }
        if (value.Name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Name);
        }
        // FName and Image are read through accessors, while the other columns are read as fields
        // directly. The read methods mirror this with setFName and setImage.
        if (value.getFName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFName());
        }
        if (value.sector == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sector);
        }
        if (value.course == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.course);
        }
        if (value.District == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.District);
        }
        if (value.photo == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.photo);
        }
        if (value.mobileno == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mobileno);
        }
        if (value.androidid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.androidid);
        }
        if (value.getImage() == null) {
          stmt.bindNull(12);
        } else {
          // The image is stored as a raw blob, byte for byte, with no conversion.
          stmt.bindBlob(12, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfUserStatus = new EntityDeletionOrUpdateAdapter<UserStatus>(__db) {
      @Override
      public String createQuery() {
        // If no row has the given id, the statement changes nothing and does not throw.
        return "DELETE FROM `UserStatus` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStatus value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUserStatus = new EntityDeletionOrUpdateAdapter<UserStatus>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 feed the SET list and placeholder 13 feeds the WHERE clause. The id
        // is assigned to itself, so this statement cannot move a row to a new id.
        return "UPDATE OR ABORT `UserStatus` SET `id` = ?,`userid` = ?,`status` = ?,`Name` = ?,`FName` = ?,`sector` = ?,`course` = ?,`District` = ?,`photo` = ?,`mobileno` = ?,`androidid` = ?,`Image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStatus value) {
        stmt.bindLong(1, value.id);
        if (value.userid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userid);
        }
        if (value.status == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.status);
        }
        if (value.Name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Name);
        }
        if (value.getFName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFName());
        }
        if (value.sector == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sector);
        }
        if (value.course == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.course);
        }
        if (value.District == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.District);
        }
        if (value.photo == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.photo);
        }
        if (value.mobileno == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mobileno);
        }
        if (value.androidid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.androidid);
        }
        if (value.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, value.getImage());
        }
        // The same id is bound a second time as the row key. For example, id 4 gives "SET `id` = 4
        // ... WHERE `id` = 4".
        stmt.bindLong(13, value.id);
      }
    };
    this.__preparedStmtOfUpdateUserbyqueryDetailsItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the photo column of the row matched by id and leaves the other columns
        // untouched.
        final String _query = "update   UserStatus SET photo = ?  where id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfGetUserDetailsDeleteSuccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "delete  from UserStatus";
        return _query;
      }
    };
  }

  @Override
  public void insertIntoUserDetailsItem(final UserStatus userDetails) {
    // Each write follows the same order: check, begin, run, mark successful, end. The success mark
    // is reached only if the statement returned without throwing. Otherwise endTransaction in the
    // finally block rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStatus.insert(userDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIntoUserDetailsItem(final List<UserStatus> userDetailsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction. If the third of five rows hits a conflict, the
      // exception skips setTransactionSuccessful and none of the five rows is kept.
      __insertionAdapterOfUserStatus.insert(userDetailsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserDetailsItem(final UserStatus userDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and this method discards it, so callers cannot
      // tell whether any row matched.
      __deletionAdapterOfUserStatus.handle(userDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserDetailsItem(final UserStatus userDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing is written and no error is raised.
      __updateAdapterOfUserStatus.handle(userDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserbyqueryDetailsItem(final String photo, final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins, and it is released only in the finally
    // block, so a failed update still hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserbyqueryDetailsItem.acquire();
    int _argIndex = 1;
    // A null photo clears the column to SQL NULL.
    if (photo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, photo);
    }
    _argIndex = 2;
    // The int id is widened to long for binding.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded. An id that matches no row changes 0 rows and does not
      // throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement is never returned while its
      // transaction is still open.
      __preparedStmtOfUpdateUserbyqueryDetailsItem.release(_stmt);
    }
  }

  @Override
  public int getUserDetailsDeleteSuccess() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfGetUserDetailsDeleteSuccess.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed. For example, a table with 3 rows gives 3 and an empty
      // table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfGetUserDetailsDeleteSuccess.release(_stmt);
    }
  }

  @Override
  public UserStatus getUserDetailsByUserid(final String userid) {
    final String _sql = "select * from UserStatus where userid = ?";
    // Borrows a query object sized for one argument. It must not be touched after the release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userid is bound as NULL. In SQL, "userid = NULL" is never true, so this case always
    // ends with a null result.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name makes a missing column throw before any row is read, so the
      // select * column order does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfFName = CursorUtil.getColumnIndexOrThrow(_cursor, "FName");
      final int _cursorIndexOfSector = CursorUtil.getColumnIndexOrThrow(_cursor, "sector");
      final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "District");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfMobileno = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileno");
      final int _cursorIndexOfAndroidid = CursorUtil.getColumnIndexOrThrow(_cursor, "androidid");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      final UserStatus _result;
      // Only the first matching row is used. If several rows share this userid, the others are
      // ignored, and which row comes first is not fixed by any ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new UserStatus();
        // The id is read as an int, to match how it is bound on insert and update.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUserid)) {
          _result.userid = null;
        } else {
          _result.userid = _cursor.getString(_cursorIndexOfUserid);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.Name = null;
        } else {
          _result.Name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfFName)) {
          _result.setFName(null);
        } else {
          _result.setFName(_cursor.getString(_cursorIndexOfFName));
        }
        if (_cursor.isNull(_cursorIndexOfSector)) {
          _result.sector = null;
        } else {
          _result.sector = _cursor.getString(_cursorIndexOfSector);
        }
        if (_cursor.isNull(_cursorIndexOfCourse)) {
          _result.course = null;
        } else {
          _result.course = _cursor.getString(_cursorIndexOfCourse);
        }
        if (_cursor.isNull(_cursorIndexOfDistrict)) {
          _result.District = null;
        } else {
          _result.District = _cursor.getString(_cursorIndexOfDistrict);
        }
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _result.photo = null;
        } else {
          _result.photo = _cursor.getString(_cursorIndexOfPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfMobileno)) {
          _result.mobileno = null;
        } else {
          _result.mobileno = _cursor.getString(_cursorIndexOfMobileno);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidid)) {
          _result.androidid = null;
        } else {
          _result.androidid = _cursor.getString(_cursorIndexOfAndroidid);
        }
        // The blob goes through a local variable so that the setter is called exactly once, with
        // either the bytes or null.
        final byte[] _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
      } else {
        // When no row matches, the method returns null rather than an empty object, so callers
        // must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserStatus getUserDetailsByAndroidid(final String androidid) {
    // Uses the same mapping as the userid lookup, with androidid as the key. Null input and
    // duplicate androidids behave the same way here: null finds nothing, and only the first row is
    // returned.
    final String _sql = "select * from UserStatus where androidid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (androidid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfFName = CursorUtil.getColumnIndexOrThrow(_cursor, "FName");
      final int _cursorIndexOfSector = CursorUtil.getColumnIndexOrThrow(_cursor, "sector");
      final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "District");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfMobileno = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileno");
      final int _cursorIndexOfAndroidid = CursorUtil.getColumnIndexOrThrow(_cursor, "androidid");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      final UserStatus _result;
      if(_cursor.moveToFirst()) {
        _result = new UserStatus();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUserid)) {
          _result.userid = null;
        } else {
          _result.userid = _cursor.getString(_cursorIndexOfUserid);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.Name = null;
        } else {
          _result.Name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfFName)) {
          _result.setFName(null);
        } else {
          _result.setFName(_cursor.getString(_cursorIndexOfFName));
        }
        if (_cursor.isNull(_cursorIndexOfSector)) {
          _result.sector = null;
        } else {
          _result.sector = _cursor.getString(_cursorIndexOfSector);
        }
        if (_cursor.isNull(_cursorIndexOfCourse)) {
          _result.course = null;
        } else {
          _result.course = _cursor.getString(_cursorIndexOfCourse);
        }
        if (_cursor.isNull(_cursorIndexOfDistrict)) {
          _result.District = null;
        } else {
          _result.District = _cursor.getString(_cursorIndexOfDistrict);
        }
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _result.photo = null;
        } else {
          _result.photo = _cursor.getString(_cursorIndexOfPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfMobileno)) {
          _result.mobileno = null;
        } else {
          _result.mobileno = _cursor.getString(_cursorIndexOfMobileno);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidid)) {
          _result.androidid = null;
        } else {
          _result.androidid = _cursor.getString(_cursorIndexOfAndroidid);
        }
        final byte[] _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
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
  public List<UserStatus> getAllUserDetails() {
    final String _sql = "select * from UserStatus";
    // No arguments are needed, so the query object is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfFName = CursorUtil.getColumnIndexOrThrow(_cursor, "FName");
      final int _cursorIndexOfSector = CursorUtil.getColumnIndexOrThrow(_cursor, "sector");
      final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "District");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfMobileno = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileno");
      final int _cursorIndexOfAndroidid = CursorUtil.getColumnIndexOrThrow(_cursor, "androidid");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      // The list is presized to the cursor's row count, so adding every row never forces it to
      // grow.
      final List<UserStatus> _result = new ArrayList<UserStatus>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext therefore visits every row once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final UserStatus _item;
        _item = new UserStatus();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUserid)) {
          _item.userid = null;
        } else {
          _item.userid = _cursor.getString(_cursorIndexOfUserid);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.Name = null;
        } else {
          _item.Name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfFName)) {
          _item.setFName(null);
        } else {
          _item.setFName(_cursor.getString(_cursorIndexOfFName));
        }
        if (_cursor.isNull(_cursorIndexOfSector)) {
          _item.sector = null;
        } else {
          _item.sector = _cursor.getString(_cursorIndexOfSector);
        }
        if (_cursor.isNull(_cursorIndexOfCourse)) {
          _item.course = null;
        } else {
          _item.course = _cursor.getString(_cursorIndexOfCourse);
        }
        if (_cursor.isNull(_cursorIndexOfDistrict)) {
          _item.District = null;
        } else {
          _item.District = _cursor.getString(_cursorIndexOfDistrict);
        }
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _item.photo = null;
        } else {
          _item.photo = _cursor.getString(_cursorIndexOfPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfMobileno)) {
          _item.mobileno = null;
        } else {
          _item.mobileno = _cursor.getString(_cursorIndexOfMobileno);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidid)) {
          _item.androidid = null;
        } else {
          _item.androidid = _cursor.getString(_cursorIndexOfAndroidid);
        }
        final byte[] _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUserDetailsCount() {
    // count(*) returns one row even for an empty table.
    final String _sql = "select count(*) from UserStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The fallback of 0 covers a cursor with no row. In the normal case the first column holds
      // the count, such as 0 for an empty table.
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

  // Returns an empty list because every column maps directly to an int, String or byte[] field, so
  // no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
