/*
 * Sort keys for merchant payments: estimated date, client name or value.
 */
package br.com.cylafen.data.enums;

public enum OrderMerchantPaymentEnum {
    dateEstimated,
    clientName,
    value
}
