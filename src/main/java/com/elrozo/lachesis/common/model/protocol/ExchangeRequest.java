/*
 * Request with no payload whose only content is the event name "get_exchanges_req".
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

public class ExchangeRequest extends RequestResponseMessage {

	@Override
	public String getEventName() {
		return "get_exchanges_req";
	}
}
