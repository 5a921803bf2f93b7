/*
 * Two states of a transaction buffer: still open or finished.
 */
package br.com.cylafen.data.enums;

public enum TransactionBufferStateEnum {
    OPEN,
    FINISHED
}
