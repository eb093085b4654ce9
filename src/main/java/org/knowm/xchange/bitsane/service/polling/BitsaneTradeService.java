/*
 * Maps the generic trade interface onto the raw Bitsane calls. Orders are placed as limit orders
 * and cancelled by id. Open orders and trade history are converted by BitsaneAdapter. Errors
 * surface as ExchangeException from the raw layer's status checks.
 */
package org.knowm.xchange.bitsane.service.polling;

import java.io.IOException;
import java.util.Collection;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.bitsane.BitsaneAdapter;
import org.knowm.xchange.bitsane.dto.trade.BitsaneOrderType;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.Order;
import org.knowm.xchange.dto.trade.LimitOrder;
import org.knowm.xchange.dto.trade.MarketOrder;
import org.knowm.xchange.dto.trade.OpenOrders;
import org.knowm.xchange.dto.trade.UserTrades;
import org.knowm.xchange.service.polling.trade.NewPollingTradeService;
import org.knowm.xchange.service.polling.trade.params.DefaultCancelOrderParamBySymbol;
import org.knowm.xchange.service.polling.trade.params.DefaultTradeHistoryParamCurrencyPair;
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams;
import org.knowm.xchange.service.polling.trade.params.orders.CancelOrderParams;
import org.knowm.xchange.service.polling.trade.params.orders.OpenOrderParams;

public class BitsaneTradeService extends BitsaneTradeServiceRaw implements NewPollingTradeService {
    public BitsaneTradeService(Exchange exchange) {
        super(exchange);
    }

    @Override
    public boolean cancelOrder(CancelOrderParams cancelOrderParams) throws IOException {
        // Requires a DefaultCancelOrderParamBySymbol. Any other CancelOrderParams type fails the
        // cast with a ClassCastException.
        return cancelOrder(((DefaultCancelOrderParamBySymbol)cancelOrderParams).getOrderId());
    }

    @Override
    public OpenOrders getOpenOrders(OpenOrderParams params) throws IOException {
        // The params are ignored, and all open orders are fetched.
        return getOpenOrders();
    }

    @Override
    public String placeMarketOrder(MarketOrder marketOrder) throws IOException {

        return null;
    }

    @Override
    public String placeLimitOrder(LimitOrder limitOrder) throws IOException {
        // Sent as a non-incognito limit order. Returns the server's order id, or null if no order
        // came back.
        return placeNewOrder(limitOrder, BitsaneOrderType.limit, false);
    }

    @Override
    public Collection<Order> getOrder(String... orderIds) throws IOException {

        return null;
    }

    @Override
    public boolean cancelOrder(String orderId) throws IOException {

        // Returns true or throws, because the raw cancel never reports false.
        return cancelBitsaneOrder(orderId);
    }

    @Override
    public TradeHistoryParams createTradeHistoryParams() {
        return null;
    }

    @Override
    public OpenOrders getOpenOrders() throws IOException {

        return BitsaneAdapter.adaptOpenOrders(getBitsaneOpenOrders());
    }

    @Override
    public UserTrades getTradeHistory(TradeHistoryParams tradeHistoryParams) throws IOException {

        CurrencyPair currencyPair = null;
        // Any other params type, or null, leaves the pair null, so the raw call passes a null pair
        // name.
        if(tradeHistoryParams instanceof DefaultTradeHistoryParamCurrencyPair){
            currencyPair = ((DefaultTradeHistoryParamCurrencyPair) tradeHistoryParams).getCurrencyPair();
        }

        // The since value is fixed at 1 here, and params cannot change it.
        return BitsaneAdapter.adaptTradeHistory(getTradeHistory(currencyPair, 1L));
    }

    /**
     * Lets callers choose the order type and incognito flag that placeLimitOrder fixes. The limit
     * price from the LimitOrder is sent whatever type is chosen.
     */
    public String placeBitsaneOrder(LimitOrder limitOrder, BitsaneOrderType orderType, Boolean incognito) throws IOException {

        return this.placeNewOrder(limitOrder, orderType, incognito);
    }
}
