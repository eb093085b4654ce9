/*
 * Row wrapping one string; toString prints it as Result(value=...).
 */
package unnamed

data class ResultValue(val value: String) : Row() {
    override fun toString(): String = "Result(value=$value)"
}
