/*
 * Turns the results of the agent wallet and Hyperliquid credential steps into view-model state.
 * The `kind` value picks the branch. Kinds 0 and 1 are signing failures and post their state. Kind
 * 2 stores a connected address. Kind 3 is a registration failure. Any other kind means the
 * credentials were added: the pending signed payload is cleared, account listeners are notified,
 * analytics are recorded and a follow-up action is dispatched.
 */
package unnamed

class AgentWalletCallback(
    val viewModel: HyperliquidConnectViewModel,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        // Each branch casts `result` to the type it expects, so a mismatched kind and result
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val error = result as Throwable
                viewModel.isLoading.postValue(false)
                Logger5.e(error, "Failed to create agent wallet")
                viewModel.error.postValue(AgentWalletError(error))
                return Unit
            }
            1 -> {
                val error = result as Throwable
                viewModel.isLoading.postValue(false)
                Logger5.e(error, "Failed to sign approveAgent")
                // A failure with no message still posts an error, with an empty string as its
                // text.
                viewModel.error.postValue(SigningFailed(error.message ?: ""))
                return Unit
            }
            2 -> {
                // Results that are not ConnectedState are ignored, and the stored address stays as
                // it was.
                if (result is ConnectedState) {
                    viewModel.walletAddress.setValue(result.address)
                }
                return Unit
            }
            3 -> {
                val error = result as Throwable
                Logger5.e(error, "Failed to add Hyperliquid credentials")
                viewModel.isLoading.setValue(false)
                viewModel.error.setValue(RegistrationFailed(error.message ?: ""))
                return Unit
            }
            else -> {
                val accounts = result as List<*>
                Logger5.d("Hyperliquid credentials added: ${accounts.size} entries")
                val payload = viewModel.pendingSignedPayload
                (payload?.signature as ByteArray?)?.y()
                // The payload is cleared only after its signature is handled; a null payload skips
                // that step.
                viewModel.pendingSignedPayload = null
                (viewModel.accountRepository as AccountRepository2).accountsSubject.onNext(Unit)
                viewModel.analytics().onAccountAdded("HYPERLIQUID")
                viewModel.isLoading.setValue(false)
                viewModel.accountAddedEvent.setValue(Unit)
                // The dispatch runs last, after loading has stopped and the account-added event is
                // set.
                viewModel.dispatcher.execute(ActionDispatcher2(viewModel, false, 5), ErrorHandler3(7))
                return Unit
            }
        }
    }
}
