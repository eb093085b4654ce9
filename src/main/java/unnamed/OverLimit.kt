/*
 * An account state holding an exchange name, a plan and two limits.
 */
package unnamed

data class OverLimit(
        val exchangeName: String,
        val plan: UserStatus,
        val currentLimit: Int,
        val nextLimit: Int
) : AccountState()
