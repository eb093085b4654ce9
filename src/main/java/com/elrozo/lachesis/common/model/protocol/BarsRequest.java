/*
 * Client request for up to num historical bars of a given graph type, period, exchange and symbol,
 * optionally bounded by a before value, sent under event name bars_req. Jackson builds it through
 * the annotated constructor, and the object has no setters.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.GraphDataDescription.GraphType;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

/**
 * Request of historical bars
 */
public class BarsRequest extends RequestResponseMessage {
    private Long before;
    private int num;
    private GraphType type;

    private int period;
    private String exchange;
    private String symbol;

    @JsonCreator
    public BarsRequest(@JsonProperty("before") Long before,
                       @JsonProperty("num") int num,
                       @JsonProperty("type") GraphType type,
                       @JsonProperty("period") int period,
                       @JsonProperty("exchange") String exchange,
                       @JsonProperty("symbol") String symbol) {
        this.before = before;
        this.num = num;
        this.type = type;
        this.period = period;
        this.exchange = exchange;
        this.symbol = symbol;
    }

    public Long getBefore() {
        return before;
    }

    public int getNum() {
        return num;
    }

    public GraphType getType() {
        return type;
    }

    public int getPeriod() {
        return period;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Validate request
     *
     * @return true on success
     */
    public boolean validate() {
        // Checks only num and the three references; before may be null and period is not checked.
        // So num 5 with type, exchange and symbol set passes even with period 0, while num 0
        // fails.
        return num > 0 && type != null && exchange != null && symbol != null;
    }

    @Override
    public String getEventName() {
        return "bars_req";
    }
}
