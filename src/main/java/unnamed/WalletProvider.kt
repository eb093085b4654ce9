package unnamed

/** Where a connected wallet comes from: kept on this device, or created inside the app. */
enum class WalletProvider {
    Local,
    Internal,
}
