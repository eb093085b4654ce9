/*
 * Describes an instrument search: the exchange, the text pattern, a window given by first and
 * amount, whether currencies are shown, and the sort order. It is sent under the event name
 * "search_inst_req". Every field may be null, and equals and hashCode treat null as an ordinary
 * value, so two requests built the same way can serve as map keys or be deduplicated.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import com.zalveria.android.model.enums.InstrumentSearchSort;

/**
 * Null criteria are dropped from the JSON, so an unset criterion does not appear at all rather
 * than being sent as null.
 */
@JsonInclude( JsonInclude.Include.NON_NULL )
public class InstrumentSearchRequest extends RequestResponseMessage {
	private String exchange;
	private String pattern;
	/**
	 * Start of the requested window and its size, paired with the first and amount values that
	 * InstrumentSearchResponse sends back.
	 */
	private Integer first;
	private Integer amount;
	private Boolean showCurrencies;
	private InstrumentSearchSort sortOrder;

	public InstrumentSearchRequest( String exchange, String pattern, Integer first, Integer amount,
			Boolean showCurrencies, InstrumentSearchSort sortOrder ) {
		this.exchange = exchange;
		this.pattern = pattern;
		this.first = first;
		this.amount = amount;
		this.showCurrencies = showCurrencies;
		this.sortOrder = sortOrder;
	}

	public InstrumentSearchRequest() {
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange( String exchange ) {
		this.exchange = exchange;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern( String pattern ) {
		this.pattern = pattern;
	}

	public Integer getFirst() {
		return first;
	}

	public void setFirst( Integer first ) {
		this.first = first;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount( Integer amount ) {
		this.amount = amount;
	}

	public Boolean getShowCurrencies() {
		return showCurrencies;
	}

	public void setShowCurrencies( Boolean showCurrencies ) {
		this.showCurrencies = showCurrencies;
	}

	public InstrumentSearchSort getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder( InstrumentSearchSort sortOrder ) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Two requests are equal only when they are of exactly the same class and all six fields
	 * match, with null equal only to null. For example, two requests whose fields are all null are
	 * equal.
	 */
	@Override
	public boolean equals( Object o ) {
		if ( this == o )
			return true;
		if ( o == null || getClass() != o.getClass() )
			return false;

		InstrumentSearchRequest request = (InstrumentSearchRequest) o;

		if ( exchange != null ? !exchange.equals( request.exchange ) : request.exchange != null )
			return false;
		if ( pattern != null ? !pattern.equals( request.pattern ) : request.pattern != null )
			return false;
		if ( first != null ? !first.equals( request.first ) : request.first != null )
			return false;
		if ( amount != null ? !amount.equals( request.amount ) : request.amount != null )
			return false;
		if ( showCurrencies != null ? !showCurrencies.equals( request.showCurrencies ) : request.showCurrencies != null )
			return false;
		// sortOrder is compared by reference with ==, which also makes two null orders equal.
		return sortOrder == request.sortOrder;
    }

    /**
     * Built field by field in the same order as equals, with null counted as 0, so equal requests
     * always produce equal hashes. For example, a request with only exchange "a" set gives 97,
     * which is multiplied by 31 five times to 2777027647 and wraps in int arithmetic to
     * -1517939649. A request with every field null hashes to 0.
     */
    @Override
    public int hashCode( )
    {
        int result = exchange != null ? exchange.hashCode( ) : 0;
        result = 31 * result + ( pattern != null ? pattern.hashCode( ) : 0 );
        result = 31 * result + ( first != null ? first.hashCode( ) : 0 );
        result = 31 * result + ( amount != null ? amount.hashCode( ) : 0 );
        result = 31 * result + ( showCurrencies != null ? showCurrencies.hashCode( ) : 0 );
        result = 31 * result + ( sortOrder != null ? sortOrder.hashCode( ) : 0 );
        return result;
    }

    @Override
    public String getEventName( )
    {
        return "search_inst_req";
    }
}
