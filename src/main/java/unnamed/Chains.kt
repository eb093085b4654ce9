package unnamed

/** The chains the wallet screens offer: the account picker lists the default chain's accounts (its title). */
object Chains {
    val DEFAULT: Chain = Chain.Solana
}
