/*
 * Event named "ex_state_upd" that maps each string key to a ClientStatus. Because no no-argument
 * constructor is declared, Jackson and callers must both go through the annotated constructor,
 * although the setter can replace the map afterwards.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeState.ClientStatus;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.util.Map;

public class ExchangesStateUpdateEvent implements Event {
    private Map<String, ClientStatus> exchanges;

    /**
     * Jackson reads the JSON property "exchanges" into this map, and a missing property leaves the
     * map null.
     */
    @JsonCreator
    public ExchangesStateUpdateEvent(@JsonProperty("exchanges") Map<String, ClientStatus> exchanges) {
        this.exchanges = exchanges;
    }

    public Map<String, ClientStatus> getExchanges() {
        return this.exchanges;
    }

    public void setExchanges(Map<String, ClientStatus> exchanges) {
        this.exchanges = exchanges;
    }

    @Override
    public String getEventName() {
        return "ex_state_upd";
    }
}
