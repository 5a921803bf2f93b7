/*
 * Implements FunctionDao for Room. Two statement adapters bind a Function's code, insert and
 * delete wrap each whole list in a database transaction, and query turns every cursor row back
 * into a Function through its code column. replaceAll reuses the base class's select, delete and
 * insert steps under an outer transaction.
 */
package br.com.cylafen.data.local.database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.cylafen.data.local.database.entities.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FunctionDao over table FUNCTION: inserts replace a row with the same code, deletes go by code, and
 * replaceAll runs inside one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FunctionDao_Impl extends FunctionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Function> __insertionAdapterOfFunction;

  private final EntityDeletionOrUpdateAdapter<Function> __deletionAdapterOfFunction;

  public FunctionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A null code is bound as SQL NULL rather than skipped, so the statement always has its one
    // parameter.
    this.__insertionAdapterOfFunction = new EntityInsertionAdapter<Function>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FUNCTION` (`code`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Function value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
    this.__deletionAdapterOfFunction = new EntityDeletionOrUpdateAdapter<Function>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FUNCTION` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Function value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
  }

  @Override
  public void insert(final List<Function> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole list, so none of it is kept.
    try {
      __insertionAdapterOfFunction.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Function> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item; an item whose code matches no row changes
      // nothing.
      __deletionAdapterOfFunction.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<Function> items) {
    // The base replaceAll calls delete and insert, whose own transactions nest inside this one, so
    // a failing insert also undoes the delete.
    __db.beginTransaction();
    try {
      FunctionDao_Impl.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Function> query(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // The list is sized from the row count; an empty result gives an empty list, not null.
      final List<Function> _result = new ArrayList<Function>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Function _item;
        _item = __entityCursorConverter_brComCylafenDataLocalDatabaseEntitiesFunction(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even when mapping a row throws.
      _cursor.close();
    }
  }

  private Function __entityCursorConverter_brComCylafenDataLocalDatabaseEntitiesFunction(Cursor cursor) {
    final Function _entity;
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final String _tmpCode;
    // getColumnIndex gives -1 when the query did not select code, and the Function is then built
    // with a null code.
    if (_cursorIndexOfCode == -1) {
      _tmpCode = null;
    } else {
      _tmpCode = cursor.getString(_cursorIndexOfCode);
    }
    _entity = new Function(_tmpCode);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    // Function needs no type converters.
    return Collections.emptyList();
  }
}
