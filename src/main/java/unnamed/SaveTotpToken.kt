/*
 * Action that carries an optional TOTP token; equality and hash follow the token, and a null token
 * hashes to 0, so two actions with equal tokens are equal.
 */
package unnamed

class SaveTotpToken(
    val totpToken: String?,
) : Action3() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveTotpToken) return false

        if (totpToken != other.totpToken) return false

        return true
    }

    override fun hashCode(): Int {
        return totpToken?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SaveTotpToken(totpToken=$totpToken)"
    }
}
