/*
 * Replies to a trades request with a list of trades and an optional error text, both final and set
 * through the Jackson creator. No inclusion rule is declared here, unlike the orders and account
 * responses.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.TradeModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

public class UserTradesResponse extends RequestResponseMessage {

    private final List<TradeModel> result;
    private final String error;

    @JsonCreator
    public UserTradesResponse(@JsonProperty("result") List<TradeModel> result,
                              @JsonProperty("error") String error) {
        // Stores the caller's list itself rather than a copy.
        this.result = result;
        this.error = error;
    }

    public List<TradeModel> getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    @Override
    public String getEventName() {
        return "usr_trd_res";
    }
}
