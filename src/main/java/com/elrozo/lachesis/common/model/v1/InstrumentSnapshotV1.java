/*
 * Holds one instrument's market snapshot as a concrete InstrumentSnapshot that Jackson can build
 * from JSON and that other code can build by copying any InstrumentSnapshot. The @JsonCreator
 * constructor maps each named JSON property straight onto the inherited fields. The
 * package-private copy constructor reads every getter of the source and wraps its id in
 * ExchangeInstrumentIdV1. getInstrumentsV1 applies that copy to a whole list, so code in this
 * package can turn a list of any snapshot subtype into InstrumentSnapshotV1 objects. The getters
 * return the stored fields without checking or deriving any value.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.InstrumentSnapshot;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstrumentSnapshotV1 extends InstrumentSnapshot {

    /**
     * Jackson uses this constructor when reading JSON and binds each argument by the property name
     * in its annotation, so a property absent from the input normally arrives as null. There is no
     * property for firstCurrName or secondCurrName, so this constructor leaves those two inherited
     * fields untouched; only the copy constructor sets them.
     */
    @JsonCreator
    public InstrumentSnapshotV1(
            @JsonProperty("id") ExchangeInstrumentIdV1 id,
            @JsonProperty("name") String name,
            @JsonProperty("pxHighLimit") BigDecimal pxHighLimit,
            @JsonProperty("pxLowLimit") BigDecimal pxLowLimit,
            @JsonProperty("minPxIncrement") BigDecimal minPxIncrement,
            @JsonProperty("pxPrecision") Integer pxPrecision,
            @JsonProperty("roundLot") BigDecimal roundLot,
            @JsonProperty("firstCurr") String firstCurr,
            @JsonProperty("secondCurr") String secondCurr,
            @JsonProperty("tradingStatus") Integer tradingStatus,
            @JsonProperty("openPrice") BigDecimal openPrice,
            @JsonProperty("currentPrice") BigDecimal currentPrice,
            @JsonProperty("highPrice") BigDecimal highPrice,
            @JsonProperty("lowPrice") BigDecimal lowPrice,
            @JsonProperty("volume") BigDecimal volume,
            @JsonProperty("bestAsk") BigDecimal bestAsk,
            @JsonProperty("bestBid") BigDecimal bestBid,
            @JsonProperty("previousPrice") BigDecimal previousPrice,
            @JsonProperty("changePrice") BigDecimal changePrice,
            @JsonProperty("size") BigDecimal size) {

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
        this.previousPrice = previousPrice;
        this.changePrice = changePrice;
        this.size = size;
        this.tradingStatus = tradingStatus;
    }

    /**
     * Copies field by field through the source's getters, so it works for any InstrumentSnapshot
     * subtype. Unlike the JSON constructor, it also fills firstCurrName and secondCurrName. A null
     * source throws NullPointerException at the first getter call.
     */
    InstrumentSnapshotV1(InstrumentSnapshot instrument) {
        // The id goes through the ExchangeInstrumentIdV1 constructor rather than being stored as
        // is, so the field holds the same id type that the JSON constructor accepts.
        this.id = new ExchangeInstrumentIdV1(instrument.getId());
        this.name = instrument.getName();
        this.pxHighLimit = instrument.getPxHighLimit();
        this.pxLowLimit = instrument.getPxLowLimit();
        this.minPxIncrement = instrument.getMinPxIncrement();
        this.pxPrecision = instrument.getPxPrecision();
        this.roundLot = instrument.getRoundLot();
        this.tradingStatus = instrument.getTradingStatus();
        this.firstCurr = instrument.getFirstCurr();
        this.secondCurr = instrument.getSecondCurr();
        this.firstCurrName = instrument.getFirstCurrName();
        this.secondCurrName = instrument.getSecondCurrName();
        this.openPrice = instrument.getOpenPrice();
        this.currentPrice = instrument.getCurrentPrice();
        this.highPrice = instrument.getHighPrice();
        this.lowPrice = instrument.getLowPrice();
        this.volume = instrument.getVolume();
        this.bestAsk = instrument.getBestAsk();
        this.bestBid = instrument.getBestBid();
        this.previousPrice = instrument.getPreviousPrice();
        this.changePrice = instrument.getChangePrice();
        this.size = instrument.getSize();
    }

    @Override
    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    @Override
    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    @Override
    public BigDecimal getHighPrice() {
        return highPrice;
    }

    @Override
    public BigDecimal getLowPrice() {
        return lowPrice;
    }

    @Override
    public BigDecimal getVolume() {
        return volume;
    }

    @Override
    public BigDecimal getBestAsk() {
        return bestAsk;
    }

    @Override
    public BigDecimal getBestBid() {
        return bestBid;
    }

    @Override
    public BigDecimal getMinPxIncrement() {
        return minPxIncrement;
    }

    @Override
    public Integer getPxPrecision() {
        return pxPrecision;
    }

    @Override
    public BigDecimal getRoundLot() {
        return roundLot;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public BigDecimal getPxHighLimit() {
        return pxHighLimit;
    }

    @Override
    public BigDecimal getPxLowLimit() {
        return pxLowLimit;
    }

    @Override
    public Integer getTradingStatus() {
        return tradingStatus;
    }

    @Override
    public String getFirstCurr() {
        return firstCurr;
    }

    @Override
    public String getSecondCurr() {
        return secondCurr;
    }

    @Override
    public String getFirstCurrName() {
        return firstCurrName;
    }

    @Override
    public String getSecondCurrName() {
        return secondCurrName;
    }

    /**
     * Declared to return the general ExchangeInstrumentId type, although both constructors fill
     * the field with an ExchangeInstrumentIdV1.
     */
    @Override
    public ExchangeInstrumentId getId() {
        return id;
    }

    @Override
    public BigDecimal getPreviousPrice() {
        return previousPrice;
    }

    @Override
    public BigDecimal getChangePrice() {
        return changePrice;
    }

    @Override
    public BigDecimal getSize() {
        return size;
    }

    /**
     * Converts a list of snapshots into a new list of InstrumentSnapshotV1 copies in the same
     * order. For example, a list of three snapshots yields a fresh ArrayList of three copies,
     * index for index.
     */
    static List<InstrumentSnapshot> getInstrumentsV1(List<InstrumentSnapshot> modelsV2) {
        if (modelsV2 == null) {
            // A null input gives Collections.emptyList(), which is immutable, whereas any non-null
            // input, even an empty one, gives a new mutable ArrayList.
            return Collections.emptyList();
        }
        List<InstrumentSnapshot> modelsV1 = new ArrayList<>();
        for (InstrumentSnapshot o : modelsV2) {
            // Each element goes through the copy constructor, so a null element throws
            // NullPointerException and no partial list is returned.
            modelsV1.add(new InstrumentSnapshotV1(o));
        }
        return modelsV1;
    }
}
