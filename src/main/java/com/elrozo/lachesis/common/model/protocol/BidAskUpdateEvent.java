/*
 * Quote update event named bidask, carrying a bid and an ask for one exchange and symbol with a
 * time. Null fields are left out of JSON. Exchange, symbol and time are fixed at construction,
 * while bid and ask can be replaced through setters.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.math.BigDecimal;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BidAskUpdateEvent implements Event {
    protected String exchange;
    protected String symbol;
    protected BigDecimal bid;
    protected BigDecimal ask;
    protected Long time;

    protected BidAskUpdateEvent() {
    }

    public BidAskUpdateEvent(String exchange, String symbol, BigDecimal bid, BigDecimal ask, Long time) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.bid = bid;
        this.ask = ask;
        this.time = time;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public BigDecimal getBid() {
        return bid;
    }

    public BigDecimal getAsk() {
        return ask;
    }

    public void setBid(BigDecimal bid) {
        this.bid = bid;
    }

    public void setAsk(BigDecimal ask) {
        this.ask = ask;
    }

    public Long getTime() {
        return time;
    }

    /**
     * Time is not compared: two updates with the same exchange, symbol, bid and ask but different
     * times are equal. Exchange and symbol must be non-null, or this throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BidAskUpdateEvent that = (BidAskUpdateEvent) o;

        if (!exchange.equals(that.exchange)) return false;
        if (!symbol.equals(that.symbol)) return false;
        // BigDecimal.equals also compares scale, so a bid of 1.0 differs from 1.00; a null bid or
        // ask on both sides counts as equal.
        if (bid != null ? !bid.equals(that.bid) : that.bid != null)
            return false;
        return ask != null ? ask.equals(that.ask) : that.ask == null;
    }

    @Override
    public int hashCode() {
        // The hash includes bid and ask, so calling setBid or setAsk on an instance held in a
        // HashSet, or used as a HashMap key, leaves it in the wrong bucket.
        int result = exchange.hashCode();
        result = 31 * result + symbol.hashCode();
        result = 31 * result + (bid != null ? bid.hashCode() : 0);
        result = 31 * result + (ask != null ? ask.hashCode() : 0);
        return result;
    }

    @Override
    public String getEventName() {
        return "bidask";
    }
}
