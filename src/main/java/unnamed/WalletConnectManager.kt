package unnamed

import com.zalveria.android.util.log.Logger

/**
 * Starts the WalletConnect (AppKit) client when the app starts (StartupTask kind 0). No registry here
 * serves the WalletConnect SDK and there is no relay to reach, so the client is never started: the
 * manager stays uninitialized and wallet connections stay off.
 */
class WalletConnectManager : AppKitDeepLinkHandler {
    var initialized = false

    /**
     * The core client's start stops at the relay: none can be reached here, so the failure is
     * logged as the core client's initialization error (LambdaDispatcher11 case 25) and the
     * manager stays uninitialized.
     */
    fun initializeWalletConnect() {
        Logger.e(IllegalStateException("WalletConnect relay not reachable: wallet connections stay off"), "CoreClient initialization failed")
    }

    /**
     * A zalveria://appkit link (a wallet's answer) goes to the AppKit client; with no client started it
     * is reported as the client's deep link error (LambdaDispatcher11 case 27).
     */
    override fun handleDeepLink(uri: String) {
        Logger.e(IllegalStateException("WalletConnect client not started: $uri"), "AppKit deep link error")
    }
}
