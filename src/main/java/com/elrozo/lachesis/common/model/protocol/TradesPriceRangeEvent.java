/*
 * Carries the high and low trade price for one exchange and symbol at a given time, as an event
 * read from JSON through the creator constructor. Prices are BigDecimal, so their scale survives
 * the round trip instead of being rounded as a double would. Values are stored as given: nothing
 * here checks that high is not below low, and any of them may be null.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.math.BigDecimal;

public class TradesPriceRangeEvent implements Event {

    private String exchange;
    private String symbol;
    private BigDecimal high;
    private BigDecimal low;
    /**
     * Boxed Long, so an absent "time" property becomes null rather than zero.
     */
    private Long time;

    @JsonCreator
    public TradesPriceRangeEvent(@JsonProperty("exchange") String exchange,
                                 @JsonProperty("symbol") String symbol,
                                 @JsonProperty("high") BigDecimal high,
                                 @JsonProperty("low") BigDecimal low,
                                 @JsonProperty("time") Long time) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.high = high;
        this.low = low;
        this.time = time;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public BigDecimal getHigh() {
        return high;
    }

    public BigDecimal getLow() {
        return low;
    }

    public Long getTime() {
        return time;
    }

    /**
     * Constant tag, the same for every range event.
     */
    @Override
    public String getEventName() {
        return "trd_rng";
    }
}
