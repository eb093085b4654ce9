/*
 * Wraps a single TradeModel in a request/response message with the event name "client_trade_upd".
 * The model can be set through the constructor or the setter, and it stays null if neither is
 * used.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.TradeModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

/**
 * When tradeModel is null, Jackson omits it from the JSON output instead of writing a null value.
 */
@JsonInclude( JsonInclude.Include.NON_NULL )
public class ClientTradeModelEvent extends RequestResponseMessage {
	private TradeModel tradeModel;

	public ClientTradeModelEvent() {
	}

	public ClientTradeModelEvent( TradeModel tradeModel ) {
		this.tradeModel = tradeModel;
	}

	public TradeModel getTradeModel() {
		return tradeModel;
	}

	public void setTradeModel( TradeModel tradeModel ) {
		this.tradeModel = tradeModel;
	}

	@Override
	public String getEventName() {
		return "client_trade_upd";
	}
}
