/*
 * Data class listing a proposal's chains, methods and events.
 */
package unnamed

data class Proposal(
    val chains: ArrayList<String>,
    val methods: List<String>,
    val events: List<String>,
) : AbstractEntryBase()
