package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.protocol.ExchangeInstrumentsUpdateEvent;

import java.util.List;

/**
 * Informs client about exchange instruments data updates.
 * V2 version.
 */
public class ExchangeInstrumentsUpdateEventV2 extends ExchangeInstrumentsUpdateEvent {

  /**
   * @param exchange  Exchange name
   * @param is        Instrument descriptions
   */
  @JsonCreator
  public ExchangeInstrumentsUpdateEventV2(@JsonProperty("ex") String exchange,
                            @JsonProperty("instr")List<InstrumentModelV2> is) {
    // The instruments list is accepted as is and may be null.
    this.exchange = exchange;
    // The raw-List cast reuses the list as a List of InstrumentModel without copying.
    this.instruments = (List<InstrumentModel>) (List) is;
  }

  /**
   * Utility constructor used to create V2 version of ExchangeInstrumentsUpdateEvent entity
   *
   * @param request v1 ExchangeInstrumentsUpdateEvent object
   */
  public ExchangeInstrumentsUpdateEventV2(ExchangeInstrumentsUpdateEvent request) {
    this.exchange = request.getExchange();
    // Conversion yields an empty list, never null, when the v1 event has no instruments.
    this.instruments = InstrumentModelV2.getInstrumentModelsV2(request.getInstruments());
  }

  @JsonProperty("ex")
  @Override
  public String getExchange() {
    return exchange;
  }

  @JsonProperty("instr")
  @Override
  public List<InstrumentModel> getInstruments() {
    return instruments;
  }
}
