/*
 * Carries an order book change for one exchange and symbol: an optional full book, lists of rows
 * to delete, add and update, and a time, all under short JSON keys. The copy constructor converts
 * an OrderBookEvent. It passes the book through OrderBookModelV2 and each row list through
 * OrderBookModelV2.getOrderBookRowV2, so nested values are written with V2 keys as well.
 */
package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.OrderBookModel;
import com.elrozo.lachesis.common.model.protocol.OrderBookEvent;

import java.util.List;

public class OrderBookEventV2 extends OrderBookEvent {


    /**
     * Jackson binds the row lists as OrderBookRowV2 lists. An omitted list stays null here,
     * whereas the copy constructor never leaves one null.
     */
    @JsonCreator
    public OrderBookEventV2(@JsonProperty("ex") String exchange,
                            @JsonProperty("sym") String symbol,
                            @JsonProperty("ob") OrderBookModelV2 orderBook,
                            @JsonProperty("dr") List<OrderBookModelV2.OrderBookRowV2> deleteRows,
                            @JsonProperty("ar") List<OrderBookModelV2.OrderBookRowV2> addRows,
                            @JsonProperty("ur") List<OrderBookModelV2.OrderBookRowV2> updateRows,
                            @JsonProperty("t") Long time) {
        this.exchange = exchange;
        this.symbol = symbol;
        this.orderBook = orderBook;
        // The raw cast is needed because, under Java's invariant generics, a List of
        // OrderBookRowV2 is not assignable to the superclass List of OrderBookRow. The list object
        // itself is stored unchanged.
        this.deleteRows = (List) deleteRows;
        this.addRows = (List) addRows;
        this.updateRows = (List) updateRows;
        this.time = time;
    }

    public OrderBookEventV2(OrderBookEvent response) {

        this.exchange = response.getExchange();
        this.symbol = response.getSymbol();
        // A null book stays null. Otherwise it is copied into a new OrderBookModelV2, whose
        // constructor reads the source's ask and bid lists.
        this.orderBook = response.getOrderBook() == null ? null : new OrderBookModelV2(response.getOrderBook());
        // Each row list is converted separately, and a null source list becomes an immutable empty
        // list; for example, a null deleteRows gives an empty "dr" list.
        this.deleteRows = OrderBookModelV2.getOrderBookRowV2(response.getDeleteRows());
        this.addRows = OrderBookModelV2.getOrderBookRowV2(response.getAddRows());
        this.updateRows = OrderBookModelV2.getOrderBookRowV2(response.getUpdateRows());
        this.time = response.getTime();
    }

    @JsonProperty("ex")
    @Override
    public String getExchange() {
        return exchange;
    }

    @JsonProperty("sym")
    @Override
    public String getSymbol() {
        return symbol;
    }

    @JsonProperty("ob")
    @Override
    public OrderBookModel getOrderBook() {
        return orderBook;
    }

    @JsonProperty("dr")
    @Override
    public List<OrderBookModel.OrderBookRow> getDeleteRows() {
        return deleteRows;
    }

    @JsonProperty("ar")
    @Override
    public List<OrderBookModel.OrderBookRow> getAddRows() {
        return addRows;
    }

    @JsonProperty("ur")
    @Override
    public List<OrderBookModel.OrderBookRow> getUpdateRows() {
        return updateRows;
    }

    @JsonProperty("t")
    @Override
    public Long getTime() {
        return time;
    }
}
