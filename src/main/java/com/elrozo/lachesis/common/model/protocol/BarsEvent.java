/*
 * Event named brs that pushes a list of bars for one exchange, symbol and period. The public
 * constructor sets the fields once; the protected one leaves them unset for subclasses. Equality
 * and hashing both rest on the bars list, exchange, symbol and period.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.BarModel;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.util.List;

public class BarsEvent implements Event {
    protected List<BarModel> bars;
    protected String exchange;
    protected String symbol;
    protected int period;

    protected BarsEvent() {
    }

    public BarsEvent(List<BarModel> bars, String exchange, String symbol, int period) {
        this.bars = bars;
        this.exchange = exchange;
        this.symbol = symbol;
        this.period = period;
    }

    public List<BarModel> getBars() {
        return bars;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * The bars list must be non-null. Exchange and symbol must be
     * non-null as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BarsEvent barsEvent = (BarsEvent) o;

        // The bars lists must match first; for empty lists, period, exchange and symbol then
        // decide.
        if (!bars.equals(barsEvent.bars)) return false;
        if (bars.isEmpty()) {
            return period == barsEvent.period &&
                    exchange.equals(barsEvent.exchange) &&
                    symbol.equals(barsEvent.symbol);
        }

        // For non-empty lists the first bars' close and volume are also compared with equals, so a
        // null close or volume on this side throws NullPointerException.
        final BarModel businessBar = bars.get(0);
        final BarModel anotherBusinessBar = barsEvent.bars.get(0);

        return businessBar.getClose().equals(anotherBusinessBar.getClose()) &&
                businessBar.getVolume().equals(anotherBusinessBar.getVolume()) &&
                period == barsEvent.period &&
                exchange.equals(barsEvent.exchange) &&
                symbol.equals(barsEvent.symbol);
    }

    @Override
    public int hashCode() {
        // Uses the same fields that equals checks, so equal events share a hash code. A null bars
        // list, exchange or symbol throws here.
        int result = bars.hashCode();
        result = 31 * result + exchange.hashCode();
        result = 31 * result + symbol.hashCode();
        result = 31 * result + period;
        return result;
    }

    @Override
    public String getEventName() {
        return "brs";
    }
}
