/*
 * A key–value token element whose string form is Token(key=…, value=…).
 */
package unnamed

data class Token2(
    val key: String,
    val value: String
) : TokenElement() {

    override fun toString(): String = "Token(key=$key, value=$value)"
}
