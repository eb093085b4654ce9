/*
 * Single trade record under short JSON keys. It covers the trade and order ids, side, price, size
 * and time, the fee and base-currency valuation, and device, locale and timezone fields. Jackson
 * builds it from JSON through the annotated constructor. Other TradeModel objects are converted
 * only through getTradeModelsV2, which calls the private copy constructor for each entry. The
 * trade event and response classes in this package use that method for their trade lists.
 */
package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.TradeModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.zalveria.android.model.enums.OrderSide;

public class TradeModelV2 extends TradeModel {

    /**
     * Each parameter is bound to its annotated key and stays null when the key is absent. Here
     * "fc" is the fee currency and "famt" the fee amount. Keys only need to be unique within one
     * object, so the instrument snapshot's use of "fc" for the first currency does not clash.
     */
    @JsonCreator
    public TradeModelV2(@JsonProperty("ex") String exchange,
                        @JsonProperty("sym") String symbol,
                        @JsonProperty("tId") String tradeId,
                        @JsonProperty("oId") String orderId,
                        @JsonProperty("side") OrderSide side,
                        @JsonProperty("t") Long time,
                        @JsonProperty("pr") BigDecimal price,
                        @JsonProperty("sz") BigDecimal size,
                        @JsonProperty("ebc") String exchangeBaseCurrency,
                        @JsonProperty("bce") BigDecimal baseCurrencyEvaluation,
                        @JsonProperty("dId") String deviceId,
                        @JsonProperty("ul") String userLocale,
                        @JsonProperty("uTz") String userTimezone,
                        @JsonProperty("fc") String feeCurrency,
                        @JsonProperty("famt") BigDecimal feeAmount) {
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
     * Private, so code outside this class reaches it only through getTradeModelsV2. model must not
     * be null because every field is read from it.
     */
    private TradeModelV2(TradeModel model) {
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

    /**
     * Each getter below only adds its JSON key. A key changed here must also change on the
     * matching constructor parameter, or the value no longer reads back into the same field.
     */
    @JsonProperty("sym")
    @Override
    public String getSymbol() {
        return symbol;
    }

    @JsonProperty("ex")
    @Override
    public String getExchange() {
        return exchange;
    }

    @JsonProperty("tId")
    @Override
    public String getTradeId() {
        return tradeId;
    }

    @JsonProperty("oId")
    @Override
    public String getOrderId() {
        return orderId;
    }

    @JsonProperty("side")
    @Override
    public OrderSide getSide() {
        return side;
    }

    @JsonProperty("t")
    @Override
    public Long getTime() {
        return time;
    }

    @JsonProperty("pr")
    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @JsonProperty("sz")
    @Override
    public BigDecimal getSize() {
        return size;
    }

    @JsonProperty("ebc")
    @Override
    public String getExchangeBaseCurrency() {
        return exchangeBaseCurrency;
    }

    @JsonProperty("bce")
    @Override
    public BigDecimal getBaseCurrencyEvaluation() {
        return baseCurrencyEvaluation;
    }

    @JsonProperty("dId")
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The locale and timezone are passed through as plain strings, and no format is checked on
     * either path.
     */
    @JsonProperty("ul")
    @Override
    public String getUserLocale() { return userLocale; }

    @JsonProperty("uTz")
    @Override
    public String getUserTimezone() { return userTimezone; }

    @JsonProperty("fc")
    @Override
    public String getFeeCurrency() {
        return feeCurrency;
    }

    @JsonProperty("famt")
    @Override
    public BigDecimal getFeeAmount() {
        return feeAmount;
    }

    /**
     * Builds a new list of TradeModelV2 copies in the same order; for example, four trades give
     * four copies. A null list gives an immutable empty list, so callers such as TradesEventV2
     * store an empty list rather than null and must not add to it.
     */
    public static List<TradeModel> getTradeModelsV2(List<TradeModel> models) {
        if (models == null) {
            return Collections.emptyList();
        }
        List<TradeModel> result = new ArrayList<>();
        for (TradeModel model : models) {
            result.add(new TradeModelV2(model));
        }
        return result;
    }
}
