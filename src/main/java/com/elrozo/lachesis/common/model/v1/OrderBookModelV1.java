/*
 * Represents an order book with asks and bids that Jackson can build from JSON and that can be
 * copied from any OrderBookModel. The copy constructor re-sorts the rows into two TreeMaps keyed
 * by price, one per side. The getters hand out those rows as fresh lists in map order. The nested
 * OrderBookRowV1 converts single rows, the static getOrderBookRowV1 helper converts row lists, and
 * OrderBookEventV1 uses that helper for its delete, add and update rows.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.OrderBookModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import com.zalveria.android.model.enums.OrderSide;

public final class OrderBookModelV1 extends OrderBookModel {

    @JsonCreator
    public OrderBookModelV1(
            @JsonProperty("time") Long time,
            @JsonProperty("asks") List<OrderBookModelV1.OrderBookRowV1> asks,
            @JsonProperty("bids") List<OrderBookModelV1.OrderBookRowV1> bids) {

        super(time, (List) asks, (List) bids);
    }

    /**
     * Builds new maps instead of reusing the source's, ordered by the ask and bid comparators.
     * Rows whose prices compare equal collapse into one entry, with the later row replacing the
     * earlier one, so two ask rows at price 10 leave only the second.
     */
    public OrderBookModelV1(OrderBookModel orderBook) {
        this.time = orderBook.getTime();
        this.asks = new TreeMap<>(OrderBookRow.ASK_COMPARATOR);
        for (OrderBookModel.OrderBookRow asks : orderBook.getAsks()) {
            OrderBookRowV1 value = new OrderBookRowV1(asks);
            this.asks.put(value.getPrice(), value);
        }
        this.bids = new TreeMap<>(OrderBookRow.BIDS_COMPARATOR);
        for (OrderBookModel.OrderBookRow bids : orderBook.getBids()) {
            OrderBookRowV1 value = new OrderBookRowV1(bids);
            this.bids.put(value.getPrice(), value);
        }
    }

    @Override
    public final Long getTime() {
        return this.time;
    }

    @Override
    public final List<OrderBookModel.OrderBookRow> getAsks() {
        // Returns a new ArrayList on each call, in the map's sorted order, so a caller that adds
        // or removes entries cannot change this book's maps. The row objects in the list are the
        // stored ones.
        return new ArrayList<>(this.asks.values());
    }

    @Override
    public final List<OrderBookModel.OrderBookRow> getBids() {
        return new ArrayList<>(this.bids.values());
    }

    static List<OrderBookModel.OrderBookRow> getOrderBookRowV1(List<OrderBookModel.OrderBookRow> rows) {
        if (rows == null) {
            return Collections.emptyList();
        }
        List<OrderBookModel.OrderBookRow> rowsV1 = new ArrayList<>();
        for (OrderBookModel.OrderBookRow o : rows) {
            rowsV1.add(new OrderBookRowV1(o));
        }
        return rowsV1;
    }

    public static class OrderBookRowV1 extends OrderBookModel.OrderBookRow {

        @JsonCreator
        public OrderBookRowV1(@JsonProperty("price") BigDecimal price,
                              @JsonProperty("size") BigDecimal size,
                              @JsonProperty("side") OrderSide side) {
            this.price = price;
            this.size = size;
            this.side = side;
        }

        OrderBookRowV1(OrderBookModel.OrderBookRow row) {
            this.price = row.getPrice();
            this.size = row.getSize();
            this.side = row.getSide();
        }

        @Override
        public BigDecimal getPrice() {
            return this.price;
        }

        @Override
        public BigDecimal getSize() {
            return this.size;
        }

        @Override
        public OrderSide getSide() {
            return this.side;
        }
    }

}
