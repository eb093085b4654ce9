/*
 * Holds one account's address, its list of chains and an optional identity.
 */
package unnamed

data class AccountData(
    val address: String,
    val chains: List<String>,
    val identity: Identity?,
)
