/*
 * Publishes trades for one exchange and symbol, keeping the full trade list apart from the trades
 * added in this update, plus a time value. Fields are protected and a protected no-argument
 * constructor exists, so subclasses can create an empty instance and fill the fields themselves.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.TradeModel;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.util.List;

public class TradesEvent implements Event {

    protected String exchange;
    protected String symbol;
    protected List<TradeModel> trades;
    protected List<TradeModel> addedTrades;
    protected Long time;

    /**
     * Leaves every field null; it only makes sense when a subclass assigns the fields afterwards.
     */
    protected TradesEvent() {
    }

    /**
     * Both lists are kept by reference, not copied, so later changes the caller makes to them show
     * through the getters.
     */
    public TradesEvent(String exchange, String symbol, List<TradeModel> trades, List<TradeModel> addedTrades, Long time) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.trades = trades;
        this.addedTrades = addedTrades;
        this.time = time;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<TradeModel> getTrades() {
        return trades;
    }

    public List<TradeModel> getAddedTrades() {
        return addedTrades;
    }

    public Long getTime() {
        return time;
    }

    @Override
    public String getEventName() {
        return "trds";
    }
}
