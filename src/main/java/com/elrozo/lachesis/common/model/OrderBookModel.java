/*
 * Holds an order book at one point in time as two price-keyed sorted maps: asks ascending and bids
 * descending, so the first entry of each map is the best price. Incremental changes arrive as
 * lists of rows whose side selects the map; a row replaces any row at the same price, and deletion
 * goes by price alone. getAsks and getBids return fresh lists in book order, and copy rebuilds
 * from those lists, so a copy shares row objects but not maps.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.zalveria.android.model.enums.OrderSide;

public class OrderBookModel {

	protected Long time;
	protected Map<BigDecimal, OrderBookRow> asks;
	protected Map<BigDecimal, OrderBookRow> bids;
	
	/**
	 * Leaves time and both maps null, so most methods throw NullPointerException until they are
	 * set.
	 */
	protected OrderBookModel() {
	}
	
	public OrderBookModel(Long time, List<OrderBookRow> asks, List<OrderBookRow> bids) {
		this.time = time;
		// Prices are keyed by compareTo, so 100 and 100.0 are one key; a later row at a duplicate
		// price overwrites the earlier one, and the map can hold fewer entries than the list.
		this.asks = new TreeMap<>(OrderBookRow.ASK_COMPARATOR);
		for (OrderBookRow o : asks) {
			this.asks.put(o.getPrice(), o);
		}
		// The reversed comparator puts the highest bid first; bids at 99, 101 and 100 iterate as
		// 101, 100, 99.
		this.bids = new TreeMap<>(OrderBookRow.BIDS_COMPARATOR);
		for (OrderBookRow o : bids) {
			this.bids.put(o.getPrice(), o);
		}
	}

	public OrderBookModel copy() {
		return new OrderBookModel(getTime(), new ArrayList<>(getAsks()), new ArrayList<>(getBids()));
	}

	public OrderBookModel copy(Long time) {
		return new OrderBookModel(time, new ArrayList<>(getAsks()), new ArrayList<>(getBids()));
	}
	
	public Long getTime() {
		return time;
	}
	
	public List<OrderBookRow> getAsks() {
		// Returns a new list on each call; changing it does not change the book.
		return new ArrayList<>(asks.values());
	}
	
	public List<OrderBookRow> getBids() {
		return new ArrayList<>(bids.values());
	}

	@JsonIgnore
	public Map<BigDecimal, OrderBookRow> getAsksMap() {
		return asks;
	}

	@JsonIgnore
	public Map<BigDecimal, OrderBookRow> getBidsMap() {
		return bids;
	}

	@JsonIgnore
	public int getTotalSize(){
		return asks.size() + bids.size();
	}

	public void deleteRows(final List<OrderBookRow> rowsToDelete) {
		for (final OrderBookRow row : rowsToDelete) {
			// Sides other than Sell and Buy match no case and are ignored; a null side throws
			// NullPointerException.
			switch (row.getSide()) {
				case Sell:
					// Only the price is used; the row's size is not checked against the stored
					// row.
					asks.remove(row.getPrice());
					break;
				case Buy:
					bids.remove(row.getPrice());
					break;
			}
		}
	}

	public void updateRows(final List<OrderBookRow> rowsToUpdate) {
		for (final OrderBookRow row : rowsToUpdate) {
			switch (row.getSide()) {
				case Sell:
					// put replaces an existing level, so a size change is sent as a full row at
					// the same price.
					asks.put(row.getPrice(), row);
					break;
				case Buy:
					bids.put(row.getPrice(), row);
					break;
			}
		}
	}

	public void addRows(final List<OrderBookRow> rowsToAdd) {
		// Adding and updating are the same operation because a price level is keyed only by its
		// price.
		updateRows(rowsToAdd);
	}

	@Override
	public String toString() {
		return "OrderBook [time: " + time + ", asks=" + asks.toString() + ", bids=" + bids.toString() + "]";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		OrderBookModel that = (OrderBookModel) o;

		// time must be non-null here and in hashCode; map equality compares the key and row pairs,
		// whatever comparator each map uses.
		if (!time.equals(that.time)) {
			return false;
		}
		if (!asks.equals(that.asks)) {
			return false;
		}
		return bids.equals(that.bids);

	}

	@Override
	public int hashCode() {
		int result = time.hashCode();
		result = 31 * result + asks.hashCode();
		result = 31 * result + bids.hashCode();
		return result;
	}

	public static class OrderBookRow {

	    public static final Comparator<BigDecimal> ASK_COMPARATOR = new PriceComparator();
	    public static final Comparator<BigDecimal> BIDS_COMPARATOR= new ReversedPriceComparator();

	    protected BigDecimal price;
	    protected BigDecimal size;
	    protected OrderSide side;

	    protected OrderBookRow() {
	    }
	    
	    public OrderBookRow(BigDecimal price, BigDecimal size, OrderSide side) {
	        this.price = price;
	        this.size = size;
	        this.side = side;
	    }
	    
	    public BigDecimal getPrice() {
	        return price;
	    }
	    
	    public BigDecimal getSize() {
	        return size;
	    }
	    
	    public OrderSide getSide() {
	        return side;
	    }

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			OrderBookRow that = (OrderBookRow) o;

			// BigDecimal.equals is scale-sensitive, so prices of 1.0 and 1.00 make rows unequal,
			// even though the TreeMap treats them as one key.
			if (!price.equals(that.price)) return false;
			if (!side.equals(that.side)) return false;
			if (!size.equals(that.size)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = price.hashCode();
			result = 31 * result + size.hashCode();
			result = 31 * result + side.hashCode();
			return result;
		}

		static class PriceComparator implements Comparator<BigDecimal> {
		    @Override
		    public int compare(BigDecimal o1, BigDecimal o2) {
		        return o1.compareTo(o2);
		    }
		}

		static class ReversedPriceComparator implements Comparator<BigDecimal> {
		    @Override
		    public int compare(BigDecimal o1, BigDecimal o2) {
		        return o2.compareTo(o1);
		    }
		}
	}
}
