/*
 * Room DAO for MerchantFeature, built on BaseDao with String keys and the table name
 * "MERCHANT_FEATURE".
 */
package br.com.cylafen.data.local.database.daos

import androidx.room.Dao

import base.BaseDao
import br.com.cylafen.data.local.database.entities.MerchantFeature

@Dao
abstract class MerchantFeatureDao : BaseDao<MerchantFeature, String>("MERCHANT_FEATURE")
