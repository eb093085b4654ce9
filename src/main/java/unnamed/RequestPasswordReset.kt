/*
 * Defines an action that carries the email address a password reset is requested for.
 */
package unnamed

data class RequestPasswordReset(val email: String) : Action3()
