/*
 * Holds one verification context with field-by-field equality, a matching hash and a readable
 * string form.
 */
package unnamed

class VerifyContext2(
    val id: Long,
    val origin: String,
    val validation: VerifyValidation,
    val verifyUrl: String,
    val isScam: Boolean?
) : PolyDefaults() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyContext2) return false

        if (id != other.id) return false
        if (origin != other.origin) return false
        // validation is compared by identity, so two equal but distinct validation objects make
        // the contexts unequal.
        if (validation !== other.validation) return false
        if (verifyUrl != other.verifyUrl) return false
        if (isScam != other.isScam) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines fields in equals' order with multiplier 31, e.g. id 1 and origin hash 5 give 31
        // + 5 = 36 before validation.
        var result = id.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + validation.hashCode()
        result = 31 * result + verifyUrl.hashCode()
        // A null isScam contributes 0.
        result = 31 * result + (isScam?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyContext(id=$id, origin=$origin, validation=$validation, verifyUrl=$verifyUrl, isScam=$isScam)"
    }
}
