package base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A DAO for a table keyed by its code column. The suspend calls run on the IO dispatcher, off the
 * main thread that Room refuses.
 */
abstract class BaseDao<T, K>(private val tableName: String) {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(items: List<@JvmSuppressWildcards T>)

    @Delete
    abstract fun delete(items: List<@JvmSuppressWildcards T>)

    @RawQuery
    abstract fun query(query: SupportSQLiteQuery): List<T>

    /**
     * The stored rows become exactly the given ones.
     */
    @Transaction
    open fun replaceAll(items: List<@JvmSuppressWildcards T>) {
        delete(query(SimpleSQLiteQuery("SELECT * FROM `$tableName`")))
        insert(items)
    }

    suspend fun updateData(items: List<T>) = withContext(Dispatchers.IO) { replaceAll(items) }

    suspend fun getAll(): List<T> = withContext(Dispatchers.IO) {
        query(SimpleSQLiteQuery("SELECT * FROM `$tableName`"))
    }

    suspend fun checkIfExist(key: K?): Boolean = withContext(Dispatchers.IO) {
        query(SimpleSQLiteQuery("SELECT * FROM `$tableName` WHERE `code` = ?", arrayOf<Any?>(key))).isNotEmpty()
    }
}
