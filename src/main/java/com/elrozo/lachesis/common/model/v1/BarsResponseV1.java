/*
 * Version-1 form of a bars response, carrying the period, before, num, exchange, symbol and graph
 * type values alongside the bars and the response id. Jackson builds it from JSON through the
 * annotated constructor, while the copy constructor converts any BarsResponse field by field and
 * turns only the bars list into V1 models. Period and num are primitives and so can never be null,
 * whereas before is a boxed Long and may be.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.BarModel;
import com.elrozo.lachesis.common.model.GraphDataDescription;
import com.elrozo.lachesis.common.model.protocol.BarsResponse;

import java.util.List;

public class BarsResponseV1 extends BarsResponse {

    @JsonCreator
    public BarsResponseV1(@JsonProperty("period")     final int period,
                          @JsonProperty("before")     final Long before,
                          @JsonProperty("num")        final int num,
                          @JsonProperty("exchange")   final String exchange,
                          @JsonProperty("symbol")     final String symbol,
                          @JsonProperty("type")       final GraphDataDescription.GraphType type,
                          @JsonProperty("bars")       final List<BarModelV1> bars,
                          @JsonProperty("responseId") final String responseId
    ) {
        super();
        this.period     = period;
        // Before stays null when the JSON omits it; the primitive period and num instead take 0
        // under Jackson's default settings.
        this.before     = before;
        this.num        = num;
        this.exchange   = exchange;
        this.symbol     = symbol;
        this.type       = type;
        // As in the other V1 wrappers, the raw cast stores the V1 list without converting its
        // elements.
        this.bars       = (List)bars;//hard cast
        this.responseId = responseId;
    }


    public BarsResponseV1(final BarsResponse barsResponse) {
        super();
        this.responseId = barsResponse.getResponseId();
        this.period     = barsResponse.getPeriod();
        this.before     = barsResponse.getBefore();
        this.num        = barsResponse.getNum();
        this.exchange   = barsResponse.getExchange();
        this.symbol     = barsResponse.getSymbol();
        this.type       = barsResponse.getType();
        // The bars go through BarModelV1.getBarModelsV1, while every other value is taken from the
        // getters as is.
        this.bars       = BarModelV1.getBarModelsV1(barsResponse.getBars());
    }


    @Override
    public int getPeriod() {
        return period;
    }

    @Override
    public Long getBefore() {
        return before;
    }

    @Override
    public int getNum() {
        return num;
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
    public List<BarModel> getBars() {
        return bars;
    }

    @Override
    public GraphDataDescription.GraphType getType() {
        return type;
    }

    @Override
    public String getResponseId() {
        return responseId;
    }
}
