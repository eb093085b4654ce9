/*
 * Answers a cancel request with the order and an optional error text, as a message that can travel
 * as JSON. It has no class-level inclusion rule, unlike the annotated responses.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.OrderModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

public class OrderCancelResponse extends RequestResponseMessage {

    private OrderModel orderModel;
    private String error;

    /**
     * Leaves error null, so only the order is set.
     */
    public OrderCancelResponse(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * Jackson builds instances through this two-argument constructor, the only one marked as
     * creator, so a missing "error" property arrives as null.
     */
    @JsonCreator
    public OrderCancelResponse(@JsonProperty("orderModel") OrderModel orderModel,
                               @JsonProperty("error") String error) {
        this.orderModel = orderModel;
        this.error = error;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getError() {
        return error;
    }

    @Override
    public String getEventName() {
        return "ord_cnc_res";
    }
}
