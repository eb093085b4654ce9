/*
 * Named string value whose optional group is returned by describe(), possibly null.
 */
package unnamed

data class StringItem(
    val group: String?,
    @JvmField val name: String,
    @JvmField val value: String,
) : ExchangeAction() {
    override fun describe(): String? = group
}
