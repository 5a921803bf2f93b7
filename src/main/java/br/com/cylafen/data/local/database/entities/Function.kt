/*
 * Room entity for the FUNCTION table, where each row is one unique code string.
 */
package br.com.cylafen.data.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FUNCTION")
data class Function(
    @PrimaryKey
    var code: String
)
