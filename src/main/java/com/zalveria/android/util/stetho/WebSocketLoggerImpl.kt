/*
 * Accepts WebSocket requests and responses with their JSON but ignores them.
 */
package com.zalveria.android.util.stetho

import unnamed.WebSocketRequest
import unnamed.WebSocketResponse

class WebSocketLoggerImpl {

    fun reportRequest(request: WebSocketRequest, json: String) {

    }

    fun reportResponse(response: WebSocketResponse, json: String) {

    }

}
