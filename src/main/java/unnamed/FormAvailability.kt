package unnamed

import java.io.Serializable

/**
 * Whether the instrument screen can show its order form: open (an account can trade here), pending
 * (the demo form, until an account is added), unavailable (with the reason shown), or external (the
 * exchange trades only on its own site, at [FormAvailabilityExternal.link]). Kept in the saved
 * state of the screen.
 */
sealed class FormAvailability : Serializable

object FormAvailabilityOpen : FormAvailability() {
    private fun readResolve(): Any = FormAvailabilityOpen
}

object FormAvailabilityPending : FormAvailability() {
    private fun readResolve(): Any = FormAvailabilityPending
}

data class FormAvailabilityUnavailable(val reason: String) : FormAvailability()

data class FormAvailabilityExternal(val link: String) : FormAvailability()
