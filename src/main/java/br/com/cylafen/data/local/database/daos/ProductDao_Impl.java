/*
 * Writes and reads PRODUCT rows for Room. Each public method opens its own transaction or query,
 * binds a Product's code as the single argument, and maps result rows back to Product through one
 * cursor converter. The two adapters built in the constructor hold the SQL, so insert and delete
 * differ only in which adapter runs over the list.
 */
package br.com.cylafen.data.local.database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.cylafen.data.local.database.entities.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ProductDao over table PRODUCT: inserts replace a row with the same code, deletes go by code, and
 * replaceAll runs inside one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl extends ProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert of the same code overwrite the stored row instead of
        // failing on the primary key.
        return "INSERT OR REPLACE INTO `PRODUCT` (`code`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getCode());
      }
    };
    // Deletes match on code alone, so a Product built with just a code removes the stored row with
    // that code.
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PRODUCT` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getCode());
      }
    };
  }

  @Override
  public void insert(final List<Product> items) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and no row of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Product> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProduct.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<Product> items) {
    // Whatever the inherited replaceAll does runs inside this transaction, so its steps commit
    // together or not at all.
    __db.beginTransaction();
    try {
      ProductDao_Impl.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Product> query(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    // The cursor is read to the end and closed in finally, so the returned list never holds on to
    // it.
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = __entityCursorConverter_brComCylafenDataLocalDatabaseEntitiesProduct(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private Product __entityCursorConverter_brComCylafenDataLocalDatabaseEntitiesProduct(Cursor cursor) {
    final Product _entity;
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final long _tmpCode;
    // A query whose result has no "code" column, such as SELECT count(*) FROM PRODUCT, still
    // yields one Product per row, each with code 0.
    if (_cursorIndexOfCode == -1) {
      _tmpCode = 0;
    } else {
      _tmpCode = cursor.getLong(_cursorIndexOfCode);
    }
    _entity = new Product(_tmpCode);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    // Product has only a long column, so no type converters are needed.
    return Collections.emptyList();
  }
}
