/*
 * Effect carrying the new email, current email and password together.
 */
package unnamed

internal data class ChangeEmail(
    val newEmail: String,
    val currentEmail: String,
    val password: String
) : Effect()
