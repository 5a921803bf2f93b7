package br.com.cylafen.data.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Code is the only column and the primary key, so each product appears once.
 */
@Entity(tableName = "PRODUCT")
data class Product(
    @PrimaryKey
    var code: Long
)
