/*
 * Turns generic trading calls into authenticated calls. Orders become order models holding the
 * asset-pair id from the adapter, a "Buy" or "Sell" action, the volume and either a price or a
 * base currency code. Trade history works only with a currency-pair parameter object. It finds the
 * asset id for the pair's base currency in the asset list cached on the exchange, fetches the
 * first page of history and adapts each record.
 */
package org.knowm.xchange.lykke.service.polling;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.Order;
import org.knowm.xchange.dto.marketdata.Trades;
import org.knowm.xchange.dto.trade.LimitOrder;
import org.knowm.xchange.dto.trade.MarketOrder;
import org.knowm.xchange.dto.trade.OpenOrders;
import org.knowm.xchange.dto.trade.UserTrade;
import org.knowm.xchange.dto.trade.UserTrades;
import org.knowm.xchange.exceptions.NotYetImplementedForExchangeException;
import org.knowm.xchange.lykke.dto.marketdata.LykkeAssets;
import org.knowm.xchange.lykke.dto.trade.LykkeOrderModel;
import org.knowm.xchange.lykke.dto.trade.LykkeOrderType;
import org.knowm.xchange.lykke.dto.trade.LykkeTradeHistory;
import org.knowm.xchange.lykke.service.LykkeAdapters;
import org.knowm.xchange.lykke.service.LykkeExchange;
import org.knowm.xchange.service.polling.trade.PollingTradeService;
import org.knowm.xchange.service.polling.trade.params.DefaultTradeHistoryParamCurrencyPair;
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams;

public class LykkeTradeService extends LykkeTradeServiceRaw implements PollingTradeService {

  public LykkeTradeService(Exchange exchange) {
    super(exchange);
  }

  @Override
  public TradeHistoryParams createTradeHistoryParams() {
    return null;
  }

  @Override
  public boolean cancelOrder(String orderId) throws IOException {
    // Returns true whenever the call does not throw; an endpoint error surfaces as an
    // ExchangeException from the raw layer.
    cancelLykkeOrder(orderId);
    return true;
  }

  @Override
  public OpenOrders getOpenOrders() throws IOException {
    return LykkeAdapters.adaptOpenOrders(super.getLykkeOpenOrders(), exchange);
  }

  @Override
  public Collection<Order> getOrder(String... orderIds) throws IOException {
    throw new NotYetImplementedForExchangeException();
  }

  @Override
  public UserTrades getTradeHistory(TradeHistoryParams params) throws IOException {
    List<UserTrade> list = new ArrayList<>();

    // Any other parameter type, null included, gives null instead of an empty list.
    if ((params instanceof DefaultTradeHistoryParamCurrencyPair)) {
      DefaultTradeHistoryParamCurrencyPair pairs = (DefaultTradeHistoryParamCurrencyPair) params;
      CurrencyPair currencyPair = pairs.getCurrencyPair();
      if (currencyPair == null) return null;

      String assetPair = null;
      // Matches only the base currency, by display code and ignoring case; the counter currency
      // plays no part, and if several assets match, the last one wins.
      for (LykkeAssets assets : ((LykkeExchange) exchange).getLykkeAssets()) {
        if (assets.getDisplayId().equalsIgnoreCase(currencyPair.base.toString()))
          assetPair = assets.getId();
      }

      if (assetPair == null) return null;
      // Only the first 100 records are requested, starting at offset 0.
      LykkeTradeHistory[] tradeHistories = getTradesHistory(assetPair, 0, 100);

      for (LykkeTradeHistory tradeHistory : tradeHistories) {
        UserTrade entity = LykkeAdapters.adaptTradeHistory(tradeHistory, this.exchange);
        // Records the adapter turns into null are left out.
        if (entity != null) list.add(entity);
      }
    } else {
      return null;
    }
    return new UserTrades(list, Trades.TradeSortType.SortByTimestamp);
  }

  @Override
  public String placeLimitOrder(LimitOrder limitOrder) throws IOException {
    String assetPairId =
        LykkeAdapters.adaptPair(limitOrder.getCurrencyPair(), (LykkeExchange) exchange);
    // BID maps to "Buy"; every other order type, ASK included, maps to "Sell".
    String action = limitOrder.getType() == Order.OrderType.BID ? "Buy" : "Sell";
    BigDecimal volume = limitOrder.getTradableAmount();
    BigDecimal price = limitOrder.getLimitPrice();
    return placeLimitOrrder(new LykkeOrderModel(assetPairId, action, volume, price, null));
  }

  public String placeLykkeOrder(LimitOrder limitOrder, LykkeOrderType type) throws IOException {
    // Any type other than limit becomes a market order with the same side, amount and pair,
    // stamped with the current time; the limit price is dropped.
    if (type == LykkeOrderType.limit) return placeLimitOrder(limitOrder);
    return placeMarketOrder(
        new MarketOrder(
            limitOrder.getType(),
            limitOrder.getTradableAmount(),
            limitOrder.getCurrencyPair(),
            new Date()));
  }

  @Override
  public String placeMarketOrder(MarketOrder marketOrder) throws IOException {
    String assetPairId =
        LykkeAdapters.adaptPair(marketOrder.getCurrencyPair(), (LykkeExchange) exchange);
    String action = marketOrder.getType() == Order.OrderType.BID ? "Buy" : "Sell";
    BigDecimal volume = marketOrder.getTradableAmount();
    // Market orders have no price and send the base currency code as the last model field, where
    // limit orders send null.
    return placeMarketOrrder(
        new LykkeOrderModel(
            assetPairId, action, volume, null, marketOrder.getCurrencyPair().base.toString()));
  }

  @Override
  public void verifyOrder(LimitOrder limitOrder) {}

  @Override
  public void verifyOrder(MarketOrder marketOrder) {}
}
