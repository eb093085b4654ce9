/*
 * Carries the trades for one exchange and symbol together with a time and a response id. Jackson
 * builds it through the annotated constructor. The copy constructor converts any TradesResponse by
 * copying its trades into TradeModelV1 objects.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.TradeModel;
import com.elrozo.lachesis.common.model.protocol.TradesResponse;

import java.util.List;

public class TradesResponseV1 extends TradesResponse {

    @JsonCreator
    public TradesResponseV1(@JsonProperty("exchange") String exchange,
                            @JsonProperty("symbol") String symbol,
                            @JsonProperty("trades") List<TradeModelV1> trades,
                            @JsonProperty("time") Long time,
                            @JsonProperty("responseId") String responseId) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.trades = (List) trades;
        this.time = time;
        this.responseId = responseId;
    }

    public TradesResponseV1(TradesResponse response) {
        this.exchange = response.getExchange();
        this.symbol = response.getSymbol();
        this.time = response.getTime();
        // getTradeModelsV1 turns a null trades list into an empty immutable list, so a response
        // built here always has a non-null trades list. A response read from JSON keeps its list
        // exactly as received.
        this.trades = TradeModelV1.getTradeModelsV1(response.getTrades());
        this.responseId = response.getResponseId();
    }

    @Override
    public String getExchange() {
        return this.exchange;
    }

    @Override
    public String getSymbol() {
        return this.symbol;
    }

    @Override
    public List<TradeModel> getTrades() {
        return this.trades;
    }

    @Override
    public Long getTime() {
        return this.time;
    }

    @Override
    public String getResponseId() {
        return this.responseId;
    }

}
