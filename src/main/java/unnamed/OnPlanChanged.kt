/*
 * Auth effect carrying the previous and the new UserStatus, with value equality over both fields.
 */
package unnamed

class OnPlanChanged(
    public val oldPlan: UserStatus,
    public val newPlan: UserStatus
) : AuthEffect() {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnPlanChanged) return false
        if (oldPlan != other.oldPlan) return false
        return newPlan == other.newPlan
    }
    
    override fun hashCode(): Int {
        // The hash is 31 times the old plan's hash plus the new plan's hash, so equal pairs hash
        // alike, and swapping the two plans usually changes the hash.
        var result = oldPlan.hashCode() * 31
        result = result + newPlan.hashCode()
        return result
    }
    
    override fun toString(): String =
            "OnPlanChanged(oldPlan=$oldPlan, newPlan=$newPlan)"
}
