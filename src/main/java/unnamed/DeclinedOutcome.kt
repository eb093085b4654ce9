/*
 * Declined outcome of a request that carries only its UUID, and equality, hash and text form all
 * come from that id.
 */
package unnamed

import java.util.UUID

class Declined : RequestOutcome {
    override val id: UUID

    constructor(id: UUID) : super() {
        this.id = id
    }

    public override fun id(): UUID {
        return this.id
    }

    /**
     * Two Declined instances with the same id are equal and any other type is not, which matches
     * hashCode.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true as Boolean
        }
        if (other !is Declined) {
            return false
        }
        val declined = other as Declined
        if (this.id != declined.id) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return this.id.hashCode()
    }

    public override fun toString(): String {
        return "Declined(id=${this.id})"
    }
}
