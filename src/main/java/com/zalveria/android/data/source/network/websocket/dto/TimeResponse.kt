/*
 * Websocket response to the time request; time is a nullable Long, so callers must handle an
 * absent value.
 */
package com.zalveria.android.data.source.network.websocket.dto

import com.fasterxml.jackson.annotation.JsonProperty
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage

internal data class TimeResponse(
    @JsonProperty("time") val time: Long?
) : RequestResponseMessage() {

    override fun getEventName() = "tRes"
}
