/*
 * Declares the app's Room database with three tables and hands out one shared instance through
 * getDatabase. Callers reach each table through its abstract DAO accessor, and Room generates the
 * implementations. Because the schema is at version 1 and no schema export is configured, any
 * change to an entity needs the version raised.
 */
package br.com.cylafen.data.local.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import br.com.cylafen.data.local.database.daos.FunctionDao
import br.com.cylafen.data.local.database.daos.MerchantFeatureDao
import br.com.cylafen.data.local.database.daos.ProductDao
import br.com.cylafen.data.local.database.entities.Function
import br.com.cylafen.data.local.database.entities.MerchantFeature
import br.com.cylafen.data.local.database.entities.Product

@Database(entities = [Product::class,
                      Function::class,
                      MerchantFeature::class], version = 1, exportSchema = false)
abstract class AppDB : RoomDatabase() {
    abstract fun productDao(): ProductDao
    abstract fun functionDao(): FunctionDao
    abstract fun merchantFeatureDao(): MerchantFeatureDao

    companion object{
        @Volatile
        private var INSTANCE: AppDB? = null

        fun getDatabase(context: Context) : AppDB{
            // Double-checked locking: the fast path skips the lock once the database is built, and
            // the second check inside the lock stops two racing threads from each building one.
            return INSTANCE ?: synchronized(this){
                // Using applicationContext keeps the singleton from holding on to an Activity or
                // other short-lived context.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDB::class.java,
                    "AppDB"
                ).build().also {
                    INSTANCE = it
                }
            }
        }
    }
}
