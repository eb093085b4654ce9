/*
 * Asks for the snapshot of a single instrument, identified by exchange and symbol, under the event
 * name "inst_snap_req". Three convenience constructors all lead to the two-string one. In equals,
 * a pair is matched only when both values are present on both sides, while hashCode accepts nulls.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

public class InstrumentSnapshotRequest extends RequestResponseMessage {
	private String exchange;
	private String symbol;

	public InstrumentSnapshotRequest() {
	}

	public InstrumentSnapshotRequest( String exchange, String symbol ) {
		this.exchange = exchange;
        this.symbol = symbol;
    }

    /**
     * Copies the two parts of the id. A null id throws a NullPointerException before any field is
     * set.
     */
    public InstrumentSnapshotRequest( ExchangeInstrumentId id )
    {
        this( id.getExchange( ), id.getSymbol( ) );
    }

    /**
     * Takes the identity from model.getId(), which is called twice, so both the model and its id
     * must be non-null.
     */
    public InstrumentSnapshotRequest( InstrumentModel model )
    {
        this( model.getId( ).getExchange( ), model.getId( ).getSymbol( ) );
    }

    public String getExchange( )
    {
        return this.exchange;
    }

    public void setExchange( String exchange )
    {
        this.exchange = exchange;
    }

    public String getSymbol( )
    {
        return this.symbol;
    }

    public void setSymbol( String symbol )
    {
        this.symbol = symbol;
    }

    /**
     * The label printed here is InstrumentRequest, not the class name.
     */
    public String toString( )
    {
        return "InstrumentRequest{ exchange='" + this.exchange + "', symbol='" + this.symbol + "'}";
    }

    /**
     * Two distinct objects must be of exactly the same class and then pass exchangeSymbolEquals.
     * An object is always equal to itself, even when its fields are null.
     */
    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) {
            return true;
        }
        if ( o == null || this.getClass( ) != o.getClass( ) ) {
            return false;
        }
        return exchangeSymbolEquals( ( InstrumentSnapshotRequest ) o );
    }

    /**
     * Returns false when any of the four values is null. As a result, two separate requests with a
     * null symbol are never equal, even though their hashes match.
     */
    private boolean exchangeSymbolEquals( InstrumentSnapshotRequest that )
    {
        if ( this.exchange == null || this.symbol == null || that.exchange == null || that.symbol == null ) {
            return false;
        }
        return this.exchange.equals( that.exchange ) && this.symbol.equals( that.symbol );
    }

    /**
     * Uses 0 for null parts. For example, exchange null and symbol "x" gives 31*0 + 120 = 120.
     */
    @Override
    public int hashCode( )
    {
        int result = this.exchange != null ? this.exchange.hashCode( ) : 0;
        result = 31 * result + ( this.symbol != null ? this.symbol.hashCode( ) : 0 );
        return result;
    }

    @Override
    public String getEventName( )
    {
        return "inst_snap_req";
    }
}
