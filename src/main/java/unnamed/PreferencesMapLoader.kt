/*
 * Returns the data store's first preferences snapshot as a key-value map, or an empty map if none
 * is emitted.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import com.google.firebase.datastorage.JavaDataStorage
import kotlinx.coroutines.flow.firstOrNull

class PreferencesMapLoader(val storage: JavaDataStorage) {
	suspend fun load(): Map<Preferences.Key<*>, Any> {
		val data = storage.dataStore.data.firstOrNull()
		return data?.asMap() ?: emptyMap()
	}
}
