/*
 * Carries the reply to an order-book request, tagged with exchange, symbol, time and a response
 * id. Jackson builds it through the annotated constructor. The copy constructor turns any
 * OrderBookResponse into this type and converts its book to OrderBookModelV1.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.OrderBookModel;
import com.elrozo.lachesis.common.model.protocol.OrderBookResponse;

public class OrderBookResponseV1 extends OrderBookResponse {

    @JsonCreator
    public OrderBookResponseV1(@JsonProperty("exchange") String exchange,
                               @JsonProperty("symbol") String symbol,
                               @JsonProperty("orderBook") OrderBookModelV1 orderBook,
                               @JsonProperty("time") Long time,
                               @JsonProperty("responseId") String responseId) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.orderBook = orderBook;
        this.time = time;
        this.responseId = responseId;
    }

    public OrderBookResponseV1(OrderBookResponse response) {
        this.exchange = response.getExchange();
        this.symbol = response.getSymbol();
        // A null order book is kept as null instead of being passed to OrderBookModelV1, whose
        // copy constructor would throw NullPointerException on its first call to getTime.
        this.orderBook = response.getOrderBook() == null ? null : new OrderBookModelV1(response.getOrderBook());
        this.time = response.getTime();
        this.responseId = response.getResponseId();
    }

    @Override
    public OrderBookModel getOrderBook() {
        return this.orderBook;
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
    public Long getTime() {
        return time;
    }

    @Override
    public String getResponseId() {
        return responseId;
    }
}
