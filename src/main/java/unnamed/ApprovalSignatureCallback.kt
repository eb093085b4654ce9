/*
 * Handles the signature hex string passed to this callback: it clears the loading flag, then posts
 * an invalid-signature error, or stores a signed payload built from the constructor values and
 * posts success.
 */
package unnamed

class ApprovalSignatureCallback(
    val viewModel: AgentWalletViewModel,
    val requestId: String,
    val agentWallet: AgentWallet,
    val keyId: String,
    val timestamp: Long
) : (String) -> Unit {

    override fun invoke(signatureHex: String) {
        // Loading is cleared before parsing, so it ends on both the error and the success path.
        viewModel.loadingState.postValue(false)
        val privateKey = agentWallet.privateKey
        val signature = try {
            parseSignature(signatureHex)
        } catch (exception: IllegalArgumentException) {
            AppLogger.e(exception, "Failed to parse approval signature")
            viewModel.errors.postValue(InvalidSignatureError)
            return
        }
        viewModel.disposable = SignedPayload(requestId, privateKey, keyId, timestamp, signature)
        viewModel.successes.postValue(Unit)
    }
}
