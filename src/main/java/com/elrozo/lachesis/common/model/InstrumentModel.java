/*
 * Describes a tradable instrument keyed by an ExchangeInstrumentId, together with its currencies,
 * price limits, tick and lot sizes and trading status. Identity, ordering, hashing and toString
 * all come from the id alone, so two models for the same exchange and symbol are equal whatever
 * their other values. copyValuesOf refreshes the descriptive fields from another model and leaves
 * the id untouched, and subclasses extend it to copy their own fields. Null fields are omitted
 * from JSON output, and derived getters are hidden from it.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class InstrumentModel implements Comparable<InstrumentModel> {
	/**
	 * A shared, non-final, mutable placeholder whose exchange and symbol are the literal string
	 * "null"; setters called on it affect every holder.
	 */
	public static InstrumentModel EMPTY_INSTRUMENT = new InstrumentModel("null", "null");
	/**
	 * Trading status codes compared against tradingStatus; only the OPEN value makes isTradable
	 * true.
	 */
	public static int TRADING_STATUS_FROZEN = 2;
	public static int TRADING_STATUS_OPEN = 17;
	public static int TRADING_STATUS_CLOSE = 18;

	/**
	 * Stays null after the no-arg constructor until setId is called; until then compareTo, equals,
	 * hashCode, toString and the symbol and exchange getters throw NullPointerException.
	 */
	protected ExchangeInstrumentId id = null;	
	protected String name = null;
	protected String firstCurr;
	protected String secondCurr;
	protected String txCurr;
	protected String firstCurrName;
	protected String secondCurrName;
	protected BigDecimal minPxIncrement = null;
	protected Integer pxPrecision;
	protected BigDecimal roundLot = null;
	protected BigDecimal pxHighLimit = null;
	protected BigDecimal pxLowLimit = null;
	protected Integer tradingStatus;

	public InstrumentModel() {
	}

	public InstrumentModel(String exchange, String symbol) {
		this.id = new ExchangeInstrumentId(exchange, symbol);
	}

	public String getFirstCurr() {
		return firstCurr;
	}

	public String getSecondCurr() {
		return secondCurr;
	}

	public String getTxCurr() {
		return txCurr;
	}
	
	public void setTxCurr(String txCurr) {
		this.txCurr = txCurr;
	}

	public void setFirstCurr(String firstCurr) {
		this.firstCurr = firstCurr;
	}

	public void setSecondCurr(String secondCurr) {
		this.secondCurr = secondCurr;
	}
	
	public String getFirstCurrName() {
		return firstCurrName;
	}

	public String getSecondCurrName() {
		return secondCurrName;
	}
	
	public void setFirstCurrName(String firstCurrName) {
		this.firstCurrName = firstCurrName;
	}

	public void setSecondCurrName(String secondCurrName) {
		this.secondCurrName = secondCurrName;
	}	
	
	public ExchangeInstrumentId getId() {
		return id;
	}
	
	public void setId(ExchangeInstrumentId id) {
		this.id = id;
	}

	@Override
	public int compareTo(InstrumentModel o) {
		return this.id.compareTo(o.id);
	}

	/**
	 * Hidden from JSON because the value is already carried inside id.
	 */
	@JsonIgnore
	public String getSymbol() {
		return id.getSymbol();
	}

	@JsonIgnore
	public String getExchange() {
		return id.getExchange();
	}

	public BigDecimal getMinPxIncrement() {
		return minPxIncrement;
	}

	public void setMinPxIncrement(BigDecimal minPxIncrement) {
		this.minPxIncrement = minPxIncrement;
	}

	public void setPxPrecision(Integer pxPrecision) {
		this.pxPrecision = pxPrecision;
	}

	public Integer getPxPrecision() {
		return pxPrecision;
	}

	public BigDecimal getRoundLot() {
		return roundLot;
	}

	public void setRoundLot(BigDecimal roundLot) {
		this.roundLot = roundLot;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPxHighLimit() {
		return pxHighLimit;
	}

	public void setPxHighLimit(BigDecimal pxHighLimit) {
		this.pxHighLimit = pxHighLimit;
	}

	public BigDecimal getPxLowLimit() {
		return pxLowLimit;
	}

	public void setPxLowLimit(BigDecimal pxLowLimit) {
		this.pxLowLimit = pxLowLimit;
	}

	public Integer getTradingStatus() {
		return tradingStatus;
	}

	@JsonIgnore
	public boolean isTradable() {
		// The null check avoids calling equals on null; the boxed comparison gives true for status
		// 17 and false for 2 or 18.
		return getTradingStatus() != null && getTradingStatus().equals(TRADING_STATUS_OPEN);
	}

	public void setTradingStatus(Integer tradingStatus) {
		this.tradingStatus = tradingStatus;
	}

	public String toString() {
		return id.toString();
	}

	/**
	 * Copies every descriptive field except id, firstCurrName and secondCurrName; the BigDecimal
	 * references are shared, and BigDecimal values are immutable.
	 */
	public void copyValuesOf(InstrumentModel instr) {
		this.name           = instr.name;
		this.firstCurr      = instr.firstCurr;
		this.secondCurr     = instr.secondCurr;
		this.txCurr         = instr.txCurr;
		this.tradingStatus  = instr.tradingStatus;
		this.pxHighLimit    = instr.pxHighLimit;
		this.pxLowLimit     = instr.pxLowLimit;
		this.minPxIncrement = instr.minPxIncrement;
		this.pxPrecision    = instr.pxPrecision;
		this.roundLot       = instr.roundLot;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// Uses instanceof, so a subclass such as InstrumentSnapshot can equal a plain
		// InstrumentModel that has the same id.
		if (o == null || !(o instanceof InstrumentModel)) {
			return false;
		}

		final InstrumentModel that = (InstrumentModel) o;

		return getId().equals(that.getId());
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}
}
