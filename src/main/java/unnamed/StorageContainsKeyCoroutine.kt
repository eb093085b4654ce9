/*
 * Suspend function object that reports whether the Preferences DataStore in storage holds key,
 * reading only the first snapshot and answering false when none is emitted.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import com.google.firebase.datastorage.JavaDataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class StorageContainsKeyCoroutine<T>(
    private val storage: JavaDataStorage,
    private val key: Preferences.Key<T>,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return storage.dataStore.data.firstOrNull()?.contains(this.key) ?: false
    }
}
