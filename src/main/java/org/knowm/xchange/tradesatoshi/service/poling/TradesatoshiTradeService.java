/*
 * Implements the generic polling trade interface on top of the raw trade calls and adapts the
 * exchange DTOs through TradesatoshiAdapters. Open orders and trade history are both fetched with
 * the fixed MAX_ORDERS limit.
 */
package org.knowm.xchange.tradesatoshi.service.poling;

import java.io.IOException;
import java.util.Collection;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.dto.Order;
import org.knowm.xchange.dto.trade.LimitOrder;
import org.knowm.xchange.dto.trade.MarketOrder;
import org.knowm.xchange.dto.trade.OpenOrders;
import org.knowm.xchange.dto.trade.UserTrades;
import org.knowm.xchange.service.polling.trade.PollingTradeService;
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams;
import org.knowm.xchange.tradesatoshi.TradesatoshiAdapters;

public class TradesatoshiTradeService extends TradesatoshiTradeServiceRaw implements PollingTradeService {

    /**
     * Request size for both open orders and trade history; no paging is done, so each call asks
     * for at most this many entries.
     */
    public static final int MAX_ORDERS = 500;

    public TradesatoshiTradeService(Exchange exchange) {
        super(exchange);
    }

    @Override
    public OpenOrders getOpenOrders() throws IOException {
         // getOrders returns TradesatoshiUserTrade entries, which adaptOrders maps to OpenOrders.
         return TradesatoshiAdapters.adaptOrders(getOrders(MAX_ORDERS));
    }

    /**
     * Place a limit order
     * @param limitOrder
     * @return id of placed order
     * @throws IOException
     */
    @Override
    public String placeLimitOrder(LimitOrder limitOrder) throws IOException {
        return placeOrder(limitOrder);
    }

    /**
     * Cancel an order
     * @param orderId
     * @return true if operation was successful
     * @throws IOException
     */
    @Override
    public boolean cancelOrder(String orderId) throws IOException {
        // The explicit super call reaches the raw cancel. An unqualified cancelOrder(orderId)
        // would call this method again and recurse without end.
        return super.cancelOrder(orderId);
    }

    @Override
    public UserTrades getTradeHistory(TradeHistoryParams params) throws IOException {
        // The request size stays at MAX_ORDERS whatever params holds.
        return TradesatoshiAdapters.adaptHistory(getUserTradeHistory(MAX_ORDERS));
    }

    @Override
    public Collection<Order> getOrder(String... orderIds) throws IOException {
        return null;
    }




    @Override
    public String placeMarketOrder(MarketOrder marketOrder) throws IOException {
        return null;
    }



    @Override
    public TradeHistoryParams createTradeHistoryParams() {
        return null;
    }


}
