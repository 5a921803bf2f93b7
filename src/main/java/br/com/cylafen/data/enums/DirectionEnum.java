/*
 * Two sort directions, ascending and descending, with no extra data.
 */
package br.com.cylafen.data.enums;

public enum DirectionEnum {
    ASC, DESC
}
