/*
 * Wraps a CloseTransactionInputDTO as the payload of a close request inside BaseParamsDTO, whose
 * constructor receives the Application first.
 */
package br.com.cylafen.data.remote.dto;

import android.app.Application;

import br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO;

public class ClosePinpadTransactionParamsDTO extends BaseParamsDTO {

    private CloseTransactionInputDTO closeTransaction;

    public ClosePinpadTransactionParamsDTO(Application application, CloseTransactionInputDTO closeTransaction) {
        super(application);
        // Stored as given through the setter; a null input is accepted without any check.
        setCloseTransaction(closeTransaction);
    }

    public CloseTransactionInputDTO getCloseTransaction() {
        return closeTransaction;
    }

    public void setCloseTransaction(CloseTransactionInputDTO closeTransaction) {
        this.closeTransaction = closeTransaction;
    }

}
