package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.Account;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

/**
 * Returns either an account or an error text for an account request, with null properties left out
 * of the written JSON. Both values come through one creator constructor, so a caller sets
 * whichever applies and passes null for the other.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserAccountResponse extends RequestResponseMessage {
    private Account account;
    private String error;

    /**
     * Nothing here stops both arguments from being set, or both from being null.
     */
    @JsonCreator
    public UserAccountResponse(@JsonProperty("account") Account account,
                               @JsonProperty("error") String error) {
        this.account = account;
        this.error = error;
    }

    public Account getAccount() {
        return account;
    }

    public String getError() {
        return error;
    }

    @Override
    public String getEventName() {
        return "usr_acc_res";
    }
}
