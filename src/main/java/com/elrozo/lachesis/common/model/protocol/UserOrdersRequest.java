/*
 * Requests a user's orders with just an exchange access key, which Jackson supplies through the
 * creator constructor and which is stored without any check.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeAccessKey;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

public class UserOrdersRequest extends RequestResponseMessage {

    private ExchangeAccessKey key;

    @JsonCreator
    public UserOrdersRequest(@JsonProperty("key") ExchangeAccessKey key) {
        this.key = key;
    }

    public ExchangeAccessKey getKey() {
        return key;
    }

    @Override
    public String getEventName() {
        return "usr_ord_req";
    }
}
