/*
 * Order book whose asks and bids are held in price-keyed sorted maps and exposed as lists under
 * the keys "t", "a" and "b". Jackson builds it through the annotated constructor, which passes the
 * lists to the superclass. The copy constructor rebuilds both maps from another OrderBookModel.
 * The nested OrderBookRowV2 writes each row as "pr", "sz" and "side".
 */
package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.elrozo.lachesis.common.model.OrderBookModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import com.zalveria.android.model.enums.OrderSide;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public final class OrderBookModelV2 extends OrderBookModel {

    @JsonCreator
    public OrderBookModelV2(@JsonProperty("t") Long time,
                            @JsonProperty("a") List<OrderBookModelV2.OrderBookRowV2> asks,
                            @JsonProperty("b") List<OrderBookModelV2.OrderBookRowV2> bids) {
        super(time, (List) asks, (List) bids);
    }

    /**
     * Needs non-null ask and bid lists from model. The callers in this package pass a book only
     * after a null check.
     */
    public OrderBookModelV2(OrderBookModel model) {
        super();
        this.time = model.getTime();
        // Asks and bids use separate comparators from OrderBookRow, so each map iterates in its
        // own side's order.
        this.asks = new TreeMap<>(OrderBookRow.ASK_COMPARATOR);
        for (OrderBookRow row : model.getAsks()) {
            OrderBookRowV2 rowV2 = new OrderBookRowV2(row);
            // Rows are keyed by price, so two source rows at the same price collapse into one,
            // with the later row replacing the earlier.
            this.asks.put(rowV2.getPrice(), rowV2);
        }
        this.bids = new TreeMap<>(OrderBookRow.BIDS_COMPARATOR);
        for (OrderBookRow row : model.getBids()) {
            OrderBookRowV2 rowV2 = new OrderBookRowV2(row);
            this.bids.put(rowV2.getPrice(), rowV2);
        }
    }

    @JsonProperty("t")
    @Override
    public final Long getTime() {
        return time;
    }

    @JsonProperty("a")
    @Override
    public final List<OrderBookRow> getAsks() {
        // Returns a fresh list of the map values in comparator order on each call, so changes to
        // the returned list do not reach the map; the row objects themselves are shared.
        return new ArrayList<>(this.asks.values());
    }

    @JsonProperty("b")
    @Override
    public final List<OrderBookRow> getBids() {
        return new ArrayList<>(this.bids.values());
    }

    /**
     * Wraps each row in order, and null input gives an immutable empty list. No price keying
     * happens here, so rows with equal prices are all kept.
     */
    static List<OrderBookModel.OrderBookRow> getOrderBookRowV2(List<OrderBookModel.OrderBookRow> orderBookRows) {
        if (orderBookRows == null) {
            return Collections.emptyList();
        }
        List<OrderBookModel.OrderBookRow> result = new ArrayList<>();
        for (OrderBookModel.OrderBookRow row : orderBookRows) {
            result.add(new OrderBookModelV2.OrderBookRowV2(row));
        }
        return result;
    }


    public static class OrderBookRowV2 extends OrderBookModel.OrderBookRow {

        @JsonCreator
        public OrderBookRowV2(@JsonProperty("pr") BigDecimal price,
                              @JsonProperty("sz") BigDecimal size,
                              @JsonProperty("side") OrderSide side) {
            this.price = price;
            this.size = size;
            this.side = side;
        }

        OrderBookRowV2(OrderBookModel.OrderBookRow row) {
            this.price = row.getPrice();
            this.size = row.getSize();
            this.side = row.getSide();
        }

        @JsonProperty("pr")
        @Override
        public BigDecimal getPrice() {
            return price;
        }

        @JsonProperty("sz")
        @Override
        public BigDecimal getSize() {
            return size;
        }

        @JsonProperty("side")
        @Override
        public OrderSide getSide() {
            return side;
        }
    }
}
