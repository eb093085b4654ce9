/*
 * Describes a single trade: exchange and symbol, the trade and order ids, side, time, price, size,
 * a base-currency evaluation, the user's device, locale and timezone, and the fee. Jackson creates
 * it from JSON through the annotated constructor. Other code gets instances only through
 * getTradeModelsV1, which copies each TradeModel in a list with the private copy constructor.
 * TradesEventV1 and TradesResponseV1 call that helper to convert their trade lists, and the
 * getters only return the stored fields.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.TradeModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.zalveria.android.model.enums.OrderSide;

public class TradeModelV1 extends TradeModel {

    /**
     * Each argument binds to the JSON property named in its annotation and none is validated. A
     * missing property normally leaves the matching field null, so a trade without fee data has a
     * null feeAmount and feeCurrency.
     */
    @JsonCreator
    public TradeModelV1(@JsonProperty("exchange") String exchange,
                        @JsonProperty("symbol") String symbol,
                        @JsonProperty("tradeId") String tradeId,
                        @JsonProperty("orderId") String orderId,
                        @JsonProperty("side") OrderSide side,
                        @JsonProperty("time") Long time,
                        @JsonProperty("price") BigDecimal price,
                        @JsonProperty("size") BigDecimal size,
                        @JsonProperty("exchangeBaseCurrency") String exchangeBaseCurrency,
                        @JsonProperty("baseCurrencyEvaluation") BigDecimal baseCurrencyEvaluation,
                        @JsonProperty("deviceId") String deviceId,
                        @JsonProperty("userLocale") String userLocale,
                        @JsonProperty("userTimezone") String userTimezone,
                        @JsonProperty("feeCurrency") String feeCurrency,
                        @JsonProperty("feeAmount") BigDecimal feeAmount) {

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
     * Because this constructor is private, code outside this class can turn a TradeModel into a
     * TradeModelV1 only through getTradeModelsV1. It reads every getter of the source, so any
     * TradeModel subtype works, and a null source throws NullPointerException.
     */
    private TradeModelV1(TradeModel model) {
        this.exchange = model.getExchange();
        this.symbol = model.getSymbol();
        this.tradeId = model.getTradeId();
        this.orderId = model.getOrderId();
        this.side = model.getSide();
        this.time = model.getTime();
        this.price = model.getPrice();
        this.size = model.getSize();
        this.exchangeBaseCurrency = model.getExchangeBaseCurrency();
        this.baseCurrencyEvaluation = model.getBaseCurrencyEvaluation();
        this.deviceId = model.getDeviceId();
        this.userLocale = model.getUserLocale();
        this.userTimezone = model.getUserTimezone();
        this.feeAmount = model.getFeeAmount();
        this.feeCurrency = model.getFeeCurrency();
    }

    @Override
    public String getSymbol() {
        return this.symbol;
    }

    @Override
    public String getExchange() {
        return this.exchange;
    }

    @Override
    public String getTradeId() {
        return this.tradeId;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public OrderSide getSide() {
        return this.side;
    }

    @Override
    public Long getTime() {
        return this.time;
    }

    @Override
    public BigDecimal getPrice() {
        return this.price;
    }

    @Override
    public BigDecimal getSize() {
        return this.size;
    }

    @Override
    public String getExchangeBaseCurrency() {
        return this.exchangeBaseCurrency;
    }

    @Override
    public BigDecimal getBaseCurrencyEvaluation() {
        return this.baseCurrencyEvaluation;
    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public String getUserLocale() {
        return this.userLocale;
    }

    @Override
    public String getUserTimezone() {
        return this.userTimezone;
    }

    @Override
    public String getFeeCurrency() {
        return this.feeCurrency;
    }

    @Override
    public BigDecimal getFeeAmount() {
        return this.feeAmount;
    }

    /**
     * Package-private helper that maps a list of trades to new TradeModelV1 copies in the same
     * order; for example, two trades in gives a new two-element ArrayList. A null list gives the
     * immutable Collections.emptyList() instead, so callers never receive null.
     */
    static List<TradeModel> getTradeModelsV1(List<TradeModel> tradesV2) {
        if (tradesV2 == null) {
            return Collections.emptyList();
        }
        List<TradeModel> tradesV1 = new ArrayList<>();
        for (TradeModel o : tradesV2) {
            // A null element reaches the copy constructor and throws NullPointerException, which
            // abandons the whole conversion.
            tradesV1.add(new TradeModelV1(o));
        }
        return tradesV1;
    }
}
