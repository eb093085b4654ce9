/*
 * Wraps an instrument snapshot so that Jackson reads and writes it under short JSON keys such as
 * "phl", "mpi" and "trSt". Objects are created in two ways. Jackson builds them from JSON through
 * the annotated constructor. Code in this package converts existing InstrumentSnapshot objects
 * through the copy constructor, usually in bulk via getInstrumentsV2. The getters return the
 * superclass fields set by the constructors, overriding the base accessors only to attach the key
 * each value is written under.
 */
package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.InstrumentSnapshot;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstrumentSnapshotV2 extends InstrumentSnapshot {

    /**
     * Each parameter is bound to the JSON key in its annotation, and a key absent from the input
     * leaves that parameter null. There are no "fcn" or "scn" parameters, so firstCurrName and
     * secondCurrName are not assigned here, even though their getters write them under those keys.
     */
    @JsonCreator
    public InstrumentSnapshotV2(@JsonProperty("id") ExchangeInstrumentIdV2 id,
                                @JsonProperty("n") String name,
                                @JsonProperty("phl") BigDecimal pxHighLimit,
                                @JsonProperty("pll") BigDecimal pxLowLimit,
                                @JsonProperty("mpi") BigDecimal minPxIncrement,
                                @JsonProperty("pp") Integer pxPrecision,
                                @JsonProperty("rl") BigDecimal roundLot,
                                @JsonProperty("fc") String firstCurr,
                                @JsonProperty("sc") String secondCurr,
                                @JsonProperty("o") BigDecimal openPrice,
                                @JsonProperty("cur") BigDecimal currentPrice,
                                @JsonProperty("h") BigDecimal highPrice,
                                @JsonProperty("l") BigDecimal lowPrice,
                                @JsonProperty("v") BigDecimal volume,
                                @JsonProperty("ba") BigDecimal bestAsk,
                                @JsonProperty("bb") BigDecimal bestBid,
                                @JsonProperty("trSt") Integer tradingStatus) {

        this.id = id;
        this.name = name;
        this.pxHighLimit = pxHighLimit;
        this.pxLowLimit = pxLowLimit;
        this.minPxIncrement = minPxIncrement;
        this.pxPrecision = pxPrecision;
        this.roundLot = roundLot;
        this.firstCurr = firstCurr;
        this.secondCurr = secondCurr;
        this.openPrice = openPrice;
        this.currentPrice = currentPrice;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.volume = volume;
        this.bestAsk = bestAsk;
        this.bestBid = bestBid;
        this.tradingStatus = tradingStatus;
    }

    /**
     * Copies from any InstrumentSnapshot. model must not be null because every field is read from
     * it. Unlike the JSON constructor, it also copies the two currency names.
     */
    InstrumentSnapshotV2(InstrumentSnapshot model) {

        // The id is rebuilt as an ExchangeInstrumentIdV2, so on this path the field holds the same
        // type the JSON constructor takes.
        this.id = new ExchangeInstrumentIdV2(model.getId());
        this.name = model.getName();
        this.pxHighLimit = model.getPxHighLimit();
        this.pxLowLimit = model.getPxLowLimit();
        this.minPxIncrement = model.getMinPxIncrement();
        this.pxPrecision = model.getPxPrecision();
        this.roundLot = model.getRoundLot();
        this.firstCurr = model.getFirstCurr();
        this.secondCurr = model.getSecondCurr();
        this.firstCurrName = model.getFirstCurrName();
        this.secondCurrName = model.getSecondCurrName();
        this.openPrice = model.getOpenPrice();
        this.currentPrice = model.getCurrentPrice();
        this.highPrice = model.getHighPrice();
        this.lowPrice = model.getLowPrice();
        this.volume = model.getVolume();
        this.bestAsk = model.getBestAsk();
        this.bestBid = model.getBestBid();
        this.tradingStatus = model.getTradingStatus();
    }

    /**
     * Each getter override below carries the JSON key its value is written under. A key changed
     * here must also change on the matching constructor parameter, or the value no longer reads
     * back into the same field.
     */
    @JsonProperty("o")
    @Override
    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    @JsonProperty("cur")
    @Override
    public BigDecimal getCurrentPrice() { return currentPrice; }

    @JsonProperty("h")
    @Override
    public BigDecimal getHighPrice() {
        return highPrice;
    }

    @JsonProperty("l")
    @Override
    public BigDecimal getLowPrice() {
        return lowPrice;
    }

    @JsonProperty("v")
    @Override
    public BigDecimal getVolume() {
        return volume;
    }

    @JsonProperty("ba")
    @Override
    public BigDecimal getBestAsk() {
        return bestAsk;
    }

    @JsonProperty("bb")
    @Override
    public BigDecimal getBestBid() {
        return bestBid;
    }

    @JsonProperty("rl")
    @Override
    public BigDecimal getRoundLot() { return roundLot; }

    @JsonProperty("fc")
    @Override
    public String getFirstCurr() { return firstCurr; }

    @JsonProperty("sc")
    @Override
    public String getSecondCurr() { return  secondCurr; }

    @JsonProperty("fcn")
    @Override
    public String getFirstCurrName() { return firstCurrName; }

    @JsonProperty("scn")
    @Override
    public String getSecondCurrName() { return secondCurrName; }

    @JsonProperty("trSt")
    @Override
    public Integer getTradingStatus() { return tradingStatus; }

    /**
     * Declared with the base ExchangeInstrumentId type to satisfy the override, while both
     * constructors store an ExchangeInstrumentIdV2.
     */
    @JsonProperty("id")
    @Override
    public ExchangeInstrumentId getId() { return id; }

    @JsonProperty("mpi")
    @Override
    public BigDecimal getMinPxIncrement() { return minPxIncrement; }

    @JsonProperty("pp")
    @Override
    public Integer getPxPrecision() { return pxPrecision; }

    @JsonProperty("n")
    @Override
    public String getName() { return name; }

    @JsonProperty("phl")
    @Override
    public BigDecimal getPxHighLimit() { return pxHighLimit; }

    @JsonProperty("pll")
    @Override
    public BigDecimal getPxLowLimit() { return pxLowLimit; }

    /**
     * Converts snapshots into V2 wrappers in the same order; for example, three snapshots give a
     * new three-element list. A null list gives an immutable empty list rather than null. A null
     * element is not skipped, and the copy constructor then calls getters on it.
     */
    static List<InstrumentSnapshot> getInstrumentsV2(List<InstrumentSnapshot> instruments) {
        if (instruments == null) {
            return Collections.emptyList();
        }
        List<InstrumentSnapshot> result = new ArrayList<>();
        for (InstrumentSnapshot model : instruments) {
            result.add(new InstrumentSnapshotV2(model));
        }
        return result;
    }
}
