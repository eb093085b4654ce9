package unnamed

data class SendRequestUpdate(
    val request: BaseEvent, val requestSessionId: Int
) : ModelUpdateEvent() {
    override fun update(model: Any): UpdateResult<*> {
        // Throws ClassCastException if given any model other than a WebSocketModel.
        val webSocketModel = model as WebSocketModel
        return when (webSocketModel.webSocketState) {
            is ConnectedState -> {
                val effects = mutableSetOf<SendRequestEvent>()
                // A request from an older session is dropped: the result has no effects but is
                // still not noChange.
                if (requestSessionId == webSocketModel.sessionId) {
                    effects.add(
                        SendRequestEvent(
                            (webSocketModel.webSocketState as ConnectedState).topic,
                            request
                        )
                    )
                }
                // The model is left unchanged (null); only the effect set, possibly empty, is
                // returned.
                SimpleUpdateResult(null, CollectionUtils.immutableCopy(effects))
            }

            else -> UpdateResult.noChange()
        }
    }

    /**
     * The label reads OnSendRequest, not the class name.
     */
    override fun toString(): String =
        "OnSendRequest(request=$request, requestSessionId=$requestSessionId)"
}
