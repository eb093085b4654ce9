/*
 * Carries the email address that a verification message was sent to.
 */
package unnamed

data class NotifyVerificationEmailSent(val email: String) : AuthEffect()
