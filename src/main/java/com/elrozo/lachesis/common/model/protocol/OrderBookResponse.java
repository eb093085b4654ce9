/*
 * Answers an order book request for one exchange and symbol with an OrderBookModel and a time,
 * under the event name "orb_res". It has no setters, so the constructor is the only place where
 * the fields get their values.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.OrderBookModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

public class OrderBookResponse extends RequestResponseMessage
{
    protected String exchange;
    protected String symbol;
    protected OrderBookModel orderBook;
    protected Long time;

    /**
     * Protected so that only subclasses can start from an empty response, whose fields then remain
     * null.
     */
    protected OrderBookResponse( )
    {
    }

    public OrderBookResponse( String exchange, String symbol, OrderBookModel orderBook, Long time )
    {
        this.exchange = exchange;
        this.symbol = symbol;
        this.orderBook = orderBook;
        this.time = time;
    }

    public OrderBookModel getOrderBook( )
    {
        return this.orderBook;
    }

    public String getSymbol( )
    {
        return this.symbol;
    }

    public String getExchange( )
    {
        return this.exchange;
    }

    public Long getTime( )
    {
        return this.time;
    }

    @Override
    public String getEventName( )
    {
        return "orb_res";
    }
}
