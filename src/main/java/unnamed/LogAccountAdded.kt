/*
 * Add-account effect that carries the exchange id of an added account.
 */
package unnamed

data class LogAccountAdded(val exchangeId: String) : AddAccountEffect()
