/*
 * Replies to an orders request with a list of orders and an optional error text. Both fields are
 * final, and null ones are skipped when writing JSON, so an error reply can omit "result"
 * entirely.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.OrderModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserOrdersResponse extends RequestResponseMessage {

    private final List<OrderModel> result;
    private final String error;

    @JsonCreator
    public UserOrdersResponse(@JsonProperty("result") List<OrderModel> result,
                              @JsonProperty("error") String error) {
        this.result = result;
        this.error = error;
    }

    public List<OrderModel> getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    @Override
    public String getEventName() {
        return "usr_ord_res";
    }
}
