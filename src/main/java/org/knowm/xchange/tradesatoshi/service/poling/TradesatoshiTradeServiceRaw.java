/*
 * Raw trading calls, each signed with signatureCreator: open orders, trade history, order
 * submission and single-order cancellation. Every method checks the response with handleException
 * before reading its result, so a failure the exchange reports becomes a TradesatoshiException
 * instead of a return value.
 */
package org.knowm.xchange.tradesatoshi.service.poling;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.dto.Order.OrderType;
import org.knowm.xchange.dto.trade.LimitOrder;
import org.knowm.xchange.tradesatoshi.TradesatoshiAdapters;
import org.knowm.xchange.tradesatoshi.dto.BaseResponse;
import org.knowm.xchange.tradesatoshi.dto.trade.TradesatoshiOrder;
import org.knowm.xchange.tradesatoshi.dto.trade.TradesatoshiUserTrade;

public class TradesatoshiTradeServiceRaw extends TradesatoshiBaseService{

    public TradesatoshiTradeServiceRaw(Exchange exchange) {
        super(exchange);
    }

    public List<TradesatoshiUserTrade> getOrders(Integer limit) throws IOException {
        BaseResponse<List<TradesatoshiUserTrade>> orders = tradesatoshi.getOrders(signatureCreator, limit);
        handleException(orders);
        return orders.getResult();
    }

    public List<TradesatoshiUserTrade> getUserTradeHistory(Integer limit) throws IOException {
        // The third argument is left null, and only the limit is supplied.
        BaseResponse<List<TradesatoshiUserTrade>> orders = tradesatoshi.getTradeHistory(signatureCreator, limit, null);
        handleException(orders);
        return orders.getResult();
    }

    public String placeOrder(LimitOrder limitOrder) throws IOException {
        String market = TradesatoshiAdapters.currencyPairToString(limitOrder.getCurrencyPair());
        BigDecimal rate = limitOrder.getLimitPrice();
        // BID maps to "buy"; every other order type, ASK included, is sent as "sell".
        String type = limitOrder.getType()==OrderType.BID ? "buy" : "sell";
        BigDecimal amount = limitOrder.getTradableAmount();
        // Amount is the order's tradable amount and rate is its limit price. For example, a BID
        // for 2 at 0.01 sends amount 2, rate 0.01 and type "buy".
        BaseResponse<TradesatoshiOrder> order = tradesatoshi.submitOrder(signatureCreator, market, amount, rate, type);
        handleException(order);
        // This stays null when the response carries no result object.
        String result = null;
        TradesatoshiOrder orderResult =  order.getResult();
        if(orderResult!=null){
            // an order filled at once has no id; the first filled id is returned instead
            result = order.getResult().getOrderId()!=null?order.getResult().getOrderId().toString() : order.getResult().getFilled().get(0).toString();
        }
        return result;
    }

    public boolean cancelOrder(String orderId) throws IOException{
        BaseResponse<?> order = tradesatoshi.cancelOrder(signatureCreator, orderId,"Single");
        handleException(order);
        // True comes back whenever handleException does not throw; a failure the exchange reports
        // surfaces as TradesatoshiException, never as false.
        return true;
    }


}
