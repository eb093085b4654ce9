package unnamed

/**
 * Result of a sign-in step: [SignedIn] with the account, or [AuthFailure] with the error.
 */
sealed class AuthState
