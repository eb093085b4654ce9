/*
 * A ValidationError that holds an index and a parameter string, compared by value.
 */
package unnamed

public data class EmptyIndicator(public val index: Int, public val param: String) : ValidationError
