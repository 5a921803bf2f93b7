/*
 * Room DAO for Function, built on BaseDao with String keys and the table name "FUNCTION".
 */
package br.com.cylafen.data.local.database.daos

import androidx.room.Dao

import base.BaseDao
import br.com.cylafen.data.local.database.entities.Function

@Dao
abstract class FunctionDao : BaseDao<Function, String>("FUNCTION")
