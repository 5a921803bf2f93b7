/*
 * Lists each transaction status with its numeric id and the coarser merchant status it is shown
 * as. getById decodes a stored id, getTransactionStatus derives a status from an operation result,
 * and getStatusMerchant collapses it for display. Several statuses share one merchant status; for
 * example, ABORTED, PRE_APPROVED and AUTHORIZED all become INCOMPLETE.
 */
package br.com.cylafen.data.enums;

import br.com.cymevia.integrator.core.enums.OperationStatusEnum;

import java.util.EnumSet;

public enum TransactionStatusEnum {

    //Approved to merchant
    APPROVED(1, TransactionStatusMerchantEnum.APPROVED),
    COMPLETE(2,TransactionStatusMerchantEnum.COMPLETE),

    DISAPPROVED(3, TransactionStatusMerchantEnum.DISAPPROVED),
    INCOMPLETE(4, TransactionStatusMerchantEnum.INCOMPLETE),
    CANCELLED(5, TransactionStatusMerchantEnum.CANCELLED),
    CANCEL_REQUESTED(6, TransactionStatusMerchantEnum.CANCEL_REQUESTED),
    /**
     * TO_BE_RECEIVED shares COMPLETE with id 2, so both show the same merchant status.
     */
    TO_BE_RECEIVED(7, TransactionStatusMerchantEnum.COMPLETE),
    ABORTED(8, TransactionStatusMerchantEnum.INCOMPLETE),
    PRE_APPROVED(9, TransactionStatusMerchantEnum.INCOMPLETE),
    AUTHORIZED(10, TransactionStatusMerchantEnum.INCOMPLETE),
    PENDING_APPROVAL(11, TransactionStatusMerchantEnum.INCOMPLETE),
    PARTIALLY_CANCELLED(12, TransactionStatusMerchantEnum.PARTIALLY_CANCELLED),
    ABORTED_BY_MERCHANT(13, TransactionStatusMerchantEnum.INCOMPLETE),
    INVITATION_SENT(14, TransactionStatusMerchantEnum.INVITATION_SENT),
    AWAITING_REDIRECT(15, TransactionStatusMerchantEnum.INVITATION_SENT),
    BLOCKED(16, TransactionStatusMerchantEnum.BLOCKED),
    CONTESTED_SALE(17, TransactionStatusMerchantEnum.CONTESTED_SALE),
    BLOCKED_PENDENCY(18, TransactionStatusMerchantEnum.BLOCKED),
    ;

    private Integer id;
    private TransactionStatusMerchantEnum statusMerchant;

    TransactionStatusEnum(Integer id, TransactionStatusMerchantEnum statusMerchantEnum) {
        this.id = id;
        this.statusMerchant = statusMerchantEnum;
    }

    /**
     * id must not be null, because equals is called on it. An id outside 1 to 18 returns null.
     */
    public static TransactionStatusEnum getById(Integer id) {

        for(TransactionStatusEnum tse: EnumSet.allOf(TransactionStatusEnum.class)){
            // The comparison is by value, so a boxed Integer from any source matches.
            if(id.equals(tse.id())) {
                return tse;
            }
        }

        return null;
    }

    /**
     * Get the correct status based in the request result.
     *
     * @param operationStatus The operation status.
     * @param isCancelled     If is a cancelled operation.
     * @return The correct status based in the request result.
     */
    public static TransactionStatusEnum getTransactionStatus(OperationStatusEnum operationStatus, Boolean isCancelled) {

        //verify the response status
        switch (operationStatus) {
            // isCancelled must be non-null since it is unboxed here. True yields CANCELLED (5) and
            // false yields APPROVED (1).
            case SUCCESS:
                //verify if is the response to cancel transaction
                return (isCancelled) ? CANCELLED : APPROVED;
            case ABORTED:
                return ABORTED_BY_MERCHANT;
            case ERROR:
                return ABORTED;
            case FAILED:
                return DISAPPROVED;
        }
        // Any operation status not listed above falls through to PENDING_APPROVAL. operationStatus
        // itself must be non-null for the switch.
        return PENDING_APPROVAL;
    }

    public TransactionStatusMerchantEnum getStatusMerchant() {
        return statusMerchant;
    }

    public Integer id() {
        return id;
    }

}
