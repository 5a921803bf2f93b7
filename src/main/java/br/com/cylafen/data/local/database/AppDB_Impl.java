/*
 * Implements the AppDB Room database with three single-column tables, PRODUCT, FUNCTION and
 * MERCHANT_FEATURE, each keyed by its code. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates, drops and validates these tables at schema version 1 and forwards lifecycle events to
 * registered callbacks. The invalidation tracker watches the same three tables. The DAO getters
 * each lazily create one DAO instance that shares this database, and clearAllTables empties every
 * table in one transaction.
 */
package br.com.cylafen.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.cylafen.data.local.database.daos.FunctionDao;
import br.com.cylafen.data.local.database.daos.FunctionDao_Impl;
import br.com.cylafen.data.local.database.daos.MerchantFeatureDao;
import br.com.cylafen.data.local.database.daos.MerchantFeatureDao_Impl;
import br.com.cylafen.data.local.database.daos.ProductDao;
import br.com.cylafen.data.local.database.daos.ProductDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDB_Impl extends AppDB {
  /**
   * These fields are volatile so the unsynchronized first check in each DAO getter sees a fully
   * published instance created by another thread.
   */
  private volatile ProductDao _productDao;

  private volatile FunctionDao _functionDao;

  private volatile MerchantFeatureDao _merchantFeatureDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. The first hash string must equal the identity hash written
    // into room_master_table, which RoomOpenHelper compares on open to detect a stored schema that
    // no longer matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PRODUCT` (`code` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FUNCTION` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MERCHANT_FEATURE` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // room_master_table holds the identity hash that later opens read back to check the stored
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7315f71377e660b67d7b9d83efaa2aef')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables, then tells every registered callback about the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `PRODUCT`");
        _db.execSQL("DROP TABLE IF EXISTS `FUNCTION`");
        _db.execSQL("DROP TABLE IF EXISTS `MERCHANT_FEATURE`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and invalidation tracker are set up before user callbacks run, so a
        // callback that queries or observes tables finds them ready.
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
        // Drops Room's full-text-search content sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of PRODUCT: one INTEGER column named code that is not null, is
        // the first primary-key column and has no default, with no foreign keys or indices. It
        // then reads the real table and fails validation with an expected-versus-found message on
        // any difference.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(1);
        _columnsProduct.put("code", new TableInfo.Column("code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("PRODUCT", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "PRODUCT");
        // The checks stop at the first mismatching table, so the message names only that one.
        if (! _infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "PRODUCT(br.com.cylafen.data.local.database.entities.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsFunction = new HashMap<String, TableInfo.Column>(1);
        // FUNCTION and MERCHANT_FEATURE follow the same pattern, but with a TEXT key.
        _columnsFunction.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunction = new TableInfo("FUNCTION", _columnsFunction, _foreignKeysFunction, _indicesFunction);
        final TableInfo _existingFunction = TableInfo.read(_db, "FUNCTION");
        if (! _infoFunction.equals(_existingFunction)) {
          return new RoomOpenHelper.ValidationResult(false, "FUNCTION(br.com.cylafen.data.local.database.entities.Function).\n"
                  + " Expected:\n" + _infoFunction + "\n"
                  + " Found:\n" + _existingFunction);
        }
        final HashMap<String, TableInfo.Column> _columnsMerchantFeature = new HashMap<String, TableInfo.Column>(1);
        _columnsMerchantFeature.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMerchantFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMerchantFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMerchantFeature = new TableInfo("MERCHANT_FEATURE", _columnsMerchantFeature, _foreignKeysMerchantFeature, _indicesMerchantFeature);
        final TableInfo _existingMerchantFeature = TableInfo.read(_db, "MERCHANT_FEATURE");
        if (! _infoMerchantFeature.equals(_existingMerchantFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "MERCHANT_FEATURE(br.com.cylafen.data.local.database.entities.MerchantFeature).\n"
                  + " Expected:\n" + _infoMerchantFeature + "\n"
                  + " Found:\n" + _existingMerchantFeature);
        }
        // This is reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7315f71377e660b67d7b9d83efaa2aef", "070868fb993afd3bb08d0f44c58f90cf");
    // The helper takes the context and database name from the configuration and is built by the
    // configured factory, so the SQLite backend can be swapped through the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only the three entity tables are observed for
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PRODUCT","FUNCTION","MERCHANT_FEATURE");
  }

  @Override
  public void clearAllTables() {
    // Deleting on the main thread is rejected before any work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all, and the transaction is ended in finally
      // even if a delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PRODUCT`");
      _db.execSQL("DELETE FROM `FUNCTION`");
      _db.execSQL("DELETE FROM `MERCHANT_FEATURE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes pending changes back into the main database file, and the
      // query's cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction, so it is skipped while an outer transaction
      // is still active, for example when clearAllTables was called within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can check
    // that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FunctionDao.class, FunctionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MerchantFeatureDao.class, MerchantFeatureDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Uses double-checked locking: the fast path returns the cached DAO without locking, and the
   * synchronized block rechecks so concurrent first calls still create only one ProductDao_Impl.
   * functionDao and merchantFeatureDao repeat this pattern.
   */
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public FunctionDao functionDao() {
    if (_functionDao != null) {
      return _functionDao;
    } else {
      synchronized(this) {
        if(_functionDao == null) {
          _functionDao = new FunctionDao_Impl(this);
        }
        return _functionDao;
      }
    }
  }

  @Override
  public MerchantFeatureDao merchantFeatureDao() {
    if (_merchantFeatureDao != null) {
      return _merchantFeatureDao;
    } else {
      synchronized(this) {
        if(_merchantFeatureDao == null) {
          _merchantFeatureDao = new MerchantFeatureDao_Impl(this);
        }
        return _merchantFeatureDao;
      }
    }
  }
}
