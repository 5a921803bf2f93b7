/*
 * Room entity for the MERCHANT_FEATURE table, where each row is one unique code string.
 */
package br.com.cylafen.data.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MERCHANT_FEATURE")
data class MerchantFeature(
    @PrimaryKey
    var code: String
)
