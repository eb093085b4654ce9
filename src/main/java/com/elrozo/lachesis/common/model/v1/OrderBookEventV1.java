/*
 * Carries an order-book update for one exchange and symbol: an optional full order book, lists of
 * rows to delete, add and update, and a time value. Jackson fills it through the annotated
 * constructor. The copy constructor converts any OrderBookEvent, turning its book and rows into
 * OrderBookModelV1 and OrderBookRowV1 objects.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.OrderBookModel;
import com.elrozo.lachesis.common.model.protocol.OrderBookEvent;

import java.util.List;

public class OrderBookEventV1 extends OrderBookEvent {

    @JsonCreator
    public OrderBookEventV1(
            @JsonProperty("exchange") String exchange,
            @JsonProperty("symbol") String symbol,
            @JsonProperty("orderBook") OrderBookModelV1 orderBook,
            @JsonProperty("deleteRows") List<OrderBookModelV1.OrderBookRowV1> deleteRows,
            @JsonProperty("addRows") List<OrderBookModelV1.OrderBookRowV1> addRows,
            @JsonProperty("updateRows") List<OrderBookModelV1.OrderBookRowV1> updateRows,
            @JsonProperty("time") Long time) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.orderBook = orderBook;
        // The raw List cast is needed because Java generics are invariant, so List<OrderBookRowV1>
        // is not assignable to List<OrderBookRow>. The list is stored as given, so a row list read
        // from JSON may be null.
        this.deleteRows = (List) deleteRows;
        this.addRows = (List) addRows;
        this.updateRows = (List) updateRows;
        this.time = time;
    }

    public OrderBookEventV1(OrderBookEvent event) {
        exchange = event.getExchange();
        symbol = event.getSymbol();
        // A null order book stays null. Null row lists are replaced by empty lists through
        // getOrderBookRowV1, so an event built this way never exposes a null row list.
        orderBook = event.getOrderBook() == null ? null : new OrderBookModelV1(event.getOrderBook());
        deleteRows = OrderBookModelV1.getOrderBookRowV1(event.getDeleteRows());
        addRows = OrderBookModelV1.getOrderBookRowV1(event.getAddRows());
        updateRows = OrderBookModelV1.getOrderBookRowV1(event.getUpdateRows());
        time = event.getTime();
    }

    @Override
    public String getExchange() {
        return exchange;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public OrderBookModel getOrderBook() {
        return orderBook;
    }

    @Override
    public List<OrderBookModel.OrderBookRow> getDeleteRows() {
        return deleteRows;
    }

    @Override
    public List<OrderBookModel.OrderBookRow> getAddRows() {
        return addRows;
    }

    @Override
    public List<OrderBookModel.OrderBookRow> getUpdateRows() {
        return updateRows;
    }

    @Override
    public Long getTime() {
        return time;
    }

}
