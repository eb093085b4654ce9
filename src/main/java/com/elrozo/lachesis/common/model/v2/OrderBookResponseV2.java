/*
 * Answer to an order book request, holding exchange, symbol, book, time and a responseId under
 * JSON keys. The copy constructor converts an OrderBookResponse and rebuilds its book as an
 * OrderBookModelV2, so the nested book is written with V2 keys.
 */
package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.OrderBookModel;
import com.elrozo.lachesis.common.model.protocol.OrderBookResponse;

public class OrderBookResponseV2 extends OrderBookResponse {

    /**
     * The responseId key is spelled out in full, unlike the shortened keys of the other values,
     * and it must stay equal to the getter's key.
     */
    @JsonCreator
    public OrderBookResponseV2(@JsonProperty("ex") String exchange,
                               @JsonProperty("sym") String symbol,
                               @JsonProperty("ob") OrderBookModelV2 orderBook,
                               @JsonProperty("t") Long time,
                               @JsonProperty("responseId") String responseId) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.orderBook = orderBook;
        this.time = time;
        this.responseId = responseId;
    }

    public OrderBookResponseV2(OrderBookResponse response) {

        this.exchange = response.getExchange();
        this.symbol = response.getSymbol();
        // A null book stays null rather than reaching OrderBookModelV2, whose copy constructor
        // reads the book's ask and bid lists.
        this.orderBook = response.getOrderBook() == null ? null : new OrderBookModelV2(response.getOrderBook());
        this.time = response.getTime();
        this.responseId = response.getResponseId();
    }

    @JsonProperty("ob")
    @Override
    public OrderBookModel getOrderBook() {
        return orderBook;
    }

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

    @JsonProperty("t")
    @Override
    public Long getTime() {
        return time;
    }

    @JsonProperty("responseId")
    @Override
    public String getResponseId() {
        return responseId;
    }
}
