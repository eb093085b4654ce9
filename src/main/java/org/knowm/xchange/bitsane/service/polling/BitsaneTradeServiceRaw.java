/*
 * Performs the signed Bitsane trading calls. Each call passes the API key, the digest and the
 * nonce factory to the proxy, checks the wrapped status with handleException, and unwraps the
 * result. Pair names use the underscore form, so BTC/EUR becomes BTC_EUR.
 */
package org.knowm.xchange.bitsane.service.polling;

import java.io.IOException;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneBaseResponse;
import org.knowm.xchange.bitsane.dto.trade.BitsaneOrder;
import org.knowm.xchange.bitsane.dto.trade.BitsaneOrderResponse;
import org.knowm.xchange.bitsane.dto.trade.BitsaneOrderType;
import org.knowm.xchange.bitsane.dto.trade.BitsaneTransaction;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.Order;
import org.knowm.xchange.dto.trade.LimitOrder;

public class BitsaneTradeServiceRaw extends BitsaneBasePollingService {

    public BitsaneTradeServiceRaw(Exchange exchange) {
        super(exchange);
    }

    public List<BitsaneTransaction> getTradeHistory(CurrencyPair currencyPair, Long since) throws IOException {

        // A null pair is sent as a null pair name rather than rejected.
        String pairName = currencyPair == null ? null : currencyPair.toString().replace("/", "_");
        BitsaneBaseResponse<List<BitsaneTransaction>> response = bitsane.getHistory(apiKey, signature, exchange.getNonceFactory(), pairName, since);
        this.handleException(response);
        return response.getResult();
    }

    public List<BitsaneTransaction> getBitsaneOpenOrders() throws IOException {

        BitsaneBaseResponse<List<BitsaneTransaction>> response = bitsane.getOpenOrders(apiKey, signature, exchange.getNonceFactory());
        this.handleException(response);
        return response.getResult();
    }

    public boolean cancelBitsaneOrder(String orderId) throws IOException {

        BitsaneBaseResponse<?> response = bitsane.cancelOrder(apiKey, signature, exchange.getNonceFactory(), orderId);
        this.handleException(response);
        // Reaching this line means the status was 0, because any failure has already thrown.
        return true;
    }

    public String placeNewOrder(LimitOrder order, BitsaneOrderType type, Boolean incognito) throws IOException {

        String pairName = order.getCurrencyPair().toString().replace("/", "_");
        // BID maps to "buy". Every other order type, ASK included, maps to "sell".
        String direction = order.getType() == Order.OrderType.BID ? "buy" : "sell";

        // type.name() sends the constant name ("limit"), not the "Limit" display value from
        // toString().
        BitsaneBaseResponse<BitsaneOrderResponse> response = bitsane.newOrder(apiKey, signature, exchange.getNonceFactory(), pairName, order.getTradableAmount(), order.getLimitPrice(), direction, type.name(), incognito);

        // The result is null when the order reply was a JSON array.
        BitsaneOrderResponse orderResponse = response.getResult();
        BitsaneOrder xchOrder = orderResponse == null ? null : orderResponse.getOrder();
        if (xchOrder != null ) {
            // When the reply parsed into an order, its message is appended to any error text,
            // giving the status text, then ": ", then the message.
            this.handleException(response, xchOrder.getMessage());
        } else
            this.handleException(response);

        // Returns null when no order object came back, even if the status was 0.
        return xchOrder == null ? null : xchOrder.getOrderId();
    }
}
