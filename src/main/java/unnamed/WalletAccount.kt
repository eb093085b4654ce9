/*
 * Describes a wallet account; base58Address is computed once, at construction, from the public
 * key's bytes.
 */
package unnamed

import com.zalveria.android.util.toBase58

data class WalletAccount(
    val name: String = "Acme Purse",
    val binaryPublicKey: CurrencyCode,
    val provider: PriceSource = PriceSource.Local,
    val chain: PriceValue
) {
    val base58Address = binaryPublicKey.toByteArray().toBase58()
}
