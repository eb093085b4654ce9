/*
 * Shows the lock settings from an XML resource and keeps the PIN-dependent entries on screen only
 * while the lock is enabled. The four preferences are looked up once in onCreatePreferences, and
 * each gets a LockSettingsListener told apart by an integer. On every resume,
 * updateLockPreferences reads pinEnabled from the activity-scoped view model and adds or removes
 * the new-PIN, auto-lock and fingerprint entries. Because the fields are lateinit,
 * updateLockPreferences must not run before onCreatePreferences.
 */
package com.zalveria.android.ui.settings.pin

import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.util.fingerprint.BiometricHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LockSettingsListener

class LockSettingsFragment : PreferenceFragmentCompat() {

    lateinit var switchLockEnable: SwitchPreferenceCompat
    lateinit var autoLock: ListPreference
    lateinit var switchFingerprint: SwitchPreferenceCompat
    lateinit var preferenceNewPin: Preference

    val viewModel: LockSettingsViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.lock_preferences)

        // A missing key throws at once instead of leaving a lateinit field unset.
        switchLockEnable = findPreference(getString(R.string.key_lock_enabled))
            ?: throw IllegalArgumentException("Preference switchLockEnable not found")

        switchLockEnable.onPreferenceChangeListener = LockSettingsListener(this, 0)

        autoLock = findPreference(getString(R.string.key_lock_auto))
            ?: throw IllegalArgumentException("Preference autoLock not found")

        autoLock
            .apply {
                // ListPreference holds string values, so the delay is converted with toString.
                value = viewModel.autoLockDelay.toString()
                onPreferenceChangeListener = LockSettingsListener(this@LockSettingsFragment, 1)
            }

        switchFingerprint = findPreference(getString(R.string.key_lock_fingerprint))
            ?: throw IllegalArgumentException("Preference switchFingerprint not found")

        switchFingerprint.onPreferenceChangeListener = LockSettingsListener(this, 2)

        preferenceNewPin = findPreference(getString(R.string.key_lock_new_pin))
            ?: throw IllegalArgumentException("Preference preferenceNewPin not found")

        // The new-PIN entry is an action rather than a stored value, so it gets a click listener
        // instead of a change listener.
        preferenceNewPin.onPreferenceClickListener = LockSettingsListener(this, 3)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the screen also reflects PIN changes made while another
        // screen was in front.
        updateLockPreferences(viewModel.pinEnabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.itemAnimator = null
        recyclerView
            .setPadding(
                recyclerView.paddingLeft,
                recyclerView.resources.getDimensionPixelSize(R.dimen.list_top_padding),
                recyclerView.paddingRight,
                recyclerView.paddingBottom,
            )
    }

    /**
     * When enabled, the new-PIN and auto-lock entries are added. The fingerprint switch is added
     * only if the device reports fingerprint authentication, and it is then checked from the view
     * model. When disabled, all three entries are removed.
     */
    fun updateLockPreferences(enabled: Boolean) {
        switchLockEnable.isChecked = enabled
        if (enabled) {
            preferenceScreen.addPreference(preferenceNewPin)
            preferenceScreen.addPreference(autoLock)

            if (BiometricHelper.isFingerprintAuthAvailable(requireContext())) {
                preferenceScreen.addPreference(switchFingerprint)
                switchFingerprint.isChecked = viewModel.isFingerprintEnabled()
            } else {
                preferenceScreen.removePreference(switchFingerprint)
            }
        } else {
            preferenceScreen.removePreference(preferenceNewPin)
            preferenceScreen.removePreference(autoLock)
            preferenceScreen.removePreference(switchFingerprint)
        }
    }
}
