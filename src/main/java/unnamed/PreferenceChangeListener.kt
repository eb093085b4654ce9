/*
 * Forwards changes of one trial preference, keyed by feature flag and account, to an emitter.
 */
package unnamed

import android.content.SharedPreferences

import java.util.UUID

class PreferenceChangeListener(
    @JvmField val preferenceStore: RewardedTrialRepository,
    @JvmField val key: FeatureFlag,
    @JvmField val accountId: UUID,
    @JvmField val changes: PreferenceEmitter
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == this.preferenceStore.trialKey(this.key, this.accountId)) {
            // The value is read from preferenceStore.preferences, and -1 is pushed when the key is
            // absent or was removed.
            val expirationMs: Long = this.preferenceStore.preferences.getLong(this.preferenceStore.trialKey(this.key, this.accountId), -1L)
            this.changes.onNext(expirationMs)
        }
    }
}
