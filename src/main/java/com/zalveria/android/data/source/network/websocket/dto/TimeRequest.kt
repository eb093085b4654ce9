/*
 * Websocket request for the time; it carries no fields, only its event name.
 */
package com.zalveria.android.data.source.network.websocket.dto

import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage

internal class TimeRequest : RequestResponseMessage() {

    override fun getEventName() = "tReq"
}
