/*
 * Decodes the JSON session stored under SessionKeys.SESSION and copies it with the given chain,
 * for both WalletConnect and Coinbase sessions. It then encodes the result and writes it back
 * under the same key.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import com.valtatix.appkit.client.a
import com.valtatix.appkit.domain.model.Session

internal class UpdateStoredSessionChain(
    private val chain: String,
    private val store: SessionStorage,
) {
    operator fun invoke(preferences: MutablePreferences) {
        // When the key is absent, session stays null, and that null is still passed to toJson and
        // stored.
        val session =
            preferences[SessionKeys.SESSION]
                ?.let {
                    store.sessionAdapter.fromJson(it)
                }?.let { session ->
                    when (session) {
                        is Session.WalletConnect -> {
                            session.copy(chain = chain)
                        }

                        is Session.Coinbase -> {
                            session.copy(chain = chain)
                        }
                    }
                }

        a.b = a.a_4.find { it.chainId == chain }

        preferences[SessionKeys.SESSION] = store.sessionAdapter.toJson(session)
    }
}
