package unnamed

import com.zalveria.android.util.log.Logger

/**
 * Starts the WalletConnect (AppKit) client when the app starts (StartupTask kind 0). No registry here
 * serves the WalletConnect SDK and there is no relay to reach, so the client is never started: the
 * manager stays uninitialized and wallet connections stay off.
 */
class WalletConnectManager : AppKitDeepLinkHandler {
    var initialized = false

    fun initializeWalletConnect() {
        Logger.w("WalletConnect SDK is not in this build: wallet connections stay off")
    }

    /**
     * A zalveria://appkit link (a wallet's answer) goes to the AppKit client; with no client started it
     * is reported as the client's deep link error (LambdaDispatcher11 case 27).
     */
    override fun handleDeepLink(uri: String) {
        Logger.e(IllegalStateException("WalletConnect client not started: $uri"), "AppKit deep link error")
    }
}
