/*
 * Pairs an exchange id with a list of keys; its text form uses the name CredentialsMetaModel.
 */
package unnamed

data class CredentialsMeta(
    val exchangeId: String,
    val keys: ArrayList<String>,
) {
    override fun toString(): String = "CredentialsMetaModel(exchangeId=$exchangeId, keys=$keys)"
}
