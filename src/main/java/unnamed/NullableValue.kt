/*
 * A serializable model whose equality includes a random UUID made for each instance, so two
 * objects built from the same arguments are not equal. A deserialized copy keeps its uuid and
 * stays equal to its source. walletProvider is always Local.
 */
package unnamed

import java.io.Serializable
import java.util.UUID

class NullableValue(
    val title: String,
    val simulationSucceeded: Boolean,
    val attributes: List<*>
) : Serializable {

    val uuid: UUID = UUID.randomUUID()

    val walletProvider: WalletProvider = WalletProvider.Local

    override fun equals(o: Any?): Boolean =
        when {
            this === o -> true
            o is NullableValue ->
                uuid == o.uuid
                && walletProvider == o.walletProvider
                && title == o.title
                && simulationSucceeded == o.simulationSucceeded
                && attributes == o.attributes
            else -> false
        }

    // The trailing factor stands for the intent, which is always null and adds 0
    override fun hashCode(): Int =
        uuid.hashCode()
            .times(31).plus(walletProvider.hashCode())
            .times(31).plus(title.hashCode())
            .times(31).plus(simulationSucceeded.hashCode())
            .times(31).plus(attributes.hashCode())
            .times(31)

    /**
     * The text reports uuid as id and always ends with intent=null.
     */
    override fun toString(): String =
        "WalletTransactionSigningModel(id=$uuid, walletProvider=$walletProvider, title=$title, " +
            "simulationSucceeded=$simulationSucceeded, attributes=$attributes, intent=null)"
}
