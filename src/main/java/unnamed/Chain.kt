package unnamed

import org.bitcoinj.core.Base58

/** The blockchains the self-custody wallet holds keys for, with the id the server uses. */
enum class Chain(val chainId: String) {
    Solana("SOLANA");

    /** An address of the chain: on Solana a public key, 32 bytes in Base58. */
    fun isValidAddress(address: String): Boolean =
        runCatching { Base58.decode(address).size == 32 }.getOrDefault(false)
}
