/*
 * ConnectionState3 variant listing optional chains and the required methods and events.
 */
package unnamed

data class Proposal(
    val chains: List<String>?,
    val methods: List<String>,
    val events: List<String>
) : ConnectionState3()
