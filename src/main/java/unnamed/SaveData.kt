/*
 * Wraps a Watchlists model in a data class, so two instances are equal when their models are
 * equal.
 */
package unnamed

data class SaveData(
   val model: Watchlists
) : CoroutineUtils()
