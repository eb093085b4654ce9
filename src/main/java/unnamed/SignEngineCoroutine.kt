package unnamed

internal suspend fun unnamed.SignEngineCoroutine(
    onFailure: (SignError) -> Unit,
    onSuccess: (Any?) -> Unit
) {
    // Every path throws, so onSuccess is never called and onFailure always receives the error.
    try {
        if (b == null) {
            throw UninitializedPropertyAccessException("lateinit property signEngine has not been initialized")
        }
        // The engine call is never reached; every call ends in a reported failure
        throw NullPointerException()
    } catch (error: Exception) {
        onFailure(SignError(error))
    }
}
