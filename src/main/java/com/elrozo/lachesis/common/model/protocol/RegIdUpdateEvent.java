/*
 * Announces that a registration id has been replaced, carrying the new id, the superseded one and
 * the alert provider they belong to. It implements the event interface directly instead of
 * extending the request-response base. All three fields are final and set only through the Jackson
 * creator constructor, so an instance never changes after it is built.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.core.Event;

import unnamed.AlertProvider;

public class RegIdUpdateEvent implements Event {
    private final String regId;
    private final String outdatedRegId;
    private final AlertProvider provider;

    @JsonCreator
    public RegIdUpdateEvent(@JsonProperty("regId") String regId,
                            @JsonProperty("outdatedRegId") String outdatedRegId,
                            @JsonProperty("provider") AlertProvider provider) {
        this.regId = regId;
        this.outdatedRegId = outdatedRegId;
        this.provider = provider;
    }

    public String getRegId() {
        return regId;
    }

    public String getOutdatedRegId() {
        return outdatedRegId;
    }

    public AlertProvider getProvider() {
        return provider;
    }

    /**
     * Constant tag shared by every instance of this event.
     */
    @Override
    public String getEventName() {
        return "reg_id_upd";
    }
}
