package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Every kind value clears the owner's preferences.
 */
class RefreshCoroutine(val owner: ServiceTwelve, val kind: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
    when (kind) {
        0 -> owner.preferences.clearPreferences()
        else -> owner.preferences.clearPreferences()
    }
    }
}
