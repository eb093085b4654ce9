package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.BarModel;
import com.elrozo.lachesis.common.model.GraphDataDescription.GraphType;
import com.elrozo.lachesis.common.model.protocol.BarsResponse;

import java.util.List;

/**
 * Subscription response. Sent in reference to BarsRequest.
 * V2 version.
 */
public class BarsResponseV2 extends BarsResponse {

  /**
   * @param p            Period
   * @param before       Last known bar's minimum (macro-periodic) time
   * @param num          Number of requested bars
   * @param ex           Exchange name
   * @param sym          Exchange-specific instrument's symbol
   * @param type         Graph type
   * @param b            Bars
   * @param responseId   Corresponding request ID
   */
  @JsonCreator
  public BarsResponseV2(@JsonProperty("p") int p,
                      @JsonProperty("bf") Long before,
                      @JsonProperty("num") int num, @JsonProperty("ex") String ex,
                      @JsonProperty("sym") String sym,
                      @JsonProperty("type") GraphType type,
                      @JsonProperty("b") List<BarModelV2> b,
                      @JsonProperty("responseId") String responseId) {
    // Both p and num are primitive ints, so if either key is missing from the JSON it becomes 0.
    // The field before is a Long and stays null when its key is absent.
    this.period = p;
    this.before = before;
    this.num = num;
    this.exchange = ex;
    this.symbol = sym;
    this.type = type;
    // The raw-List cast stores the v2 bar list as a List of BarModel without copying it.
    this.bars = (List<BarModel>) (List) b;
    this.responseId = responseId;
  }

  /**
   * Utility constructor used to create V2 version of BarsResponse entity
   *
   * @param response v1 BarsResponse object
   */
  public BarsResponseV2(BarsResponse response) {
    // Every scalar is copied as is, and only the bars are rewrapped so they take the v2 keys.
    this.responseId = response.getResponseId();
    this.period = response.getPeriod();
    this.before = response.getBefore();
    this.num = response.getNum();
    this.exchange = response.getExchange();
    this.symbol = response.getSymbol();
    this.type = response.getType();
    this.bars = BarModelV2.getBarModelsV2(response.getBars());
  }

  @Override
  @JsonProperty("p")
  public int getPeriod() {
    return period;
  }

  /**
   * The key "bf" is the name of the before field on the wire.
   */
  @Override
  @JsonProperty("bf")
  public Long getBefore() {
    return before;
  }

  @Override
  @JsonProperty("num")
  public int getNum() {
    return num;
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
  @JsonProperty("b")
  public List<BarModel> getBars() {
    return bars;
  }

  @Override
  @JsonProperty("type")
  public GraphType getType() {
    return type;
  }

  @Override
  @JsonProperty("responseId")
  public String getResponseId() {
    return responseId;
  }
}
