package unnamed

/** The blockchains the self-custody wallet holds keys for, with the id the server uses. */
enum class Chain(val chainId: String) {
    Solana("SOLANA")
}
