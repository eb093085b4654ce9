/*
 * Holds one trade execution as public mutable fields and orders executions newest first. Equality
 * and hashing use the same five fields (execution id, client order id, exchange, date and ticker),
 * leaving size, price, side and fee out, so two records that differ only in those are equal.
 * compareTo delegates to the shared comparator, which sorts by date descending and breaks ties by
 * execution id descending.
 */
package com.elrozo.lachesis.common.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;

public class ExecutionModel implements Serializable, Comparable {
	public String executionId;
	public Date executionDate;
	public double size;
	public String clientOrderId;
	public String ticker;
	public BigDecimal feeAmount;
	public String feeCurrency;
	public String exchange;
	public double price;
	public char side;
	
	/**
	 * Holds no state, so one shared instance serves every compareTo call.
	 */
	private static ReverseExecDateComparator comparator = new ReverseExecDateComparator();
	
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final ExecutionModel that = (ExecutionModel) o;

		if (executionId != null ? !executionId.equals(that.executionId) : that.executionId != null) return false;
		if (clientOrderId != null ? !clientOrderId.equals(that.clientOrderId) : that.clientOrderId != null) return false;
		if (exchange != null ? !exchange.equals(that.exchange) : that.exchange != null) return false;
		if (executionDate != null ? !executionDate.equals(that.executionDate) : that.executionDate != null) return false;
		if (ticker != null ? !ticker.equals(that.ticker) : that.ticker != null) return false;
		
		return true;
	}

	public int hashCode() {
		int result;
		result = (ticker != null ? ticker.hashCode() : 0);
		result = 31 * result + (executionId != null ? executionId.hashCode() : 0);
		result = 31 * result + (exchange != null ? exchange.hashCode() : 0);
		result = 31 * result + (clientOrderId != null ? clientOrderId.hashCode() : 0);
		result = 31 * result + (executionDate != null ? executionDate.hashCode() : 0);
		return result;
	}

	@Override
	public int compareTo(Object obj) {
		// Raw Comparable: an argument that is not an ExecutionModel fails here with
		// ClassCastException.
		return comparator.compare(this, (ExecutionModel) obj);
	}

	public static class ReverseExecDateComparator implements Comparator<ExecutionModel> {

		public int compare(ExecutionModel e1, ExecutionModel e2) {
			// The arguments are swapped so that later dates sort first; a null executionDate on
			// either side throws NullPointerException.
			int dateDiff = e2.executionDate.compareTo(e1.executionDate);
			// The id tie-break runs only when both ids are present; with equal dates and one null
			// id the result is 0, even for distinct executions.
			if (dateDiff == 0 && e2.executionId != null && e1.executionId != null) {
				return (e2.executionId.compareTo(e1.executionId));
			}
			return dateDiff;
		}
	}
}
