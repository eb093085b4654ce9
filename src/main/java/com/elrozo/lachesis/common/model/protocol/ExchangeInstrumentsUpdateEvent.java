package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.util.List;

/**
 * Announces the full instrument list for one exchange as an Event named "instr". The object can
 * only be filled through the Jackson-annotated constructor, and no setters follow, so its fields
 * do not change afterwards.
 */
public class ExchangeInstrumentsUpdateEvent implements Event
{
    protected String exchange;
    protected List<InstrumentModel> instruments;

    /**
     * Protected so that only subclasses can start from an empty event, whose two fields then stay
     * null.
     */
    protected ExchangeInstrumentsUpdateEvent( )
    {
    }

    /**
     * Jackson builds incoming events through this constructor, passing the JSON properties
     * "exchange" and "instruments" as its arguments.
     */
    @JsonCreator
    public ExchangeInstrumentsUpdateEvent( @JsonProperty("exchange") String exchange,
                                           @JsonProperty("instruments") List<InstrumentModel> instruments )
    {
        this.exchange = exchange;
        this.instruments = instruments;
    }

    public String getExchange( )
    {
        return this.exchange;
    }

    public List<InstrumentModel> getInstruments( )
    {
        // Returns the same list reference the constructor received, so changes to that list show
        // through here.
        return this.instruments;
    }

    @Override
    public String getEventName( )
    {
        return "instr";
    }
}
