/*
 * Version-1 form of an instrument search result, holding the matching snapshots, the total, first
 * and amount counters, a map of currencies and the response id. Jackson builds it from JSON
 * through the annotated constructor, while the copy constructor converts any
 * InstrumentSearchResponse, turns its snapshots into V1 form through
 * InstrumentSnapshotV1.getInstrumentsV1 and takes the rest from the getters.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentSnapshot;
import com.elrozo.lachesis.common.model.protocol.InstrumentSearchResponse;

import java.util.List;
import java.util.Map;

public class InstrumentSearchResponseV1 extends InstrumentSearchResponse {


    /**
     * Total, first and amount are boxed Integers, so each stays null when its key is absent;
     * currencies is read as a string-to-string map.
     */
    @JsonCreator
    public InstrumentSearchResponseV1(@JsonProperty("instruments") final List<InstrumentSnapshotV1> instruments,
                                      @JsonProperty("total")       final Integer total,
                                      @JsonProperty("first")       final Integer first,
                                      @JsonProperty("amount")      final Integer amount,
                                      @JsonProperty("currencies")  final Map<String, String> currencies,
                                      @JsonProperty("responseId")  final String responseId
    ) {
        super();
        // The raw cast stores the V1 snapshot list in the base-typed field without converting its
        // elements.
        this.instruments = (List) instruments;//hard cast
        this.total       = total;
        this.first       = first;
        this.amount      = amount;
        this.currencies  = currencies;
        this.responseId  = responseId;
    }

    public InstrumentSearchResponseV1(final InstrumentSearchResponse instrumentSearchResponse) {
        super();
        this.responseId   = instrumentSearchResponse.getResponseId();
        this.instruments = InstrumentSnapshotV1.getInstrumentsV1(instrumentSearchResponse.getInstruments());
        this.total      = instrumentSearchResponse.getTotal();
        this.first      = instrumentSearchResponse.getFirst();
        this.amount     = instrumentSearchResponse.getAmount();
        // The currencies map is taken from the getter as is; only the snapshot list is converted.
        this.currencies = instrumentSearchResponse.getCurrencies();
    }


    @Override
    public Integer getTotal() {
        return total;
    }

    @Override
    public Integer getFirst() {
        return first;
    }

    @Override
    public Integer getAmount() {
        return amount;
    }

    @Override
    public Map<String, String> getCurrencies() {
        return currencies;
    }

    @Override
    public List<InstrumentSnapshot> getInstruments() {
        return instruments;
    }

    @Override
    public String getResponseId() {
        return responseId;
    }
}
