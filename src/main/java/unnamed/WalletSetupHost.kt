package unnamed

/** The screen that runs the wallet setup steps; a step closes it when the setup is done. */
interface WalletSetupHost {
    fun close()
}

/** What the setup ends in: a new wallet, or an existing one connected from its seed phrase. */
enum class WalletFlow { CREATE, CONNECT }

/** The "FLOW" extra of WalletSetupActivity. */
enum class WalletSetupFlow { Create, Import }
