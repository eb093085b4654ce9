/*
 * Reply to a BarsRequest under event name bars_res. It holds the same period, before, num,
 * exchange, symbol and type fields as the request, together with the bars list. Jackson builds it
 * through the annotated constructor from properties of those names. The protected constructor
 * leaves references null and ints zero for subclasses, and there are no setters.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.BarModel;
import com.elrozo.lachesis.common.model.GraphDataDescription.GraphType;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

/**
 * Response on BarsRequest
 */
public class BarsResponse extends RequestResponseMessage {
    protected int period;
    protected Long before;
    protected int num;
    protected String exchange;
    protected String symbol;
    protected GraphType type;
    protected List<BarModel> bars;

    protected BarsResponse() {
    }

    /**
     * Nothing is validated here: bars may be null or hold more or fewer entries than num, and
     * period or num may be zero, so check them before use.
     */
    @JsonCreator
    public BarsResponse(@JsonProperty("period") int period,
                        @JsonProperty("before") Long before,
                        @JsonProperty("num") int num,
                        @JsonProperty("exchange") String exchange,
                        @JsonProperty("symbol") String symbol,
                        @JsonProperty("type") GraphType type,
                        @JsonProperty("bars") List<BarModel> bars) {
        this.period = period;
        this.before = before;
        this.num = num;
        this.exchange = exchange;
        this.symbol = symbol;
        this.type = type;
        this.bars = bars;
    }

    public int getPeriod() {
        return period;
    }

    public Long getBefore() {
        return before;
    }

    public int getNum() {
        return num;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<BarModel> getBars() {
        return bars;
    }

    public GraphType getType() {
        return type;
    }

    @Override
    public String getEventName() {
        return "bars_res";
    }
}
