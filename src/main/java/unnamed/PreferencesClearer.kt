/*
 * Removes all stored preferences from the repository's DataStore in one suspending edit.
 */
package unnamed

import androidx.datastore.preferences.core.edit

class PreferencesClearer(val repository: PreferencesRepository) {
    suspend fun clearPreferences() {
        repository.dataStore.edit { it.clear() }
    }
}
