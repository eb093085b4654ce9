/*
 * Data-class LoopEffect carrying a token, compared by that token.
 */
package unnamed

data class RegisterSupportProvider(val token: String) : LoopEffect(13)
