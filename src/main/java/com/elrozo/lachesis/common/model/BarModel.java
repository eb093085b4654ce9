/*
 * Holds one OHLC price bar for a symbol on an exchange and folds trades into it. A bar is opened
 * with the constructor that seeds open, high, low and close from one price. Then update is called
 * once per trade, under the object's lock, to widen high and low, move close, add volume and
 * record the trade time. clone and the two anonymous copies snapshot the prices; the anonymous
 * ones drop symbol and exchange and fix the current flag. equals and hashCode use period, start
 * time, exchange and symbol, while ordering uses start time alone.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Bar data model
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class BarModel implements Cloneable, Comparable<BarModel> {

    /**
     * Bar start in epoch milliseconds; getMaxTime derives the bar end from it and compareTo orders
     * bars by it.
     */
    protected Long minTime;
    protected Double open;
    protected Double high;
    protected Double low;
    protected Double close;
    protected Double volume;
    protected Boolean isCurrent;

    /**
     * Bar length in minutes; getMaxTime reads it to find the end, and it takes part in equals and
     * hashCode.
     */
    private transient Integer period;
    private transient String symbol;
    private transient String exchange;
    /**
     * Time of the last trade applied by update, used to drop older trades; clone and the anonymous
     * copies do not carry it over.
     */
    @JsonIgnore
    private transient Long latestTradeTime;
    /**
     * Month end computed by getMaxTime on its first call for a monthly bar and returned unchanged
     * on later calls.
     */
    @JsonIgnore
    private Long cachedMonthEndTime;

    public BarModel() {

    }

    /**
     * All four prices start at the first trade's price so that update can compare later prices
     * against high and low; volume stays null until the first update.
     */
    public BarModel(Integer period, Long startTime, Double open) {
        this.period = period;
        this.minTime = startTime;
        this.open = open;
        this.high = open;
        this.low = open;
        this.close = open;
    }

    public Boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(Boolean current) {
        isCurrent = current;
    }

    public void setClose(Double close) {
        this.close = close;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setMinTime(Long minTime) {
        this.minTime = minTime;
    }

    public Long getMinTime() {
        return minTime;
    }

    public void setLatestTradeTime(Long latestTradeTime) {
        this.latestTradeTime = latestTradeTime;
    }

    @JsonIgnore
    public Long getMaxTime() {
        // 40320 minutes marks a monthly bar, which ends at the last millisecond of the calendar month (UTC)
        if (period != 40320) {
            // Inclusive end, one millisecond before the next bar starts: a 60-minute bar starting
            // at 0 ends at 0 + 3,600,000 - 1 = 3,599,999.
            return getMinTime() + period * 60_000 - 1;
        } else {
            if (cachedMonthEndTime == null) {
                // Moves to midnight UTC on the first day of the following month and steps back one
                // millisecond, so a bar starting mid-month ends at the last millisecond of its own
                // month.
                cachedMonthEndTime =
                        new DateTime(minTime)
                                .withZone(DateTimeZone.UTC)
                                .plusMonths(1)
                                .withDayOfMonth(1)
                                .withTimeAtStartOfDay().getMillis() - 1;
            }
            return cachedMonthEndTime;
        }
    }

    @JsonIgnore
    public Long getLatestTradeTime() {
        return latestTradeTime;
    }

    public Double getOpen() {
        return open;
    }

    public Double getHigh() {
        return high;
    }

    public Double getLow() {
        return low;
    }

    public Double getClose() {
        return close;
    }

    public Double getVolume() {
        return volume;
    }

    @JsonIgnore
    public Integer getPeriod() {
        return period;
    }

    public void setOpen(Double open) {
        this.open = open;
    }

    public void setHigh(Double high) {
        this.high = high;
    }

    public void setLow(Double low) {
        this.low = low;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    /**
     * Holds the same lock as clone, so a clone never sees a half-applied trade.
     */
    public synchronized void update(Double tradePrice, Double volume, long tradeTime) {
        // Trades older than the last applied one are ignored; a trade with an equal time is still
        // applied. Example: with high 10 and low 8, a trade at 11 gives high 11, low 8 and close
        // 11.
        if (latestTradeTime != null && tradeTime < latestTradeTime) {
            return;
        }

        if (tradePrice > high) {
            high = tradePrice;
        }
        if (tradePrice < low) {
            low = tradePrice;
        }
        this.close = tradePrice;
        // The first trade sets the volume and later trades add to it.
        if (this.volume == null) {
            this.volume = volume;
        } else {
            this.volume += volume;
        }
        this.latestTradeTime = tradeTime;
    }

    /**
     * Prices, volume and flags are left out, so a bar keeps the same identity and hash while
     * trades update it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BarModel barModel = (BarModel) o;

        if (period != null ? !period.equals(barModel.period) : barModel.period != null) return false;
        if (minTime != null ? !minTime.equals(barModel.minTime) : barModel.minTime != null) return false;
        if (exchange != null ? !exchange.equals(barModel.exchange) : barModel.exchange != null) return false;
        return symbol != null ? symbol.equals(barModel.symbol) : barModel.symbol == null;
    }

    @Override
    public int hashCode() {
        int result = period != null ? period.hashCode() : 0;
        result = 31 * result + (minTime != null ? minTime.hashCode() : 0);
        result = 31 * result + (exchange != null ? exchange.hashCode() : 0);
        result = 31 * result + (symbol != null ? symbol.hashCode() : 0);
        return result;
    }

    /**
     * Copies prices, volume, current flag, exchange and symbol but not the last trade time, so the
     * copy's update accepts a trade of any time.
     */
    @Override
    public synchronized BarModel clone() {
        // The constructor seeds every price with close; open, low and high are overwritten right
        // after.
        BarModel barModel = new BarModel(this.period, minTime, this.close);
        barModel.setOpen(open);
        barModel.setLow(low);
        barModel.setHigh(high);
        barModel.setVolume(volume);
        barModel.setCurrent(isCurrent);
        barModel.setExchange(exchange);
        barModel.setSymbol(symbol);
        return barModel;
    }

    /**
     * Like clone but without exchange and symbol and with the current flag forced to true; such
     * copies are equal whenever their period and start time match.
     */
    @JsonIgnore
    public BarModel getAnonymousCopyAsCurrent() {
        BarModel barModel = new BarModel(this.period, minTime, this.close);
        barModel.setOpen(open);
        barModel.setLow(low);
        barModel.setHigh(high);
        barModel.setVolume(volume);
        barModel.setCurrent(true);
        return barModel;
    }

    /**
     * Same as the current copy but flagged as not current.
     */
    @JsonIgnore
    public BarModel getAnonymousCopyAsNotCurrent() {
        BarModel barModel = new BarModel(this.period, minTime, this.close);
        barModel.setOpen(open);
        barModel.setLow(low);
        barModel.setHigh(high);
        barModel.setVolume(volume);
        barModel.setCurrent(false);
        return barModel;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getExchange() {
        return exchange;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Orders by start time alone, so bars of different symbols or periods that start at the same
     * time compare as 0; minTime must be non-null on both sides.
     */
    @Override
    public int compareTo(BarModel other) {
        if (this.minTime > other.minTime) {
            return 1;
        } else if (this.minTime < other.minTime) {
            return -1;
        } else {
            return 0;
        }
    }
}
