/*
 * Wraps a list of payment entries in paymentList together with one anticipatable flag for the
 * whole result; the Boolean can be null, and serializing an instance also writes the ListDTO and
 * its contents.
 */
package br.com.cylafen.data.remote.dto;

import java.io.Serializable;

public class MerchantPaymentSearchDTO implements Serializable {

    private static final long serialVersionUID = -6056614017053718455L;
    private Boolean anticipatable;
    private ListDTO<MerchantPaymentReturnDTO> paymentList;

    public Boolean getAnticipatable() {
        return anticipatable;
    }

    public ListDTO<MerchantPaymentReturnDTO> getPaymentList() {
        return paymentList;
    }

    public void setAnticipatable(Boolean anticipatable) {
        this.anticipatable = anticipatable;
    }

    public void setPaymentList(ListDTO<MerchantPaymentReturnDTO> paymentList) {
        this.paymentList = paymentList;
    }
}
