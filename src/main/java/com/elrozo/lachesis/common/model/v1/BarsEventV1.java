/*
 * Version-1 form of a bars event for one exchange, symbol and period. Jackson creates it from JSON
 * through the annotated constructor, while the copy constructor converts any BarsEvent and passes
 * its bars through BarModelV1.getBarModelsV1.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.BarModel;
import com.elrozo.lachesis.common.model.protocol.BarsEvent;

import java.util.List;

public class BarsEventV1 extends BarsEvent {

    @JsonCreator
    public BarsEventV1(@JsonProperty("bars")     final List<BarModelV1> bars,
                       @JsonProperty("exchange") final String exchange,
                       @JsonProperty("symbol")   final String symbol,
                       @JsonProperty("period")   final int period
    ) {
        super();
        // The raw cast stores the V1-typed list in the field without converting its elements.
        this.bars     = (List)bars;//hard cast
        this.exchange = exchange;
        this.symbol   = symbol;
        // Period is a primitive, so under Jackson's default settings an absent key gives 0 rather
        // than null.
        this.period   = period;
    }

    public BarsEventV1(final BarsEvent barsEvent) {
        super();
        this.bars     = BarModelV1.getBarModelsV1(barsEvent.getBars());
        this.exchange = barsEvent.getExchange();
        this.symbol   = barsEvent.getSymbol();
        this.period   = barsEvent.getPeriod();
    }


    @Override
    public List<BarModel> getBars() {
        return bars;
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
    public int getPeriod() {
        return period;
    }
}
