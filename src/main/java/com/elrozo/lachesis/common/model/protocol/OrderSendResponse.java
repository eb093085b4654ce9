/*
 * Reports the outcome of a send request as an order plus an optional error text. Null properties
 * are omitted from the written JSON, so a reply made with the one-argument constructor carries no
 * "error" key at all.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.OrderModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderSendResponse extends RequestResponseMessage {
    private OrderModel orderModel;
    private String error;

    /**
     * Creator used when reading JSON; either property may be absent and is then null.
     */
    @JsonCreator
    public OrderSendResponse(@JsonProperty("orderModel") OrderModel orderModel,
                             @JsonProperty("error") String error) {
        this.orderModel = orderModel;
        this.error = error;
    }

    /**
     * Error stays null here and is therefore dropped on output by the non-null inclusion rule.
     */
    public OrderSendResponse(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getError() {
        return error;
    }

    @Override
    public String getEventName() {
        return "ord_snd_res";
    }
}
