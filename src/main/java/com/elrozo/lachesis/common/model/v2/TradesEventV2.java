/*
 * Push event with trades for one exchange and symbol: a trades list and an addedTrades list, plus
 * a time, under short JSON keys. The copy constructor converts each list through
 * TradeModelV2.getTradeModelsV2.
 */
package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.TradeModel;
import com.elrozo.lachesis.common.model.protocol.TradesEvent;

import java.util.List;

public class TradesEventV2 extends TradesEvent {

    @JsonCreator
    public TradesEventV2(@JsonProperty("ex") String exchange,
                         @JsonProperty("sym") String symbol,
                         @JsonProperty("trds") List<TradeModelV2> trades,
                         @JsonProperty("at") List<TradeModelV2> addedTrades,
                         @JsonProperty("t") Long time) {
        this.exchange = exchange;
        this.symbol = symbol;
        // The raw casts store the TradeModelV2 lists in the superclass TradeModel list fields,
        // which generics would otherwise reject. An absent key leaves its field null.
        this.trades = (List) trades;
        this.addedTrades = (List) addedTrades;
        this.time = time;
    }

    public TradesEventV2(TradesEvent response) {

        this.exchange = response.getExchange();
        this.symbol = response.getSymbol();
        // The two lists are converted independently, and a null source list becomes an empty list
        // rather than null.
        this.trades = TradeModelV2.getTradeModelsV2(response.getTrades());
        this.addedTrades = TradeModelV2.getTradeModelsV2(response.getAddedTrades());
        this.time = response.getTime();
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

    @JsonProperty("at")
    @Override
    public List<TradeModel> getAddedTrades() {
        return addedTrades;
    }

    @JsonProperty("t")
    @Override
    public Long getTime() {
        return time;
    }
}
