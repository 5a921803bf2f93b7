/*
 * Gives the generic EvcDroidDao a data-access class for TransactionBuffer entities keyed by Long.
 * It passes the entity class, a table definition and an SQLCipher database straight to the
 * superclass.
 */
package br.com.cylafen.data.local.deprecated.impl;

import br.com.cylafen.data.local.deprecated.EvcDroidDao;
import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer;
import br.com.cylafen.data.local.deprecated.tabledefinition.EvcTableDefinition;

import net.sqlcipher.database.SQLiteDatabase;

public class TransactionBufferDao extends EvcDroidDao<TransactionBuffer, Long>{

    public TransactionBufferDao(EvcTableDefinition<TransactionBuffer> table, SQLiteDatabase db) {
        // The class literal supplies the concrete entity type at runtime, which erasure removes
        // from the type parameter.
        super(TransactionBuffer.class, table, db);
    }
}
