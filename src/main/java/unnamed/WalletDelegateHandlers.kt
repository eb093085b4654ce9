/*
 * Static helpers that each take a possibly null wallet delegate. getProposalHandler forwards to
 * createProposalHandler, and handleProposal and handleRequest forward to the matching validate
 * method. None of these calls has any effect on the delegate or its input.
 */
package unnamed

import com.valtatix.sign.client.SignInterface

internal object WalletDelegateHandlers {
    /**
     * Returns null for every delegate, so callers of this method or of getProposalHandler must
     * handle a missing handler.
     */
    @JvmStatic
    fun createProposalHandler(walletDelegate: SignInterface.WalletDelegate?): Function2<*, *, *>? =
        null

    @JvmStatic
    fun validateProposal(walletDelegate: SignInterface.WalletDelegate?, proposal: ExpiredProposal) {}

    @JvmStatic
    fun validateRequest(walletDelegate: SignInterface.WalletDelegate?, request: SessionRequest) {}

    @JvmStatic
    fun getProposalHandler(walletDelegate: SignInterface.WalletDelegate?): Function2<*, *, *>? =
        createProposalHandler(walletDelegate)

    @JvmStatic
    fun handleProposal(walletDelegate: SignInterface.WalletDelegate?, proposal: ExpiredProposal) {
        validateProposal(walletDelegate, proposal)
    }

    @JvmStatic
    fun handleRequest(walletDelegate: SignInterface.WalletDelegate?, request: SessionRequest) {
        validateRequest(walletDelegate, request)
    }
}
