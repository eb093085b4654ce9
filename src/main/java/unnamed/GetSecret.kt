/*
 * AppLockNavigator case carrying an optional integer code, compared by value.
 */
package unnamed

data class GetSecret(
    val code: Int?
) : AppLockNavigator()
