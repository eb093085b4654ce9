/*
 * Carries two nullable float pairs with value-based equality and copy.
 */
package unnamed

data class Payload(
  val percentSize: Pair<Float, Float>?,
  val percentSum: Pair<Float, Float>?
)
