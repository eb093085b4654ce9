/*
 * Holds an in-app purchase's event name with its amount and currency.
 */
package unnamed

import java.util.Currency

data class InAppPurchase(
  val eventName: String,
  val amount: Double,
  val currency: Currency
)
