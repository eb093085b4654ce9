/*
 * Represents an authentication state that carries the throwable behind a failure.
 */
package unnamed

data class AuthFailure(val throwable: Throwable) : AuthState()
