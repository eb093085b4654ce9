package unnamed

/** Takes the wallet-connect links (zalveria://appkit/...) that open the main screen. */
interface AppKitDeepLinkHandler {
    fun handleDeepLink(uri: String)
}
