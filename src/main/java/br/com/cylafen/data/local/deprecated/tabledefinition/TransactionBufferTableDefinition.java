/*
 * Binds the generic table definition to TransactionBuffer by handing that entity class to the
 * superclass constructor.
 */
package br.com.cylafen.data.local.deprecated.tabledefinition;

import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer;

public class TransactionBufferTableDefinition extends EvcTableDefinition<TransactionBuffer>{

    public TransactionBufferTableDefinition() {
        super(TransactionBuffer.class);
    }
}
