/*
 * Describes one credentials entry by its id and name, and says whether it may be left out.
 */
package unnamed

data class CredentialsEntryMetaModel(val id: String, val name: String, val optional: Boolean)
