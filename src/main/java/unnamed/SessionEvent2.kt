/*
 * Event compared by name and data. hashCode combines the two string hashes with the multiplier 31,
 * and toString prints the class as SessionEvent.
 */
package unnamed

class SessionEvent2(
    val name: String,
    val data: String,
) : BaseEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionEvent2) return false

        if (this.name != other.name) return false
        if (this.data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.name.hashCode()
        // For example, hashes 2 and 5 give 31*2+5 = 67.
        result = 31 * result + this.data.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionEvent(name=${this.name}, data=${this.data})"
    }
}
