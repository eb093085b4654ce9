package unnamed

/** Whether the auth server's check-email lookup answered. */
enum class RequestState { SUCCESS }

/**
 * An email as the sign-up screen checks it: free for a new account, or already taken by one
 * (the auth server's check-email answer); both are answered lookups.
 */
enum class DistinctBusinessState(val requestState: RequestState) {
    AVAILABLE(RequestState.SUCCESS),
    TAKEN(RequestState.SUCCESS)
}

/** The latest checked email and its state. */
data class DistinctUser(val email: String, val state: DistinctBusinessState)
