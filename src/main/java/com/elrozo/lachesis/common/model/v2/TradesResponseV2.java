/*
 * Answer to a trades request, holding exchange, symbol, a trade list, time and responseId under
 * JSON keys. The copy constructor converts a TradesResponse and turns its trades into TradeModelV2
 * copies.
 */
package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.TradeModel;
import com.elrozo.lachesis.common.model.protocol.TradesResponse;

import java.util.List;

public class TradesResponseV2 extends TradesResponse {

    @JsonCreator
    public TradesResponseV2(@JsonProperty("ex") String exchange,
                            @JsonProperty("sym") String symbol,
                            @JsonProperty("trds") List<TradeModelV2> trades,
                            @JsonProperty("t") Long time,
                            @JsonProperty("responseId") String responseId) {
        this.exchange = exchange;
        this.symbol = symbol;
        // The raw cast lets the TradeModelV2 list fill the superclass TradeModel list field. If
        // "trds" is absent, the field stays null.
        this.trades = (List) trades;
        this.time = time;
        this.responseId = responseId;
    }

    public TradesResponseV2(TradesResponse response) {

        this.exchange = response.getExchange();
        this.symbol = response.getSymbol();
        this.time = response.getTime();
        // A null trade list becomes an immutable empty list. The order of these assignments has no
        // effect because each one reads only from response.
        this.trades = TradeModelV2.getTradeModelsV2(response.getTrades());
        this.responseId = response.getResponseId();
    }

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

    @JsonProperty("trds")
    @Override
    public List<TradeModel> getTrades() {
        return trades;
    }

    @JsonProperty("t")
    @Override
    public Long getTime() {
        return time;
    }

    @JsonProperty("responseId")
    @Override
    public String getResponseId() {
        return responseId;
    }
}
