/*
 * A LimitState that carries the current name, the next name and the next plan. Equality and
 * hashing compare all three fields in turn.
 */
package unnamed

class AlertExpiration2(
    val currentName: String,
    val nextName: String,
    val nextPlan: UserStatus
) : LimitState {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AlertExpiration2) {
            return false
        } else if (this.currentName != other.currentName) {
            return false
        } else if (this.nextName != other.nextName) {
            return false
        } else if (this.nextPlan != other.nextPlan) {
            return false
        }
        return true
    }

    /**
     * The label is a fixed string, so it names the kind of state and never reflects the current or
     * next names of an instance.
     */
    override fun getLabel(): String {
        return "alertExpiration"
    }

    override fun hashCode(): Int {
        var result = currentName.hashCode()
        result = 31 * result + nextName.hashCode()
        result = 31 * result + nextPlan.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlertExpiration(current=" + this.currentName + ", next=" + this.nextName + ", nextPlan=" + this.nextPlan + ")"
    }
}
