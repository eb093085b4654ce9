/*
 * Bundles an order with an exchange access key into a cancel request message, which Jackson
 * rebuilds from JSON through the annotated constructor. Both values are stored exactly as passed,
 * with no null check, and only read back through getters; a null property is left out when the
 * message is written as JSON.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeAccessKey;
import com.elrozo.lachesis.common.model.OrderModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderCancelRequest extends RequestResponseMessage {

    private OrderModel orderModel;
    private ExchangeAccessKey key;

    @JsonCreator
    public OrderCancelRequest(@JsonProperty("orderModel") OrderModel orderModel,
                              @JsonProperty("key") ExchangeAccessKey key) {
        this.orderModel = orderModel;
        this.key = key;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public ExchangeAccessKey getKey() {
        return key;
    }

    @Override
    public String getEventName() {
        return "ord_cnc_req";
    }
}
