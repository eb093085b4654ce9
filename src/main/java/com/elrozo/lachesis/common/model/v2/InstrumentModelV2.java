package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.InstrumentModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instrument.
 * v2 version.
 */
public class InstrumentModelV2 extends InstrumentModel {

  /**
   * @param id            ID
   * @param name          Name
   * @param pxHighLimit   Price high limit
   * @param pxLowLimit    Price low limit
   * @param pxPrecision   Price precision (number of digits after comma)
   * @param minPxInc      Minimal price increment (tick size)
   * @param roundLot      Size of a round lot
   * @param firstCurr     ID of the first currency
   * @param secondCurr    ID of the second currency
   */
  @JsonCreator
  public InstrumentModelV2(@JsonProperty("id") ExchangeInstrumentIdV2 id,
                       @JsonProperty("n") String name,
                       @JsonProperty("phl") BigDecimal pxHighLimit,
                       @JsonProperty("pll") BigDecimal pxLowLimit,
                       @JsonProperty("mpi") BigDecimal minPxInc,
                       @JsonProperty("pp") Integer pxPrecision,
                       @JsonProperty("rl") BigDecimal roundLot,
                       @JsonProperty("fc") String firstCurr,
                       @JsonProperty("sc") String secondCurr) {
    // The JSON parameter order puts "mpi" before "pp", which differs from the Javadoc, but binding
    // is by name.
    this.id = id;
    this.name = name;
    this.pxHighLimit = pxHighLimit;
    this.pxLowLimit = pxLowLimit;
    this.minPxIncrement = minPxInc;
    this.pxPrecision = pxPrecision;
    this.roundLot = roundLot;
    this.firstCurr = firstCurr;
    // The fields firstCurrName and secondCurrName are not set by this constructor, so a v2
    // instrument built from JSON reports null for "fcn" and "scn".
    this.secondCurr = secondCurr;

  }

  /**
   * Utility constructor for creating instrument descriptions
   *
   * @param description Instrument description
   */
  InstrumentModelV2(InstrumentModel description) {
    // The ID is rewrapped so it serializes with the v2 keys; a null description or null ID throws
    // here.
    this.id = new ExchangeInstrumentIdV2(description.getId());
    this.name = description.getName();
    this.pxHighLimit = description.getPxHighLimit();
    this.pxLowLimit = description.getPxLowLimit();
    this.minPxIncrement = description.getMinPxIncrement();
    this.pxPrecision = description.getPxPrecision();
    this.roundLot = description.getRoundLot();
    this.firstCurr = description.getFirstCurr();
    // The currency names are copied from the v1 description so "fcn" and "scn" carry over.
    this.secondCurr = description.getSecondCurr();
    this.firstCurrName = description.getFirstCurrName();
    this.secondCurrName = description.getSecondCurrName();
  }

    @Override
  @JsonProperty("rl")
  public BigDecimal getRoundLot() {
    return roundLot;
  }

    @Override
  @JsonProperty("fc")
  public String getFirstCurr() {
    return firstCurr;
  }

    @Override
  @JsonProperty("sc")
  public String getSecondCurr() {
    return secondCurr;
  }

    /**
     * These getters serialize the fields under "fcn" and "scn"; only the utility constructor
     * assigns them.
     */
    @Override
  @JsonProperty("fcn")
  public String getFirstCurrName() {
    return firstCurrName;
  }

    @Override
  @JsonProperty("scn")
  public String getSecondCurrName() {
    return secondCurrName;
  }

    @Override
  @JsonProperty("id")
  public ExchangeInstrumentId getId() {
    return id;
  }

    @Override
  @JsonProperty("mpi")
  public BigDecimal getMinPxIncrement() {
    return minPxIncrement;
  }

    @Override
  @JsonProperty("pp")
  public Integer getPxPrecision() {
    return pxPrecision;
  }

    @Override
  @JsonProperty("n")
  public String getName() {
    return name;
  }

    @Override
  @JsonProperty("phl")
  public BigDecimal getPxHighLimit() {
    return pxHighLimit;
  }

    @Override
  @JsonProperty("pll")
  public BigDecimal getPxLowLimit() {
    return pxLowLimit;
  }

  /**
   * Utility method for converting v1 to v2 objects
   *
   * @param models list of v1 objects
   * @return list of v2 objects
   */
  static List<InstrumentModel> getInstrumentModelsV2(List<InstrumentModel> models){
    // A null input returns an immutable empty list, and each element is wrapped in a new v2
    // object.
    if(models == null)
      return Collections.emptyList();
    List<InstrumentModel> created = new ArrayList<>();
    for(InstrumentModel model : models)
      created.add(new InstrumentModelV2(model));
    return created;
  }
}
