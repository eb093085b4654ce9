package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeInstrumentId;

/**
 * An ID object used to uniquely identify an instrument.
 * V2 version.
 */
public class ExchangeInstrumentIdV2 extends ExchangeInstrumentId {

  /**
   * @param exchange  Exchange name
   * @param symbol    Exchange-specific instrument symbol
   */
  @JsonCreator
  public ExchangeInstrumentIdV2(@JsonProperty("ex") String exchange, @JsonProperty("sym") String symbol){
    // Exchange and symbol together form the ID; neither is checked for null.
    this.exchange = exchange;
    this.symbol = symbol;
  }

  /**
   * Utility constructor used to create V2 version of ExchangeInstrumentId entity
   *
   * @param id v1 ExchangeInstrumentId object
   */
  public ExchangeInstrumentIdV2(ExchangeInstrumentId id) {
    // This copies from a v1 ID so the nested ID in v2 instruments serializes with the keys "ex"
    // and "sym"; a null id throws.
    this.exchange = id.getExchange();
    this.symbol = id.getSymbol();
  }

  @JsonProperty("ex")
  @Override
  public String getExchange() {
    return exchange;
  }

  @JsonProperty("sym")
  @Override
  public String getSymbol() {
    return symbol;
  }
}
