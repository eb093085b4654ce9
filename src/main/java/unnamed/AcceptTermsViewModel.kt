/*
 * Holds the terms-accepted flag, seeded from preferences; sendClick persists acceptance first,
 * then publishes true to observers.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class AcceptTermsViewModel(
    val preferences: TermsPreferences,
) : BaseViewModel() {
    private val _accepted = MutableLiveData(preferences.termsAccepted)
    val accepted: LiveData<Boolean> = _accepted

    fun sendClick() {
        preferences.termsAccepted = true
        _accepted.value = true
    }
}
