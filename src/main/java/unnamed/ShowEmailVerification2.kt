/*
 * Auth effect carrying an email; toString leaves the trailing 2 off the class name.
 */
package unnamed

data class ShowEmailVerification2(val email: String) : AuthEffect() {

    override fun toString(): String = "ShowEmailVerification(email=$email)"
}
