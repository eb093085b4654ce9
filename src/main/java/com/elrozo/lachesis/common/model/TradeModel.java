/*
 * Holds one executed trade as reported by an exchange: identity (exchange, symbol, trade and order
 * ids), side, timestamp, price and size, optional fee and base-currency valuation, and client
 * metadata. Several constructors fill different subsets of fields and leave the rest null, which
 * the NON_NULL setting then drops from JSON. Only the base-currency, client metadata and fee
 * fields have setters; the trade fields are fixed at construction. Equality and hashing rest on
 * tradeId and time alone, and toExecutionModel copies the trade into an ExecutionModel.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;

import com.zalveria.android.model.enums.OrderSide;

/**
 * Data model for trade info from exchanges
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TradeModel {
    /**
     * Sorts trades by ascending time using Long.compareTo, so a trade at 1000 comes before one at
     * 2000; a trade whose time is null makes compare throw NullPointerException, so every trade
     * being sorted needs a time.
     */
    public static final Comparator<? super TradeModel> TIME_ORDERED_COMPARATOR = new Comparator<TradeModel>() {
        @Override
        public final int compare(TradeModel trade1, TradeModel trade2) {
            return trade1.getTime().compareTo(trade2.getTime());
        }
    };

    protected String tradeId;
    protected OrderSide side;
    /**
     * toExecutionModel passes this value straight to new Date(long), so there it is read as
     * milliseconds since the epoch.
     */
    protected Long time;
    protected BigDecimal price;
    protected BigDecimal size;
    protected String exchange;
    protected String symbol;
    protected String orderId;
    protected String feeCurrency;
    protected BigDecimal feeAmount;
    protected String exchangeBaseCurrency;
    /**
     * Neither this field nor exchangeBaseCurrency takes part in equals, hashCode or toString.
     */
    protected BigDecimal baseCurrencyEvaluation;
    protected String deviceId;
    protected String userLocale;
    protected String userTimezone;

    /**
     * Leaves every field null; the fields are protected, so subclasses can fill them directly.
     */
    protected TradeModel() {
    }

    /**
     * Fills all fifteen fields, but the parameters are not in field order: exchange and symbol
     * come before tradeId. Check argument positions when calling.
     */
    public TradeModel(String exchange, String symbol, String tradeId, String orderId, OrderSide side,
                      Long time, BigDecimal price, BigDecimal size, String exchangeBaseCurrency,
                      BigDecimal baseCurrencyEvaluation, String deviceId, String userLocale, String userTimezone,
                      String feeCurrency, BigDecimal feeAmount) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.tradeId = tradeId;
        this.orderId = orderId;
        this.side = side;
        this.time = time;
        this.price = price;
        this.size = size;
        this.exchangeBaseCurrency = exchangeBaseCurrency;
        this.baseCurrencyEvaluation = baseCurrencyEvaluation;
        this.deviceId = deviceId;
        this.userLocale = userLocale;
        this.userTimezone = userTimezone;
        this.feeAmount = feeAmount;
        this.feeCurrency = feeCurrency;
    }

    /**
     * Leaves exchange, symbol and orderId null. Here price and size come before time, unlike the
     * other constructors, where time comes before price.
     */
    public TradeModel(String tradeId, OrderSide side, BigDecimal price, BigDecimal size, Long time) {
        this.tradeId = tradeId;
        this.side = side;
        this.time = time;
        this.price = price;
        this.size = size;
    }

    /**
     * Leaves side null, which toExecutionModel turns into the buy code '1'.
     */
    public TradeModel(String exchange, String symbol, String tradeId, Long time, BigDecimal price, BigDecimal size) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.tradeId = tradeId;
        this.time = time;
        this.price = price;
        this.size = size;
    }

    public TradeModel(String exchange, String symbol, String tradeId, OrderSide side,
                      Long time, BigDecimal price, BigDecimal size) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.tradeId = tradeId;
        this.side = side;
        this.time = time;
        this.price = price;
        this.size = size;
    }

    /**
     * Fills order and fee data but leaves base-currency evaluation and client metadata null, to be
     * set later through the setters.
     */
    public TradeModel(String exchange, String symbol, String tradeId, String orderId,
                      OrderSide side, Long time, BigDecimal price, BigDecimal size,
                      String feeCurrency, BigDecimal feeAmount) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.tradeId = tradeId;
        this.orderId = orderId;
        this.side = side;
        this.time = time;
        this.price = price;
        this.size = size;
        this.feeCurrency = feeCurrency;
        this.feeAmount = feeAmount;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderSide getSide() {
        return side;
    }

    public Long getTime() {
        return time;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getSize() {
        return size;
    }

    public String getExchangeBaseCurrency() {
        return exchangeBaseCurrency;
    }

    public void setExchangeBaseCurrency(String exchangeBaseCurrency) {
        this.exchangeBaseCurrency = exchangeBaseCurrency;
    }

    public BigDecimal getBaseCurrencyEvaluation() {
        return baseCurrencyEvaluation;
    }

    public void setBaseCurrencyEvaluation(BigDecimal baseCurrencyEvaluation) {
        this.baseCurrencyEvaluation = baseCurrencyEvaluation;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserLocale() {
        return userLocale;
    }

    public void setUserLocale(String userLocale) {
        this.userLocale = userLocale;
    }

    public String getUserTimezone() {
        return userTimezone;
    }

    public void setUserTimezone(String userTimezone) {
        this.userTimezone = userTimezone;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    public void setFeeCurrency(String feeCurrency) {
        this.feeCurrency = feeCurrency;
    }

    public BigDecimal getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(BigDecimal feeAmount) {
        this.feeAmount = feeAmount;
    }

    @Override
    public String toString() {
        // Leaves out the fee, exchange base currency and base-currency evaluation fields, so they
        // do not appear in log output.
        return "TradeModel{" +
                "tradeId='" + tradeId + '\'' +
                ", symbol='" + symbol + '\'' +
                ", exchange='" + exchange + '\'' +
                ", orderId='" + orderId + '\'' +
                ", side='" + side + '\'' +
                ", time=" + time +
                ", price=" + price +
                ", size=" + size +
                ", deviceId='" + deviceId + '\'' +
                ", userLocale='" + userLocale + '\'' +
                ", userTimezone='" + userTimezone + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TradeModel that = (TradeModel) o;

        // Two trades are equal when tradeId and time match, whatever their price, size or side. A
        // null tradeId on this side throws NullPointerException, while a null time on both sides
        // counts as equal.
        if (!tradeId.equals(that.tradeId)) return false;
        return time != null ? time.equals(that.time) : that.time == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals checks, so equal trades hash alike; with time null
        // the hash is just tradeId.hashCode().
        int result = tradeId.hashCode();
        result = 31 * result + (time != null ? time.hashCode() : 0);
        return result;
    }

    /**
     * Time, price and size must be non-null, or unboxing and doubleValue throw
     * NullPointerException.
     */
    public ExecutionModel toExecutionModel() {
        ExecutionModel em = new ExecutionModel();
        em.exchange = getExchange();
        em.ticker = getSymbol();
        em.clientOrderId = getOrderId();
        em.executionId = getTradeId();
        // Any side other than Sell, including null, becomes '1'.
        em.side = (getSide() == OrderSide.Sell) ? '2' : '1'; // FIX side: 1 - Buy, 2 - Sell
        em.executionDate = new Date(getTime());
        // Converting to double can lose digits: a BigDecimal with more than about 17 significant
        // digits is rounded to the nearest double. feeAmount below stays a BigDecimal.
        em.price = getPrice().doubleValue();
        em.size = getSize().doubleValue();
        em.feeCurrency = getFeeCurrency();
        em.feeAmount = getFeeAmount();

        return em;
    }
}
