/*
 * Trade service that maps XChange calls onto the raw trade methods and IndodaxAdapter. Open orders
 * come from the raw open-orders call. Limit orders are placed through placeIndodaxOrder and
 * reduced to the order id string. Trade history is read for one pair at a time, and cancellation
 * works through the parameter-based overload. Placing market orders and cancelling by id alone
 * both throw.
 */
package org.knowm.xchange.indodax.service.polling;

import java.io.IOException;
import java.util.Collection;

import javax.ws.rs.NotSupportedException;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.Order;
import org.knowm.xchange.dto.trade.LimitOrder;
import org.knowm.xchange.dto.trade.MarketOrder;
import org.knowm.xchange.dto.trade.OpenOrders;
import org.knowm.xchange.dto.trade.UserTrades;
import org.knowm.xchange.exceptions.NotYetImplementedForExchangeException;
import org.knowm.xchange.indodax.IndodaxAdapter;
import org.knowm.xchange.indodax.dto.trade.IndodaxPlaceOrder;
import org.knowm.xchange.service.polling.trade.NewPollingTradeService;
import org.knowm.xchange.service.polling.trade.params.DefaultCancelOrderParamBySide;
import org.knowm.xchange.service.polling.trade.params.DefaultTradeHistoryParamCurrencyPair;
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParamCurrencyPair;
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams;
import org.knowm.xchange.service.polling.trade.params.orders.CancelOrderParams;
import org.knowm.xchange.service.polling.trade.params.orders.OpenOrderParams;

public class IndodaxTradeService extends IndodaxTradeServiceRaw implements NewPollingTradeService {
  public IndodaxTradeService(Exchange exchange) {
    super(exchange);
  }

  @Override
  public OpenOrders getOpenOrders() throws IOException {
    return IndodaxAdapter.adaptOpenOrders(getIndodaxOpenOrders());
  }

  @Override
  public String placeMarketOrder(MarketOrder marketOrder) throws IOException {
    throw new NotYetImplementedForExchangeException();
  }

  @Override
  public String placeLimitOrder(LimitOrder limitOrder) throws IOException {
    IndodaxPlaceOrder indodaxPlaceOrder = placeIndodaxOrder(limitOrder);
    // An empty string is returned when the raw call yields null; otherwise the Long id is rendered
    // as text, so 1234 gives "1234".
    if (indodaxPlaceOrder != null) {
      return indodaxPlaceOrder.getOrderId().toString();
    }
    return "";
  }

  @Override
  public boolean cancelOrder(String orderId) throws IOException {
    // The raw cancel needs a pair and a side, which an id alone does not supply, so callers use
    // cancelOrder(CancelOrderParams) instead.
    throw new NotSupportedException();
  }

  @Override
  public UserTrades getTradeHistory(TradeHistoryParams params) throws IOException {
    // params must be a TradeHistoryParamCurrencyPair or the cast throws ClassCastException; the
    // object from createTradeHistoryParams satisfies this.
    CurrencyPair currencyPair = ((TradeHistoryParamCurrencyPair) params).getCurrencyPair();
    // The pair is used twice: converted to the exchange string for the request, and kept as a
    // CurrencyPair for the adapter.
    return IndodaxAdapter.adaptTradeHistory(
        currencyPair,
        getTradeHistory(
            IndodaxAdapter.adaptCurrencyPair(currencyPair), 100L, null, null)
            .getUserTrades());
  }

  @Override
  public TradeHistoryParams createTradeHistoryParams() {
    return new DefaultTradeHistoryParamCurrencyPair();
  }

  @Override
  public boolean cancelOrder(CancelOrderParams params) throws IOException {
    // params must be a DefaultCancelOrderParamBySide. Its symbol is parsed into a CurrencyPair and
    // then converted to the exchange pair string. A side equal to "1" maps to buy, and any other
    // value maps to sell.
    String orderId = ((DefaultCancelOrderParamBySide) params).getOrderId();
    return cancelOrder(
        IndodaxAdapter.adaptCurrencyPair(
            new CurrencyPair(((DefaultCancelOrderParamBySide) params).getSymbol())),
        orderId,
        ((DefaultCancelOrderParamBySide) params).getSide().equals("1") ? "buy" : "sell");
  }

  @Override
  public OpenOrders getOpenOrders(OpenOrderParams openOrderParams) throws IOException {
    return null;
  }

  @Override
  public Collection<Order> getOrder(String... orderIds) throws IOException {
    return null;
  }
}
