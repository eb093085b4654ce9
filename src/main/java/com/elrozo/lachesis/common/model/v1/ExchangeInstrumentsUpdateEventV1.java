/*
 * Version-1 form of an update that lists the instruments of one exchange. Jackson builds it from
 * JSON through the annotated constructor, while the copy constructor converts any
 * ExchangeInstrumentsUpdateEvent and rebuilds its instruments as InstrumentModelV1 copies.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.protocol.ExchangeInstrumentsUpdateEvent;

import java.util.List;

public class ExchangeInstrumentsUpdateEventV1 extends ExchangeInstrumentsUpdateEvent {


    @JsonCreator
    public ExchangeInstrumentsUpdateEventV1(@JsonProperty("exchange")    final String exchange,
                                            @JsonProperty("instruments") final List<InstrumentModelV1> instruments
    ) {
        super();
        this.exchange    = exchange;
        // The raw cast stores the List<InstrumentModelV1> in the base-typed field unchanged.
        this.instruments = (List)instruments;//hard cast
    }


    public ExchangeInstrumentsUpdateEventV1(final ExchangeInstrumentsUpdateEvent exchangeInstrumentsUpdateEvent) {
        super();
        this.exchange    = exchangeInstrumentsUpdateEvent.getExchange();
        // Through getInstrumentModelsV1, a null instrument list becomes an empty immutable list.
        this.instruments = InstrumentModelV1.getInstrumentModelsV1(exchangeInstrumentsUpdateEvent.getInstruments());
    }


    @Override
    public String getExchange() {
        return exchange;
    }

    @Override
    public List<InstrumentModel> getInstruments() {
        return instruments;
    }
}
