/*
 * Room DAO for Product, built on BaseDao with Long keys and the table name "PRODUCT".
 */
package br.com.cylafen.data.local.database.daos

import androidx.room.Dao

import base.BaseDao
import br.com.cylafen.data.local.database.entities.Product

@Dao
abstract class ProductDao : BaseDao<Product, Long>("PRODUCT")
