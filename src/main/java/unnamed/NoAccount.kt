/*
 * Marks an account state that names only its exchange and holds nothing else.
 */
package unnamed

data class NoAccount(val exchangeName: String) : AccountState()
