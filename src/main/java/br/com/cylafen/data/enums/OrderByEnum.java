/*
 * Sort keys by date, name or value, named in lower case.
 */
package br.com.cylafen.data.enums;

public enum OrderByEnum {
    date,
    name,
    value
}
