/*
 * Effect carrying a user's id, email and name, each possibly null.
 */
package unnamed

internal data class UpdateCrashlyticsUser(
    val uid: String?,
    val email: String?,
    val name: String?
) : Effect()
