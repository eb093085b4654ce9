/*
 * Carries a per-symbol price update (price, high, low, volume, open and time) under short JSON
 * keys such as "pr" and "t". Jackson builds it through the annotated constructor, and other code
 * converts an existing InstrumentUpdateEvent through the copy constructor. The getters only pin
 * the key each value is written under.
 */
package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.InstrumentUpdateEvent;

import java.math.BigDecimal;

public class InstrumentUpdateEventV2 extends InstrumentUpdateEvent {

    /**
     * A key missing from the JSON leaves the matching field null. Because time is a boxed Long, it
     * can be null too.
     */
    @JsonCreator
    public InstrumentUpdateEventV2(@JsonProperty("ex") String exchange,
                                   @JsonProperty("sym") String symbol,
                                   @JsonProperty("pr") BigDecimal price,
                                   @JsonProperty("h") BigDecimal high,
                                   @JsonProperty("l") BigDecimal low,
                                   @JsonProperty("v") BigDecimal volume,
                                   @JsonProperty("o") BigDecimal open,
                                   @JsonProperty("t") Long time) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.price = price;
        this.high = high;
        this.low = low;
        this.volume = volume;
        this.open = open;
        this.time = time;
    }

    /**
     * Field-by-field copy of another event, which must not be null. The String and BigDecimal
     * references are shared, and both types are immutable.
     */
    public InstrumentUpdateEventV2(InstrumentUpdateEvent event) {

        this.exchange = event.getExchange();
        this.symbol = event.getSymbol();
        this.price = event.getPrice();
        this.high = event.getHigh();
        this.low = event.getLow();
        this.volume = event.getVolume();
        this.open = event.getOpen();
        this.time = event.getTime();
    }

    /**
     * The getter keys must stay identical to the constructor keys so that an event written by
     * Jackson reads back into the same fields.
     */
    @JsonProperty("ex")
    @Override
    public String getExchange() {
        return exchange;
    }

    @JsonProperty("sym")
    @Override
    public String getSymbol() {
        return symbol;
    }

    @JsonProperty("pr")
    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @JsonProperty("h")
    @Override
    public BigDecimal getHigh() {
        return high;
    }

    @JsonProperty("l")
    @Override
    public BigDecimal getLow() {
        return low;
    }

    @JsonProperty("v")
    @Override
    public BigDecimal getVolume() {
        return volume;
    }

    @JsonProperty("o")
    @Override
    public BigDecimal getOpen() {
        return open;
    }

    @JsonProperty("t")
    @Override
    public Long getTime() {
        return time;
    }
}
