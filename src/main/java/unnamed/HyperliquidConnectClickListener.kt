/*
 * Handles clicks on the Hyperliquid connect screen, with kind choosing the action. Kinds 0 and 4
 * open the AppKit connect dialog, 1 dispatches an active-state change, 3 closes the activity, 2
 * saves credentials built from the approved agent, and any other value starts agent approval for
 * the trading account. Each asynchronous branch sets the view model's isLoading, subscribes the
 * work and keeps the subscription in the view model's disposables.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.appkit.presentation.AppKitConnectFragment
import com.zalveria.android.feature.appkit.presentation.HyperliquidConnectFragment
import com.zalveria.android.network.websocket.polling.event.EthSignatureDto
import com.zalveria.android.network.websocket.polling.event.HyperliquidApprovalDto
import com.zalveria.android.network.websocket.polling.event.HyperliquidApproveAgentActionDto
import timber.log.Timber

class HyperliquidConnectClickListener(
    private val fragment: HyperliquidConnectFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> AppKitConnectFragment().show(fragment.childFragmentManager, "AppKitConnectFragment")

            1 -> with(fragment.viewModel) {
                dispatcher.dispatch(OnActiveChanged(this, true, 5)) { Timber.e(it) }
            }

            2 -> {
                // Missing text counts as empty and surrounding spaces are dropped, so a blank name
                // does nothing.
                val credentialName = fragment.binding.inputCredentialName.text?.toString()?.trim() ?: ""
                if (credentialName.isNotEmpty()) with(fragment.viewModel) {
                    val agent = agentApproval
                    // Without an approved agent the click is ignored and isLoading stays
                    // unchanged.
                    if (agent != null) {
                        isLoading.value = true
                        // Each element becomes at least two lowercase hex digits after a 0x
                        // prefix, so elements 10 and 255 give "0x0aff".
                        val privateKeyHex = agent.privateKey.joinToString(prefix = "0x", separator = "") { "%02x".format(it) }
                        val keys = mapOf(
                            "walletAddress" to agent.walletAddress,
                            "privateKey" to privateKeyHex,
                            "publicKey" to agent.agentAddress,
                        )
                        // The action fixes the chain as Mainnet, the signature chain id as 0x1 and
                        // the agent name, and uses the agent's nonce, which also goes into the
                        // approval beside the r, s and v of the agent's signature.
                        val approvalAction = HyperliquidApproveAgentActionDto(
                            type = "approveAgent",
                            hyperliquidChain = "Mainnet",
                            signatureChainId = "0x1",
                            agentAddress = agent.agentAddress,
                            agentName = "Northwind",
                            agent.nonce,
                        )
                        val sig = agent.signature
                        val approval = HyperliquidApprovalDto(
                            approvalAction,
                            agent.nonce,
                            EthSignatureDto(sig.r, sig.s, sig.v),
                        )
                        val credentials = NewCredentials(
                            exchange = "HYPERLIQUID",
                            name = credentialName,
                            proxy = null,
                            keys = keys,
                            authType = "walletConnect",
                            hyperliquidApproval = approval,
                        )
                        val request = (credentialsRepository as CredentialsRepositoryImpl).addCredentials(credentials)
                        val flowable = if (request is qt3) request.b() else ki3(request, 6)
                        // The add request is wrapped with retryOnAuthError, and its outcome goes
                        // to ConnectCallback kinds 3 and 4.
                        val disposable = vi3(oj3(flowable, this::retryOnAuthError, 1), 1)
                            .l(ss8.c)
                            .h(dx.a())
                            .subscribeSafe(ConnectCallback(this, 3), ConnectCallback(this, 4))
                        disposables.add(disposable)
                    }
                }
            }

            3 -> fragment.requireActivity().finish()

            4 -> AppKitConnectFragment().show(fragment.childFragmentManager, "AppKitConnectFragment")

            else -> with(fragment.viewModel) {
                // A click while loading is ignored, so repeated taps start only one approval.
                if (isLoading.value != true) {
                    tradingAccount.value
                        ?.takeIf { account ->
                            return@takeIf if (!account.lowercase().startsWith("0x")) {
                                errorState.postValue(ApproveAgentErrorState("Invalid EVM address"))
                                false
                            } else {
                                true
                            }
                        }?.let { tradingAccount ->
                            isLoading.value = true
                            // A new agent wallet is generated, then approveAgent receives it
                            // together with the checked account.
                            val disposable = zg9(AgentWalletGenerator(this, 2), 1)
                                .l(ss8.c)
                                .subscribeSafe(ConnectCallback(this, 0)) { agent ->
                                    approveAgent(tradingAccount, agent)
                                }
                            disposables.add(disposable)
                        }
                }
            }
        }
    }
}
