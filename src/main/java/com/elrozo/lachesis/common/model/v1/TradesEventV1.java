/*
 * Pushes trade data for one exchange and symbol: a trades list, an addedTrades list and a time
 * value. Jackson builds it from JSON. The copy constructor converts any TradesEvent by turning
 * both of its lists into TradeModelV1 copies.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.TradeModel;
import com.elrozo.lachesis.common.model.protocol.TradesEvent;

import java.util.List;

public class TradesEventV1 extends TradesEvent {

    @JsonCreator
    public TradesEventV1(@JsonProperty("exchange") String exchange,
                         @JsonProperty("symbol") String symbol,
                         @JsonProperty("trades") List<TradeModelV1> trades,
                         @JsonProperty("addedTrades") List<TradeModelV1> addedTrades,
                         @JsonProperty("time") Long time) {
        this.exchange = exchange;
        this.symbol = symbol;
        // Raw casts let the List<TradeModelV1> arguments be stored in the List<TradeModel> fields.
        // The lists are kept as given, so they may be null here, but they are never null when the
        // copy constructor builds the event.
        this.trades = (List) trades;
        this.addedTrades = (List) addedTrades;
        this.time = time;
    }

    public TradesEventV1(TradesEvent event) {
        this.exchange = event.getExchange();
        this.symbol = event.getSymbol();
        this.trades = TradeModelV1.getTradeModelsV1(event.getTrades());
        this.addedTrades = TradeModelV1.getTradeModelsV1(event.getAddedTrades());
        this.time = event.getTime();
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
    public List<TradeModel> getAddedTrades() {
        return this.addedTrades;
    }

    @Override
    public Long getTime() {
        return this.time;
    }

}
