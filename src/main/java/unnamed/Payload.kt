/*
 * Holds eleven fields as an immutable value: ten strings, five of them nullable, and a nullable
 * list of strings. Equality, hashing and a readable string form are written out by hand over every
 * field. equals and hashCode read the same fields, so equal payloads hash alike and can serve as
 * map keys or set members. Nullable fields compare with ==, hash to 0 when null and print as null.
 */
package unnamed

class Payload(
    val iss: String,
    val domain: String,
    val aud: String,
    val version: String,
    val nonce: String,
    val iat: String,
    val nbf: String?,
    val exp: String?,
    val statement: String?,
    val requestId: String?,
    val resources: List<String>?
) : BaseEntry() {

    /**
     * Compares field by field; resources matches only when the elements are equal and in the same
     * order, and a null list equals only another null.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payload) return false

        if (iss != other.iss) return false
        if (domain != other.domain) return false
        if (aud != other.aud) return false
        if (version != other.version) return false
        if (nonce != other.nonce) return false
        if (iat != other.iat) return false
        if (nbf != other.nbf) return false
        if (exp != other.exp) return false
        if (statement != other.statement) return false
        if (requestId != other.requestId) return false
        if (resources != other.resources) return false

        return true
    }

    /**
     * Folds the fields with the usual multiplier of 31 in declaration order, so reordering the
     * fields changes the hash values but not equality.
     */
    public override fun hashCode(): Int {
        var result = iss.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + aud.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + nonce.hashCode()
        result = 31 * result + iat.hashCode()
        result = 31 * result + (nbf?.hashCode() ?: 0)
        result = 31 * result + (exp?.hashCode() ?: 0)
        result = 31 * result + (statement?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (resources?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, nonce and requestId included, as Payload(name=value, ...), with null
     * fields shown as the text null and the list in its own bracketed form.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Payload(")
        builder.append("iss=")
        builder.append(iss)
        builder.append(", ")
        builder.append("domain=")
        builder.append(domain)
        builder.append(", ")
        builder.append("aud=")
        builder.append(aud)
        builder.append(", ")
        builder.append("version=")
        builder.append(version)
        builder.append(", ")
        builder.append("nonce=")
        builder.append(nonce)
        builder.append(", ")
        builder.append("iat=")
        builder.append(iat)
        builder.append(", ")
        builder.append("nbf=")
        builder.append(nbf)
        builder.append(", ")
        builder.append("exp=")
        builder.append(exp)
        builder.append(", ")
        builder.append("statement=")
        builder.append(statement)
        builder.append(", ")
        builder.append("requestId=")
        builder.append(requestId)
        builder.append(", ")
        builder.append("resources=")
        builder.append(resources)
        builder.append(")")
        return builder.toString()
    }
}
