/*
 * Holds a session DataStore and a Moshi adapter for SessionStates; sessionFlow maps the store's
 * data with this object.
 */
package unnamed

import androidx.datastore.core.DataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SessionStorage(val sessionStore: DataStore<*>, moshi: Moshi) {
    val storeAdapter: JsonAdapter<SessionStates> = moshi.adapter(SessionStates::class.java)
    val sessionFlow = MappedFlow(sessionStore.data, this, 5)
}
