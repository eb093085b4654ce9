/*
 * Event holding an added indicator's type, built with the fixed value 11.
 */
package unnamed

data class LogIndicatorAdded(val type: String) : AlertEvent(11)
