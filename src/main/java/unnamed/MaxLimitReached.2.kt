/*
 * Account state holding one exchange name, compared by that name.
 */
package unnamed

data class MaxLimitReached(val exchangeName: String) : AccountState()
