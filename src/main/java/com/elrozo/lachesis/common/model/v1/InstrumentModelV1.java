/*
 * Gives an instrument model its version-1 JSON shape, carrying its identifier, name and its price,
 * lot, currency and status values. Jackson builds instances from JSON through the annotated
 * constructor, while the package-private copy constructor converts a base InstrumentModel and also
 * wraps its identifier in ExchangeInstrumentIdV1. The static helper applies that copy to whole
 * lists for the wrappers in this package, and the getters return the fields directly.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.InstrumentModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstrumentModelV1 extends InstrumentModel {

    /**
     * The id parameter is typed ExchangeInstrumentIdV1, so Jackson builds it as that concrete
     * type; pxPrecision and tradingStatus are boxed Integers and stay null when their keys are
     * absent.
     */
    @JsonCreator
    public InstrumentModelV1(@JsonProperty("id")            final ExchangeInstrumentIdV1 id,
                             @JsonProperty("name")          final String name,
                             @JsonProperty("pxHighLimit")   final BigDecimal pxHighLimit,
                             @JsonProperty("pxLowLimit")    final BigDecimal pxLowLimit,
                             @JsonProperty("minPxIncrement")final BigDecimal minPxIncrement,
                             @JsonProperty("pxPrecision")   final Integer pxPrecision,
                             @JsonProperty("roundLot")      final BigDecimal roundLot,
                             @JsonProperty("firstCurr")     final String firstCurr,
                             @JsonProperty("secondCurr")    final String secondCurr,
                             @JsonProperty("tradingStatus") final Integer tradingStatus
    ) {
        super();
        this.id             = id;
        this.name           = name;
        this.pxHighLimit    = pxHighLimit;
        this.pxLowLimit     = pxLowLimit;
        this.minPxIncrement = minPxIncrement;
        this.pxPrecision    = pxPrecision;
        this.roundLot       = roundLot;
        this.firstCurr      = firstCurr;
        this.secondCurr     = secondCurr;
        this.tradingStatus  = tradingStatus;
    }

    /**
     * Package-private, so DescribeInstrumentResponseV1 and getInstrumentModelsV1 in this package
     * can use it; a null instrument throws NullPointerException at the first getter call.
     */
    InstrumentModelV1(final InstrumentModel instrumentModel) {
        // The identifier is converted as well, so the nested id is also of a V1 type.
        this.id             = new ExchangeInstrumentIdV1(instrumentModel.getId());
        this.name           = instrumentModel.getName();
        this.pxHighLimit    = instrumentModel.getPxHighLimit();
        this.pxLowLimit     = instrumentModel.getPxLowLimit();
        this.minPxIncrement = instrumentModel.getMinPxIncrement();
        this.pxPrecision    = instrumentModel.getPxPrecision();
        this.roundLot       = instrumentModel.getRoundLot();
        this.firstCurr      = instrumentModel.getFirstCurr();
        this.secondCurr     = instrumentModel.getSecondCurr();
        this.tradingStatus  = instrumentModel.getTradingStatus();
    }

    @Override
    public BigDecimal getRoundLot() {
        return roundLot;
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

    @Override
    public ExchangeInstrumentId getId() {
        return id;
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


    /**
     * Converts base instruments into V1 copies in the same order; for example, two inputs give a
     * new two-element ArrayList whose element i copies input i, a null list gives an immutable
     * empty list, and a null element throws NullPointerException.
     */
    static List<InstrumentModel> getInstrumentModelsV1(final List<InstrumentModel> instrumentModels) {
        if (instrumentModels == null) return Collections.emptyList();

        final List<InstrumentModel> result = new ArrayList<>();
        for (final InstrumentModel instrumentModel : instrumentModels) result.add(new InstrumentModelV1(instrumentModel));

        return result;
    }
}
