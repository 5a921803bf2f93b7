/*
 * Implements MerchantFeatureDao for Room. One adapter binds the feature's code for INSERT OR
 * REPLACE and another for DELETE by code. Each list write runs in a single database transaction,
 * and query reads every row back into a MerchantFeature. replaceAll runs the base class's
 * read-all, delete and insert steps inside one outer transaction.
 */
package br.com.cylafen.data.local.database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.cylafen.data.local.database.entities.MerchantFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MerchantFeatureDao over table MERCHANT_FEATURE: inserts replace a row with the same code, deletes go by code, and
 * replaceAll runs inside one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MerchantFeatureDao_Impl extends MerchantFeatureDao {
  // Every statement and query below runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MerchantFeature> __insertionAdapterOfMerchantFeature;

  private final EntityDeletionOrUpdateAdapter<MerchantFeature> __deletionAdapterOfMerchantFeature;

  public MerchantFeatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMerchantFeature = new EntityInsertionAdapter<MerchantFeature>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MERCHANT_FEATURE` (`code`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MerchantFeature value) {
        // Binds SQL NULL for a null code so that parameter 1 is always set.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
    this.__deletionAdapterOfMerchantFeature = new EntityDeletionOrUpdateAdapter<MerchantFeature>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MERCHANT_FEATURE` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MerchantFeature value) {
        // The DELETE uses the same binding; with a null code, code = NULL matches no row in SQL.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
  }

  @Override
  public void insert(final List<MerchantFeature> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // A thrown error skips setTransactionSuccessful, so endTransaction rolls back every row of
    // this call.
    try {
      __insertionAdapterOfMerchantFeature.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<MerchantFeature> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This runs one DELETE per list item; the count of removed rows that handleMultiple returns
      // is not kept.
      __deletionAdapterOfMerchantFeature.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<MerchantFeature> items) {
    // The inner delete and insert open nested transactions inside this one, so if the insert fails
    // the earlier delete is rolled back as well and the old rows stay.
    __db.beginTransaction();
    try {
      MerchantFeatureDao_Impl.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MerchantFeature> query(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Capacity comes from the cursor's count; no rows yields an empty list.
      final List<MerchantFeature> _result = new ArrayList<MerchantFeature>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MerchantFeature _item;
        _item = __entityCursorConverter_brComCylafenDataLocalDatabaseEntitiesMerchantFeature(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is released in finally, also when a row fails to map.
      _cursor.close();
    }
  }

  private MerchantFeature __entityCursorConverter_brComCylafenDataLocalDatabaseEntitiesMerchantFeature(Cursor cursor) {
    final MerchantFeature _entity;
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final String _tmpCode;
    // A query that leaves out the code column gives index -1 and a MerchantFeature with a null
    // code instead of an error.
    if (_cursorIndexOfCode == -1) {
      _tmpCode = null;
    } else {
      _tmpCode = cursor.getString(_cursorIndexOfCode);
    }
    _entity = new MerchantFeature(_tmpCode);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for this entity.
    return Collections.emptyList();
  }
}
