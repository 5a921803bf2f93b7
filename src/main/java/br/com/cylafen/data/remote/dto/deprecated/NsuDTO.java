package br.com.cylafen.data.remote.dto.deprecated;

import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer;
import br.com.cylafen.data.remote.dto.LoggerInputDTO;

import java.io.Serializable;

public class NsuDTO  implements Serializable {


    /**
     * This fixed serialVersionUID keeps earlier serialized instances readable. Changing it makes
     * them fail to deserialize.
     */
    private static final long serialVersionUID = -8467951290243492246L;


    private LoggerInputDTO loggerDTO;
    private String nsuCancel;
    private String transactionNumber;
    private String viaCliente;
    private String viaMerchant;


    public NsuDTO() {
        super();
    }


    /**
     * @return the loggerDTO
     */
    public LoggerInputDTO getLoggerDTO() {
        return this.loggerDTO;
    }


    /**
     * @return the nsuCancel
     */
    public String getNsuCancel() {
        return this.nsuCancel;
    }


    /**
     * @return the transactionNumber
     */
    public String getTransactionNumber() {
        return this.transactionNumber;
    }


    /**
     * @return the viaCliente
     */
    public String getViaCliente() {
        return this.viaCliente;
    }


    /**
     * @return the viaMerchant
     */
    public String getViaMerchant() {
        return this.viaMerchant;
    }


    /**
     * @param loggerDTO the loggerDTO to set
     */
    public void setLoggerDTO(LoggerInputDTO loggerDTO) {
        this.loggerDTO = loggerDTO;
    }


    /**
     * @param nsuCancel the nsuCancel to set
     */
    public void setNsuCancel(String nsuCancel) {
        this.nsuCancel = nsuCancel;
    }


    /**
     * @param transactionNumber the transactionNumber to set
     */
    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }


    /**
     * @param viaCliente the viaCliente to set
     */
    public void setViaCliente(String viaCliente) {
        this.viaCliente = viaCliente;
    }


    /**
     * @param viaMerchant the viaMerchant to set
     */
    public void setViaMerchant(String viaMerchant) {
        this.viaMerchant = viaMerchant;
    }


    /**
     * Maps buffer fields one to one: the doc number becomes nsuCancel, the reference number
     * becomes transactionNumber, and the customer and merchant receipts fill the two via fields.
     * The logger gets a fresh, empty LoggerInputDTO. A null buffer throws NullPointerException.
     */
    public NsuDTO(TransactionBuffer transactionBuffer) {

        this.setNsuCancel(transactionBuffer.getDocNumber());
        this.setTransactionNumber(transactionBuffer.getReferenceNumber());
        this.setViaCliente(transactionBuffer.getReceiptCustomer());
        this.setViaMerchant(transactionBuffer.getReceiptMerchant());
        this.setLoggerDTO(new LoggerInputDTO());

    }

}
