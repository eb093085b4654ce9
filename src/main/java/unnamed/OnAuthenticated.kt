/*
 * Token event reporting authentication, carrying the resulting uid.
 */
package unnamed

data class OnAuthenticated(val uid: String) : TokenEvent()
