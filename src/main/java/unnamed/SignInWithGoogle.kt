/*
 * Account-creation action carrying the sign-in ID token; equality and hash follow the token alone,
 * and toString prints it.
 */
package unnamed

internal class SignInWithGoogle(
  val idToken: String,
) : CreateAccountAction() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignInWithGoogle) return false

    if (idToken != other.idToken) return false

    return true
  }

  override fun hashCode(): Int {
    return idToken.hashCode()
  }

  override fun toString(): String {
    return "SignInWithGoogle(idToken=$idToken)"
  }
}
