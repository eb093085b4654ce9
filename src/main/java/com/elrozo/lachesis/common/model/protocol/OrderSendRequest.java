/*
 * Pairs an order with an exchange access key as a send request message that Jackson can read back
 * from JSON via the creator constructor. Fields are set once, as passed, without validation, and
 * no inclusion rule is declared for null values.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.ExchangeAccessKey;
import com.elrozo.lachesis.common.model.OrderModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

public class OrderSendRequest extends RequestResponseMessage {

    private OrderModel orderModel;
    private ExchangeAccessKey key;

    @JsonCreator
    public OrderSendRequest(@JsonProperty("orderModel") OrderModel orderModel,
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

    /**
     * The tag is fixed and differs from the cancel request's, which is what tells the two
     * otherwise identical shapes apart.
     */
    @Override
    public String getEventName() {
        return "ord_snd_req";
    }
}
