/*
 * Token name and symbol, where toString always reports decimal=18.
 */
package unnamed

data class Token(
    val name: String,
    val symbol: String,
) {

    override fun toString(): String = "Token(name=$name, symbol=$symbol, decimal=18)"
}
