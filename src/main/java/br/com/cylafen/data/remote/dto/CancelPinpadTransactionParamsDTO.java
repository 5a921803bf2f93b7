/*
 * Wraps an NsuDTO as the payload of a cancel request inside BaseParamsDTO, whose constructor
 * receives the Application first.
 */
package br.com.cylafen.data.remote.dto;

import android.app.Application;

import br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO;
import br.com.cylafen.data.remote.dto.deprecated.NsuDTO;

public class CancelPinpadTransactionParamsDTO extends BaseParamsDTO {

    private NsuDTO cancelTransaction;

    public CancelPinpadTransactionParamsDTO(Application application, NsuDTO cancelTransaction) {
        super(application);
        // Stored as given through the setter; a null NsuDTO is accepted without any check.
        setCancelTransaction(cancelTransaction);
    }

    public NsuDTO getCancelTransaction() {
        return cancelTransaction;
    }

    public void setCancelTransaction(NsuDTO cancelTransaction) {
        this.cancelTransaction = cancelTransaction;
    }

}
