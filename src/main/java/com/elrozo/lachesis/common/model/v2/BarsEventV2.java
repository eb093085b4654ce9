package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.BarModel;
import com.elrozo.lachesis.common.model.protocol.BarsEvent;

import java.util.List;

/**
 * History Update event. Sent from server to client,
 * to inform client of bar history updates on subscribed graph.
 * V2 version.
 */
public class BarsEventV2 extends BarsEvent {

  /**
   * @param bars     New/updated bars
   * @param exchange Exchange name
   * @param symbol   Exchange-specific instrument's symbol
   * @param period   Requested period in seconds
   */
  @JsonCreator
  public BarsEventV2(@JsonProperty("b") List<BarModelV2> bars,
                     @JsonProperty("ex") String exchange,
                     @JsonProperty("sym") String symbol,
                     @JsonProperty("p") int period)  {
    // The raw-List cast reuses the deserialized list as a List of BarModel without copying.
    this.bars = (List<BarModel>) (List) bars;
    this.exchange = exchange;
    this.symbol = symbol;
    // Because period is a primitive int, a JSON message without "p" yields 0.
    this.period = period;
  }

  /**
   * Utility constructor used to create V2 version of BarsEvent entity
   *
   * @param response v1 BarsEvent object
   */
  public BarsEventV2(BarsEvent response) {
    // The bars are converted so each one serializes with the short v2 keys, and a null v1 bar list
    // becomes empty.
    this.bars = BarModelV2.getBarModelsV2(response.getBars());
    this.exchange = response.getExchange();
    this.symbol = response.getSymbol();
    this.period = response.getPeriod();
  }

  @Override
  @JsonProperty("b")
  public List<BarModel> getBars() {
    return bars;
  }

  @Override
  @JsonProperty("ex")
  public String getExchange() {
    return exchange;
  }

  @Override
  @JsonProperty("sym")
  public String getSymbol() {
    return symbol;
  }

  @Override
  @JsonProperty("p")
  public int getPeriod() {
    return period;
  }
}
