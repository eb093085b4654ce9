/*
 * Describes a trading position whose direction is carried by the sign of size: a negative size
 * means side '2', and anything else means '1'. Identity, hashing and both orderings rest on
 * positionId, which must be non-null. Sizes default to zero so the sign checks work before any
 * setter runs.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PositionModel implements Comparable<PositionModel> {
	public String positionId;
	public String exchange;
	public Date   openTime;
	public Date   closeTime;
	public Boolean last;
	/**
	 * Holds no state and never looks at openTime, unlike compareTo.
	 */
	public static final InverseDateComparator INVERSE_DATE_COMPARATOR = new InverseDateComparator();
	private BigDecimal availableSize = BigDecimal.ZERO;
	private BigDecimal ordersSize    = BigDecimal.ZERO;
	public  boolean isSummary = false;

	private BigDecimal size = BigDecimal.ZERO;
	private String     baseCurName;
	private BigDecimal baseCurValue;
	private BigDecimal initMargin;	
	private BigDecimal varMargin;
	private BigDecimal lastUpdatePrice;

	public PositionModel() {
	}

	public PositionModel(String positionId, String exchange) {
		this.positionId = positionId;
		this.exchange = exchange;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	/**
	 * Works one way only: '2' negates a positive size, and any other value leaves the size
	 * unchanged, so a short position is never turned long. Call it after setSize; setSize(5)
	 * followed by setSide('2') gives -5, while setSide('2') on a zero size does nothing.
	 */
	public void setSide(char side) {
		if (side == '2'  && size.signum() > 0) {
			size = size.negate();
		}
	}

	public char getSide() {
		// A zero size reports '1'.
		return (size.signum() < 0) ? '2' : '1';
	}

	public void setBaseCurValue(BigDecimal baseCurValue) {
		this.baseCurValue = baseCurValue;
	}

	public BigDecimal getBaseCurValue() {
		return baseCurValue;
	}

	public void setBaseCurName(String baseCurName) {
		this.baseCurName = baseCurName;
	}

	public String getBaseCurName() {
		return baseCurName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PositionModel that = (PositionModel) o;

		return positionId.equals(that.positionId);
	}

	@Override
	public int hashCode() {
		return positionId.hashCode();
	}

	@Override
	public int compareTo(PositionModel o) {
		// When ids tie, openTime decides only if both openTimes are set; otherwise the result is
		// 0.
		int openOrderIdDiff = positionId.compareTo(o.positionId);
		if (openOrderIdDiff != 0) {
			return openOrderIdDiff;
		}
		if (openTime != null && o.openTime != null) return openTime.compareTo(o.openTime);
		return 0;
	}

	public BigDecimal getVarMargin() {
		return varMargin;
	}

	public BigDecimal getSize() {
		return size;
	}

	public BigDecimal getInitMargin() {
		return initMargin;
	}


	/**
	 * A null size makes getSide and setSide throw NullPointerException.
	 */
	public void setSize(BigDecimal size) {
		this.size = size;
	}

	public BigDecimal getAvailableSize() {
		return availableSize;
	}

	public void setAvailableSize(BigDecimal availableSize) {
		this.availableSize = availableSize;
	}

	public BigDecimal getOrdersSize() {
		return ordersSize;
	}

	public void setOrdersSize(BigDecimal ordersSize) {
		this.ordersSize = ordersSize;
	}

	@JsonIgnore
	public boolean isClosed() {
		// A position counts as closed once closeTime is set; openTime plays no part.
		return closeTime != null;
	}

	public static class InverseDateComparator implements Comparator<PositionModel> {

		// Orders by position id only.
		@Override
		public int compare(PositionModel o1, PositionModel o2) {
			return o1.positionId.compareTo(o2.positionId);
		}

	}

}
