/*
 * Gives every Context one shared Preferences DataStore named session_store, created lazily through
 * the preferencesDataStore delegate.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(name = "session_store")
