/*
 * Exchange action holding a method's group, name and signature; describe() returns the group,
 * which may be null.
 */
package unnamed

data class MethodSignature(
    val group: String?,
    val name: String,
    val signature: String
) : ExchangeAction() {
    override fun describe(): String? = group

    override fun toString(): String = "Signature(group=$group, name=$name, signature=$signature)"
}
