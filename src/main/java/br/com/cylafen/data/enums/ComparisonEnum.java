/*
 * Defines three comparison operators, each reachable by its index 0 to 2, its one-letter initial
 * or its symbol. The three lookups scan the constants and return null when nothing matches.
 */
package br.com.cylafen.data.enums;

public enum ComparisonEnum {
    LESS(0, "L", "<"),
    EQUALS(1, "E", "="),
    GREATER(2, "G", ">");
    private int index;
    private String initial;
    private String symbol;

    ComparisonEnum(int index, String initial, String symbol) {
        this.index = index;
        this.initial = initial;
        this.symbol = symbol;
    }

    public static ComparisonEnum getByIndex(int index) {
        for (ComparisonEnum ce : values()) {
            // getIndex boxes the int into an Integer so equals can be called, and the int argument
            // is autoboxed as well; getByIndex(1) returns EQUALS and getByIndex(3) returns null.
            if (ce.getIndex().equals(index)) {
                return ce;
            }
        }
        return null;
    }

    public static ComparisonEnum getByInitial(String initial) {
        for (ComparisonEnum ce : values()) {
            if (ce.getInitial().equals(initial)) {
                return ce;
            }
        }
        return null;
    }

    public static ComparisonEnum getBySymbol(String symbol) {
        for (ComparisonEnum ce : values()) {
            if (ce.getSymbol().equals(symbol)) {
                return ce;
            }
        }
        return null;
    }

    public Integer getIndex() {
        return index;
    }

    public String getInitial() {
        return initial;
    }

    public String getSymbol() {
        return symbol;
    }
}
