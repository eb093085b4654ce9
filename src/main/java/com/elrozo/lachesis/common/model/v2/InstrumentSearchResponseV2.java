package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentSnapshot;
import com.elrozo.lachesis.common.model.protocol.InstrumentSearchResponse;

import java.util.List;
import java.util.Map;

/**
 * Contains instruments found by a search.
 * V2 version.
 */
public class InstrumentSearchResponseV2 extends InstrumentSearchResponse {

  /**
   * @param instruments      Instruments
   * @param total            Total number of matching instruments
   * @param first            Index of the first instrument of this response
   * @param amount    Amount of returned instruments
   * @param currencies       Currencies
   * @param responseId    Corresponding request ID
   */
  @JsonCreator
  public InstrumentSearchResponseV2(@JsonProperty("instr") List<InstrumentSnapshotV2> instruments,
                          @JsonProperty("tot") Integer total,
                          @JsonProperty("frst") Integer first,
                          @JsonProperty("amt") Integer amount,
                          @JsonProperty("cur") Map<String, String> currencies,
                          @JsonProperty("responseId") String responseId) {
    // All counts are boxed Integers, so a missing key stays null rather than becoming 0.
    this.total = total;
    this.first = first;
    this.amount = amount;
    // The raw-List cast lets the v2 snapshots stand as a List of InstrumentSnapshot without
    // copying.
    this.instruments = (List<InstrumentSnapshot>) (List) instruments;
    this.responseId = responseId;
    this.currencies = currencies;
  }

  /**
   * Utility constructor used to create V2 version of InstrumentSearchResponse entity
   *
   * @param response v1 InstrumentSearchResponse object
   */
  public InstrumentSearchResponseV2(InstrumentSearchResponse response) {
    this.responseId = response.getResponseId();
    // Only the instruments are converted to v2. The currencies map is shared by reference with the
    // v1 response, not copied.
    this.instruments = InstrumentSnapshotV2.getInstrumentsV2(response.getInstruments());
    this.total = response.getTotal();
    this.first = response.getFirst();
    this.amount = response.getAmount();
    // The currencies map is passed through unchanged, so its keys and values keep their v1 form.
    this.currencies = response.getCurrencies();
  }

  @Override
  @JsonProperty("tot")
  public Integer getTotal() {
    return total;
  }

  @Override
  @JsonProperty("frst")
  public Integer getFirst() {
    return first;
  }

  @Override
  @JsonProperty("amt")
  public Integer getAmount() {
    return amount;
  }

  @Override
  @JsonProperty("instr")
  public List<InstrumentSnapshot> getInstruments() {
    return instruments;
  }

  @Override
  @JsonProperty("cur")
  public Map<String, String> getCurrencies() {
    return currencies;
  }

  @Override
  @JsonProperty("responseId")
  public String getResponseId() {
    return responseId;
  }
}
