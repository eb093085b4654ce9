/*
 * Answers the exchanges request with a list of ExchangeConfigurationView entries under the event
 * name "get_exchanges_res". The list is stored by reference and may be null until the constructor
 * or setter provides one.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.ExchangeConfigurationView;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

public class ExchangeResponse extends RequestResponseMessage {
	private List<ExchangeConfigurationView> exchanges;

	public ExchangeResponse() {
	}

	public ExchangeResponse(List<ExchangeConfigurationView> exchanges) {
		this.exchanges = exchanges;
	}

	public List<ExchangeConfigurationView> getExchanges() {
		return exchanges;
	}

	public void setExchanges(List<ExchangeConfigurationView> exchanges) {
		this.exchanges = exchanges;
	}

	@Override
	public String getEventName() {
		return "get_exchanges_res";
	}
}
