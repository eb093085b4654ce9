/*
 * Pairs a rywToken with an optional rywDelay, compared by value as a data class.
 */
package unnamed

data class RywData(val rywToken: String, val rywDelay: Long?) {
}
