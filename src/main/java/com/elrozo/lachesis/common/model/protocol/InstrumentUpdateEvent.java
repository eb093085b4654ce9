/*
 * Event named "ohlcv" that carries price, high, low, volume and open figures for one exchange and
 * symbol at a given time. Exchange, symbol and time are fixed at construction, while the five
 * figures have setters. Next to the full equals, the event offers equalsWithoutMentioningTime and
 * haveSameTime, which split that comparison into its value part and its time part.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.math.BigDecimal;

/**
 * Null figures are omitted from the JSON, so a partial update writes only the values it has.
 */
@JsonInclude( JsonInclude.Include.NON_NULL )
public class InstrumentUpdateEvent implements Event {
	protected String exchange;
	protected String symbol;
	/**
	 * BigDecimal equals also compares scale, so 1.0 and 1.00 count as different prices in every
	 * comparison below.
	 */
	protected BigDecimal price;
	protected BigDecimal high;
	protected BigDecimal low;
	protected BigDecimal volume;
	protected BigDecimal open;
	protected Long time;

	protected InstrumentUpdateEvent() {
	}

	public InstrumentUpdateEvent(String exchange, String symbol, BigDecimal price, BigDecimal high, BigDecimal low,
								 BigDecimal volume, BigDecimal open, Long time) {
		this.exchange = exchange;
		this.symbol = symbol;
		this.price = price;
		this.high = high;
		this.low = low;
		this.volume = volume;
		this.open = open;
		this.time = time;
	}

	public String getExchange() {
		return this.exchange;
	}

	public String getSymbol() {
		return this.symbol;
	}

	public BigDecimal getPrice() {
		return this.price;
	}

	public BigDecimal getHigh() {
		return this.high;
	}

	public BigDecimal getLow() {
		return this.low;
	}

	public BigDecimal getVolume() {
		return this.volume;
	}

	public BigDecimal getOpen() {
		return this.open;
	}

	public Long getTime() {
		return this.time;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public void setHigh(BigDecimal high) {
		this.high = high;
	}

	public void setLow(BigDecimal low) {
		this.low = low;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public void setOpen(BigDecimal open) {
		this.open = open;
	}

	/**
	 * Exchange and symbol are dereferenced without a null check, so this event must have both set,
	 * or a NullPointerException is thrown. The other six fields are compared null-safely.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		InstrumentUpdateEvent event = (InstrumentUpdateEvent) o;
		if (!exchange.equals(event.exchange)) {
			return false;
		}
		if (!symbol.equals(event.symbol)) {
			return false;
		}
		if (price != null ? !price.equals(event.price) : event.price != null) {
			return false;
		}
		if (high != null ? !high.equals(event.high) : event.high != null) {
			return false;
		}
		if (low != null ? !low.equals(event.low) : event.low != null) {
			return false;
		}
		if (volume != null ? !volume.equals(event.volume) : event.volume != null) {
			return false;
		}
		if (open != null ? !open.equals(event.open) : event.open != null) {
			return false;
		}
		// For two events of the same class, this result equals equalsWithoutMentioningTime(o) &&
		// haveSameTime(o).
		return time != null ? time.equals(event.time) : event.time == null;
	}

	/**
	 * Must stay in step with equals. Like equals, it throws when exchange or symbol is null and
	 * counts any null figure as 0.
	 */
	@Override
	public int hashCode() {
		int result = exchange.hashCode();
		result = 31 * result + symbol.hashCode();
		result = 31 * result + (price != null ? price.hashCode() : 0);
		result = 31 * result + (high != null ? high.hashCode() : 0);
		result = 31 * result + (low != null ? low.hashCode() : 0);
		result = 31 * result + (volume != null ? volume.hashCode() : 0);
		result = 31 * result + (open != null ? open.hashCode() : 0);
		result = 31 * result + (time != null ? time.hashCode() : 0);
		return result;
	}

	/**
	 * Compares the same values as equals except time, though in a different order. It does no
	 * class check, and other must be non-null, because its fields are read directly.
	 */
	public boolean equalsWithoutMentioningTime(InstrumentUpdateEvent other) {
		if (!exchange.equals(other.exchange)) {
			return false;
		}
		if (!symbol.equals(other.symbol)) {
			return false;
		}
		if (price != null ? !price.equals(other.price) : other.price != null) {
			return false;
		}
		if (high != null ? !high.equals(other.high) : other.high != null) {
			return false;
		}
		if (open != null ? !open.equals(other.open) : other.open != null) {
			return false;
		}
		if (volume != null ? !volume.equals(other.volume) : other.volume != null) {
			return false;
		}
		return low != null ? low.equals(other.low) : other.low == null;
	}

	/**
	 * Null-safe for either time, but other itself must not be null. Two events with null times
	 * count as the same time.
	 */
	public boolean haveSameTime(InstrumentUpdateEvent other) {
		return time == null ? other.time == null : time.equals(other.time);
	}

	@Override
	public String getEventName() {
		return "ohlcv";
	}
}
