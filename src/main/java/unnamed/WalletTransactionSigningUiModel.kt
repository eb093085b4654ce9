/*
 * A serializable user action describing a wallet transaction awaiting signing, with the simulation
 * result and display attributes.
 */
package unnamed

import java.io.Serializable
import java.util.UUID

data class WalletTransactionSigningUiModel(
    override val id: UUID,
    val walletProvider: WalletProvider,
    val title: String,
    val simulationSucceeded: Boolean,
    val attributes: List<Any>
) : UserAction(), Serializable {
    /**
     * Combines the five properties in declaration order using the factor 31. This matches the
     * field order shown by toString.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + walletProvider.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + simulationSucceeded.hashCode()
        result = 31 * result + attributes.hashCode()
        // the intent is always null and adds nothing
        return 31 * result
    }

    override fun toString(): String {
        return "WalletTransactionSigningUiModel(id=$id, walletProvider=$walletProvider, title=$title, simulationSucceeded=$simulationSucceeded, attributes=$attributes, intent=null)"
    }
}
