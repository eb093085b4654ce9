package com.zalveria.android.ui.settings.clock

import android.os.Bundle
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.SwitchPreferenceCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalveria.android.R
import unnamed.DateFormatter
import unnamed.LoginError
import unnamed.LoginInProgress
import unnamed.LoginState
import unnamed.LoginWaiting
import unnamed.PremiumRequired
import unnamed.am
import unnamed.fhj
import unnamed.fic

class ClockSettingsFragment : PreferenceFragmentCompat() {

    private val viewModelLazy = fhj.a(this,
            ClockSettingsViewModel::class,
            null,
            fic.a.a)
    private val viewModel: ClockSettingsViewModel by viewModelLazy

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {

        addPreferencesFromResource(R.xml.clock_preferences)

        val ntpServers = resources.getStringArray(R.array.pref_clock_servers)

        val syncOn = findPreference(getString(R.string.pref_clock_sync_on)) as SwitchPreferenceCompat
        syncOn.isChecked = viewModel.timeProvider.isAutoSyncEnabled()

        // Listeners are attached after the initial isChecked assignment, so setting the initial
        // state does not trigger a sync change.
        syncOn.onPreferenceChangeListener = AutoSyncChangeListener(this)

        val serverSelector = findPreference(getString(R.string.pref_clock_server)) as ListPreference
        serverSelector.summary = viewModel.ntpServer
        var selected = -1
        for ((i, server) in ntpServers.withIndex()) {
            if (server == viewModel.ntpServer) {
                selected = i
                break
            }
        }

        // If the stored server is not in the array, the index stays -1.
        serverSelector.setValueIndex(selected)
        serverSelector.onPreferenceChangeListener = ServerChangeListener(serverSelector, this, ntpServers)

        val syncNow = findPreference(getString(R.string.pref_clock_update_now))
        syncNow.onPreferenceClickListener = SyncNowClickListener(this)

        viewModel.syncLiveData.a(this, StatusObserver(syncNow, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Item animations are disabled so rows do not animate each time the sync status preference
        // is rebuilt.
        listView.itemAnimator = null
        listView.setPadding(listView.paddingLeft, resources.getDimensionPixelSize(R.dimen.elem_margin), listView.paddingRight, listView.paddingBottom)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class StatusObserver(private val syncNow: Preference, private val fragment: ClockSettingsFragment) : am<LoginState> {
        /**
         * Only the four known states change the preference; any other state, including null,
         * leaves it as it was.
         */
        override fun onChanged(syncState: LoginState?) {
            if (syncState is LoginInProgress) {
                // Layout 0 removes the progress widget shown during the waiting state.
                syncNow.setWidgetLayoutResource(0)
                syncNow.setTitle(fragment.getString(R.string.time_settings_syncing))
                syncNow.summary = fragment.getString(R.string.time_settings_syncing_wait)
                syncNow.isEnabled = true
            } else if (syncState is LoginWaiting) {
                syncNow.setWidgetLayoutResource(R.layout.progress_indicator)
                syncNow.setTitle(fragment.getString(R.string.time_settings_waiting))
                syncNow.summary = fragment.getString(R.string.time_settings_waiting_summary)
                // Disabled while waiting so another sync cannot be started before this one
                // finishes.
                syncNow.isEnabled = false
            } else if (syncState is PremiumRequired) {
                syncNow.setWidgetLayoutResource(0)
                syncNow.setTitle(fragment.getString(R.string.time_settings_premium_required_title))
                // For the premium state, the summary shows the date carried by the state instead
                // of a fixed message.
                syncNow.summary = DateFormatter.formatDateTime(syncNow.context, syncState.date)
                syncNow.isEnabled = true
            } else if (syncState is LoginError) {
                syncNow.setWidgetLayoutResource(0)
                syncNow.setTitle(fragment.getString(R.string.time_settings_syncing))
                syncNow.summary = fragment.getString(R.string.time_settings_sync_error)
                syncNow.isEnabled = true
            }
        }
    }

    private class SyncNowClickListener(private val fragment: ClockSettingsFragment) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference?): Boolean {
            fragment.viewModel.timeProvider.sync()
            return true
        }
    }

    private class ServerChangeListener(private val serverSelector: ListPreference, private val fragment: ClockSettingsFragment, private val servers: Array<String>) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {

            // Non-string values are ignored but still accepted, because the listener always
            // returns true.
            val stringValue = newValue as? String
            if (stringValue != null) {
                serverSelector.summary = stringValue
                fragment.viewModel.timeProvider.setNtpServer(stringValue)
            }

            // Returning true lets the preference store the new value.
            return true
        }
    }

    private class AutoSyncChangeListener(private val fragment: ClockSettingsFragment) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
            // A null or non-Boolean value leaves the time provider unchanged while the switch
            // still updates.
            val booleanValue = newValue as? Boolean
            if (booleanValue != null) {
                fragment.viewModel.timeProvider.setAutoSyncEnabled(booleanValue)
            }
            return true
        }
    }
}
