/*
 * Params subtype with data-class equality, where chains, domain, nonce, aud and iat are required
 * and the rest nullable.
 */
package unnamed

data class PayloadParams(
  val chains: List<*>,
  val domain: String,
  val nonce: String,
  val aud: String,
  val type: String?,
  val nbf: String?,
  val exp: String?,
  val iat: String,
  val statement: String?,
  val requestId: String?,
  val resources: List<*>?,
  val signatureTypes: Map<*, *>?
) : Params()
