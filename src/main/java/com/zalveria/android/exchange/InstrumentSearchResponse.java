/*
 * A message carrying a list of instruments and three integer counts, which Jackson builds from the
 * JSON keys instruments, total, first and amount through the annotated constructor. Null fields
 * are left out when it is serialized, and getEventName supplies the fixed event name that tags
 * this message type.
 */
package com.zalveria.android.exchange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

import unnamed.Instrument;

@JsonInclude(Include.NON_NULL)
public class InstrumentSearchResponse extends RequestResponseMessage {

    private List<Instrument> instruments;
    private Integer total;
    private Integer first;
    private Integer amount;

    public InstrumentSearchResponse() {
        super();
    }

    /**
     * The no-argument constructor leaves every field null; only this constructor fills them, and
     * afterwards only instruments can be changed.
     */
    @JsonCreator
    public InstrumentSearchResponse(
            @JsonProperty("instruments") List<Instrument> instruments,
            @JsonProperty("total") Integer total,
            @JsonProperty("first") Integer first,
            @JsonProperty("amount") Integer amount) {
        super();
        this.instruments = instruments;
        this.total = total;
        this.first = first;
        this.amount = amount;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getFirst() {
        return first;
    }

    public Integer getAmount() {
        return amount;
    }

    public List<Instrument> getInstruments() {
        return instruments;
    }

    public void setInstruments(List<Instrument> instruments) {
        this.instruments = instruments;
    }

    @Override
    public String getEventName() {
        return "search_inst_res";
    }
}
