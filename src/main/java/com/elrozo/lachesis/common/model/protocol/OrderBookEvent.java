/*
 * Describes an order book for one exchange and symbol as an Event named "orb". It can carry a
 * whole OrderBookModel, or lists of rows to delete, add and update, along with a time. The object
 * can only be filled through the seven-argument constructor, and getTotalUpdates reports how much
 * the event contains, based on whichever form it carries.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elrozo.lachesis.common.model.OrderBookModel;
import com.elrozo.lachesis.common.model.OrderBookModel.OrderBookRow;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import java.util.List;

public class OrderBookEvent implements Event
{
    protected String exchange;
    protected String symbol;

    /**
     * When set, this whole book takes precedence in getTotalUpdates, and the three row lists are
     * not counted.
     */
    protected OrderBookModel orderBook;
    protected List<OrderBookRow> deleteRows;
    protected List<OrderBookRow> addRows;
    protected List<OrderBookRow> updateRows;

    protected Long time;

    /**
     * Protected so that only subclasses can create an empty event, in which every field, including
     * time, is null.
     */
    protected OrderBookEvent( )
    {
    }

    public OrderBookEvent( String exchange, String symbol, OrderBookModel orderBook, List<OrderBookRow> deleteRows, List<OrderBookRow> addRows, List<OrderBookRow> updateRows, Long time )
    {
        this.exchange = exchange;
        this.symbol = symbol;
        this.orderBook = orderBook;
        this.deleteRows = deleteRows;
        this.addRows = addRows;
        this.updateRows = updateRows;
        this.time = time;
    }

    public String getExchange( )
    {
        return this.exchange;
    }

    public String getSymbol( )
    {
        return this.symbol;
    }

    public OrderBookModel getOrderBook( )
    {
        return this.orderBook;
    }

    public List<OrderBookRow> getDeleteRows( )
    {
        return this.deleteRows;
    }

    public List<OrderBookRow> getAddRows( )
    {
        return this.addRows;
    }

    public List<OrderBookRow> getUpdateRows( )
    {
        return this.updateRows;
    }

    public Long getTime( )
    {
        return this.time;
    }

    /**
     * JsonIgnore keeps this computed count out of the JSON, so it is not written as a totalUpdates
     * property.
     */
    @JsonIgnore
    public int getTotalUpdates( )
    {
        // When a full book is present, its getTotalSize is returned. Otherwise the sizes of the
        // non-null row lists are added up. For example, 2 deletes, 3 adds and a null update list
        // give 5, and an event with everything null gives 0.
        if ( this.orderBook != null ) {
            return this.orderBook.getTotalSize( );
        }
        else {
            int size = 0;
            if ( this.deleteRows != null ) {
                size += deleteRows.size( );
            }
            if ( this.addRows != null ) {
                size += addRows.size( );
            }
            if ( this.updateRows != null ) {
                size += updateRows.size( );
            }
            return size;
        }
    }

    @Override
    public String getEventName( )
    {
        return "orb";
    }
}
