/*
 * Version-1 form of a bid/ask update for one exchange and symbol, with bid, ask and time values.
 * Jackson builds it from JSON through the annotated constructor, while the copy constructor
 * converts any BidAskUpdateEvent by reading each value through its getters. It holds no
 * collections, so nothing nested needs converting.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.BidAskUpdateEvent;

import java.math.BigDecimal;

public class BidAskUpdateEventV1 extends BidAskUpdateEvent {


    /**
     * Every parameter is an object type, so a missing key leaves that field null, including time,
     * which is a boxed Long.
     */
    @JsonCreator
    public BidAskUpdateEventV1(@JsonProperty("exchange") final String exchange,
                               @JsonProperty("symbol")   final String symbol,
                               @JsonProperty("bid")      final BigDecimal bid,
                               @JsonProperty("ask")      final BigDecimal ask,
                               @JsonProperty("time")     final Long time
    ) {
        super();
        this.exchange = exchange;
        this.symbol   = symbol;
        this.bid      = bid;
        this.ask      = ask;
        this.time     = time;
    }


    /**
     * Unlike the list-bearing wrappers, no value here needs converting to a V1 type.
     */
    public BidAskUpdateEventV1(final BidAskUpdateEvent bidAskUpdateEvent) {
        super();
        this.exchange = bidAskUpdateEvent.getExchange();
        this.symbol   = bidAskUpdateEvent.getSymbol();
        this.bid      = bidAskUpdateEvent.getBid();
        this.ask      = bidAskUpdateEvent.getAsk();
        this.time     = bidAskUpdateEvent.getTime();
    }

    @Override
    public String getExchange() {
        return exchange;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public BigDecimal getBid() {
        return bid;
    }

    @Override
    public BigDecimal getAsk() {
        return ask;
    }

    @Override
    public Long getTime() {
        return time;
    }
}
