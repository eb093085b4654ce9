/*
 * Common contract for protocol messages: each names its event, and Jackson skips unknown JSON keys
 * when reading.
 */
package com.elrozo.lachesis.common.model.protocol.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public interface Event {

    @JsonIgnore
    String EVENT_NAME_FIELD = "eventName";

    String getEventName();
}
