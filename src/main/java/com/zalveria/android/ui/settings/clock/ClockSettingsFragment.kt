/*
 * Binds the clock preference screen to the TimeProvider held by ClockSettingsViewModel.
 * onCreatePreferences loads the XML first, because each findPreference lookup needs it and the !!
 * fails on a missing key. It then wires a switch for auto sync, a list for the NTP server and a
 * sync-now entry. Changes go straight to the TimeProvider, and StatusObserver redraws the sync-now
 * entry from syncLiveData rather than its click listener doing so. Each listener returns true, so
 * the preference keeps the new value.
 */
package com.zalveria.android.ui.settings.clock

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClockSettingsFragment : PreferenceFragmentCompat() {

    private val viewModel: ClockSettingsViewModel by viewModel()

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {

        addPreferencesFromResource(R.xml.clock_preferences)

        // Read before the lookup, so the same array both locates the stored server and is handed
        // to ServerChangeListener.
        val ntpServers = resources.getStringArray(R.array.pref_clock_servers)

        val syncOn = findPreference<SwitchPreferenceCompat>(getString(R.string.pref_clock_sync_on))!!
        syncOn.isChecked = viewModel.timeProvider.isAutoSyncEnabled()

        syncOn.onPreferenceChangeListener = AutoSyncChangeListener(this)

        val serverSelector = findPreference<ListPreference>(getString(R.string.pref_clock_server))!!
        // The summary shows the stored server even when it is absent from the array.
        serverSelector.summary = viewModel.ntpServer
        var selected = -1
        // The first match wins: with servers a, b, c and stored b, selected becomes 1.
        for ((i, server) in ntpServers.withIndex()) {
            if (server == viewModel.ntpServer) {
                selected = i
                break
            }
        }

        // If the stored server is not in the array, no entry is selected.
        if (selected >= 0) serverSelector.setValueIndex(selected)
        serverSelector.onPreferenceChangeListener = ServerChangeListener(serverSelector, this, ntpServers)

        val syncNow = findPreference<Preference>(getString(R.string.pref_clock_update_now))!!
        syncNow.onPreferenceClickListener = SyncNowClickListener(this)

        // The first read of syncLiveData starts the status subscription in the view model, and the
        // fragment is the lifecycle owner.
        viewModel.syncLiveData.observe(this, StatusObserver(syncNow, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, preference rows redraw in place when the sync state swaps their
        // widget and texts.
        listView.itemAnimator = null
        // Only the top padding changes, to elem_margin, and the other sides keep their values.
        listView.setPadding(listView.paddingLeft, resources.getDimensionPixelSize(R.dimen.elem_margin), listView.paddingRight, listView.paddingBottom)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class StatusObserver(private val syncNow: Preference, private val fragment: ClockSettingsFragment) : Observer<Resource<Long>> {
        /**
         * Each state of the sync sets the preference: none yet (None), running (Loading), synced
         * (Success, its time shown) or failed (Failure).
         */
        override fun onChanged(syncState: Resource<Long>) {
            if (syncState is None) {
                // Layout 0 removes any progress widget left over from a Loading state.
                syncNow.setWidgetLayoutResource(0)
                syncNow.setTitle(fragment.getString(R.string.time_settings_syncing))
                syncNow.summary = fragment.getString(R.string.time_settings_syncing_wait)
                syncNow.isEnabled = true
            } else if (syncState is Loading) {
                // During a sync the row shows a progress widget and is disabled, so it cannot be
                // tapped again until another state arrives.
                syncNow.setWidgetLayoutResource(R.layout.progress_indicator)
                syncNow.setTitle(fragment.getString(R.string.time_settings_waiting))
                syncNow.summary = fragment.getString(R.string.time_settings_waiting_summary)
                syncNow.isEnabled = false
            } else if (syncState is Success) {
                syncNow.setWidgetLayoutResource(0)
                syncNow.setTitle(fragment.getString(R.string.time_settings_premium_required_title))
                // For a done sync, the summary shows the synced time carried by the state instead
                // of a fixed message.
                syncNow.summary = DateUtils.formatDateTime(syncNow.context, syncState.data,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
                syncNow.isEnabled = true
            } else if (syncState is Failure) {
                syncNow.setWidgetLayoutResource(0)
                syncNow.setTitle(fragment.getString(R.string.time_settings_syncing))
                syncNow.summary = fragment.getString(R.string.time_settings_sync_error)
                syncNow.isEnabled = true
            }
        }
    }

    private class SyncNowClickListener(private val fragment: ClockSettingsFragment) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            // Nothing is updated here, because the outcome reaches the row through syncLiveData
            // and StatusObserver.
            fragment.viewModel.timeProvider.sync()
            return true
        }
    }

    private class ServerChangeListener(private val serverSelector: ListPreference, private val fragment: ClockSettingsFragment, private val servers: Array<String>) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {

            // A value that is not a String leaves the summary and the server unchanged, yet true
            // is still returned.
            val stringValue = newValue as? String
            if (stringValue != null) {
                serverSelector.summary = stringValue
                fragment.viewModel.timeProvider.setNtpServer(stringValue)
            }

            return true
        }
    }

    private class AutoSyncChangeListener(private val fragment: ClockSettingsFragment) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            // A non-Boolean value is ignored in the same way, and the switch still accepts the
            // change.
            val booleanValue = newValue as? Boolean
            if (booleanValue != null) {
                fragment.viewModel.timeProvider.setAutoSyncEnabled(booleanValue)
            }
            return true
        }
    }
}
