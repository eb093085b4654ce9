/*
 * Extends an instrument description with a market snapshot: open, current, high and low prices,
 * volume, best bid and ask, previous and change price, and size. These fields are public and have
 * getters but no setters, so writers assign them directly. Identity still comes from the inherited
 * id.
 */
package com.elrozo.lachesis.common.model;

import java.math.BigDecimal;

public class InstrumentSnapshot extends InstrumentModel {



	public BigDecimal openPrice;
	public BigDecimal currentPrice;
	public BigDecimal highPrice;
	public BigDecimal lowPrice;
	public BigDecimal volume;
	public BigDecimal bestAsk;
	public BigDecimal bestBid;
	public BigDecimal previousPrice;
	public BigDecimal changePrice;
	public BigDecimal size;

	public InstrumentSnapshot(String exchange, String symbol) {
		super(exchange, symbol);
	}

	/**
	 * Builds a new id from the model's exchange and symbol, then copies its values; if the model
	 * is itself a snapshot, its market data comes along as well.
	 */
	public InstrumentSnapshot(final InstrumentModel model) {
		super(model.getExchange(), model.getSymbol());
		copyValuesOf(model);
	}

	@Override
	public void copyValuesOf(InstrumentModel instr) {
		super.copyValuesOf(instr);
		// A plain InstrumentModel source leaves the market fields as they are; previousPrice,
		// changePrice and size are not among the copied fields.
		if (instr instanceof InstrumentSnapshot) {
			InstrumentSnapshot instrs = (InstrumentSnapshot) instr;
			this.openPrice    = instrs.openPrice;
			this.currentPrice = instrs.currentPrice;
			this.highPrice    = instrs.highPrice;
			this.lowPrice     = instrs.lowPrice;
			this.volume       = instrs.volume;
			this.bestAsk      = instrs.bestAsk;
			this.bestBid      = instrs.bestBid;
		}
	}


	/**
	 * Leaves the inherited id null, so id-based methods throw until setId is called.
	 */
	public InstrumentSnapshot() {
	}

	public BigDecimal getOpenPrice() {
		return openPrice;
	}

	public BigDecimal getCurrentPrice() {
		return currentPrice;
	}

	public BigDecimal getHighPrice() {
		return highPrice;
	}

	public BigDecimal getLowPrice() {
		return lowPrice;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public BigDecimal getBestAsk() {
		return bestAsk;
	}

	public BigDecimal getBestBid() {
		return bestBid;
	}

	public BigDecimal getPreviousPrice() {
		return previousPrice;
	}

	public BigDecimal getChangePrice() {
		return changePrice;
	}

	public BigDecimal getSize() {
		return size;
	}

}
