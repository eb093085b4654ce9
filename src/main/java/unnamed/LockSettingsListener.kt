/*
 * One listener type serves several lock preferences: kind picks how a changed value is handled,
 * and any click opens PIN setup.
 */
package unnamed

import android.content.Intent

import androidx.preference.Preference

import com.zalveria.android.ui.settings.pin.LockSettingsFragment
import com.zalveria.android.ui.settings.pin.PinSetupActivity

class LockSettingsListener(
    val fragment: LockSettingsFragment,
    val kind: Int,
) : Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean = when (kind) {

        // Turning the lock on only opens PIN setup and leaves pinEnabled untouched; turning it off
        // clears the flag at once.
        0 -> {
            if (newValue == true) {
                fragment.startActivity(
                    Intent(fragment.requireContext(), PinSetupActivity::class.java)
                )
            } else {
                fragment.viewModel.pinEnabled = false

                fragment.updateLockPreferences(enabled = false)
            }

            true
        }

        // A missing or non-numeric value is ignored yet still returns true, so the preference
        // keeps the new value.
        1 -> {
            val value =
                newValue as? String ?: return true
            val valueInt =
                value.toIntOrNull() ?: return true

            fragment.viewModel.autoLockDelay = valueInt

            true
        }

        else -> {
            // Every kind other than 0 and 1 ends up here and updates the fingerprint setting.
            fragment.viewModel.setFingerprintEnabled(newValue == true)

            true
        }
    }

    override fun onPreferenceClick(
        preference: Preference,
    ): Boolean {
        fragment.startActivity(
            Intent(fragment.requireContext(), PinSetupActivity::class.java)
        )

        return true
    }
}
