package unnamed

import androidx.datastore.preferences.core.edit

class SessionInteractor(val repository: SessionStorage) {

    /**
     * Suspends until the DataStore edit under stateKey has been written.
     */
    suspend fun saveValue(newValue: String) {
        repository.dataStore.edit { session ->
            session[repository.stateKey] = newValue
        }
    }
}
