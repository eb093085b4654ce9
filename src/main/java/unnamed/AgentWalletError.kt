/*
 * A RegistrationResult failure that wraps the causing Throwable, printed as AgentWalletFailed.
 */
package unnamed

data class AgentWalletError(val cause: Throwable) : RegistrationResult() {
    override fun toString(): String = "AgentWalletFailed(cause=$cause)"
}
