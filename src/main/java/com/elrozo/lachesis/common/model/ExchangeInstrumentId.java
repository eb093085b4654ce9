/*
 * Identifies an instrument by exchange and symbol strings, ordered by exchange and then symbol,
 * and printed as the two joined by the separator. The label constructor splits such a string back
 * into its two parts, and the setters clear the cached label so that toString rebuilds it after a
 * change.
 */
package com.elrozo.lachesis.common.model;

import java.io.Serializable;
import java.util.regex.Pattern;

public class ExchangeInstrumentId implements Comparable<ExchangeInstrumentId>, Serializable {

    public static final String SEPARATOR = "__";
    private static final Pattern SEP_PATTERN = Pattern.compile("__");

    protected String exchange;
    protected String symbol;

    /**
     * Cached label that stays null until toString first runs, and is null again after either
     * setter; both constructors leave it null.
     */
    private String toString;

    public ExchangeInstrumentId() {
    }

    public ExchangeInstrumentId copy(){
        return new ExchangeInstrumentId(exchange, symbol);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        // Comparing classes means a subclass instance never equals a base-class instance that
        // holds the same fields.
        if (obj == null || (this.getClass() != obj.getClass())) {
            return false;
        }

        ExchangeInstrumentId that = (ExchangeInstrumentId) obj;

        return this.getExchange().equals(that.getExchange()) &&
                this.getSymbol().equals(that.getSymbol());
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public int hashCode() {
        int result = getExchange().hashCode();
        result = 31 * result + getSymbol().hashCode();
        return result;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
        toString = null;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        toString = null;
    }

    @Override
    public String toString() {
        if (toString == null) {
            toString = getExchange() + SEPARATOR + getSymbol();
        }
        return toString;
    }

    public ExchangeInstrumentId(final String exchange, final String symbol) {
        this.exchange = exchange;
        this.symbol = symbol;
    }


    @Override
    public int compareTo(final ExchangeInstrumentId o) {
        // Example: exchange "A" with symbol "Z" sorts before exchange "B" with symbol "A", because
        // symbol only breaks ties.
        int comp = exchange.compareTo(o.exchange);
        if(comp != 0) {
            return comp;
        }
        return symbol.compareTo(o.symbol);
    }

    public ExchangeInstrumentId(final String instrumentLabel) {
        // Pattern.split drops trailing empty parts, so "EX__" gives one part and is rejected,
        // while "__SYM" gives an empty exchange and is accepted.
        final var components = SEP_PATTERN.split(instrumentLabel);
        // More than one separator, as in "A__B__C", gives three parts and is rejected too.
        if(components.length != 2) {
            throw new IllegalArgumentException("Can`t parse exchange + ticker in string : " + instrumentLabel );
        }
        exchange = components[0];
        symbol = components[1];
    }
}
