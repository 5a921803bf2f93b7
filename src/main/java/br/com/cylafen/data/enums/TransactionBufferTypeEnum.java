/*
 * Two kinds of buffered transaction: an approval or a cancellation.
 */
package br.com.cylafen.data.enums;

public enum TransactionBufferTypeEnum {
    APPROVE,
    CANCEL
}
