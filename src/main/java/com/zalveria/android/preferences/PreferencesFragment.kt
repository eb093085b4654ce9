/*
 * Builds the settings screen from R.xml.preferences and wires each row after the XML has been
 * loaded. Link rows open web pages or activities. Switch rows read their value from storage and
 * write it back on change. The explorer and "shrink numbers after" rows open dialogs. The explorer
 * row is fed by an ExplorerStateHolder stream observed on the main thread; its subscription is
 * kept in disposable and disposed in onDestroy. A result for request code 123 with RESULT_OK opens
 * LockSettingsActivity.
 */
package com.zalveria.android.preferences

import android.app.Activity
import android.content.Intent
import com.zalveria.android.feature.notification.channel.presentation.NotificationChannelPreferenceActivity
import android.net.Uri
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zalveria.android.R
import com.zalveria.android.feature.language.presentation.LanguagePreferenceActivity
import com.zalveria.android.feature.news.presentation.NewsProvidersActivity
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity
import com.zalveria.android.feature.order.constructor.v3.data.OrderConstructorStorage
import com.zalveria.android.ui.settings.pin.LockSettingsActivity
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.lifecycle.AppLockManager
import io.reactivex.disposables.Disposable
import com.zalveria.android.util.getSettingsVersionString
import org.koin.android.ext.android.get
import com.zalveria.android.data.repository.model.BlockchainExplorer
import com.zalveria.android.util.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.DecimalSettings
import unnamed.ExplorerSelection
import unnamed.ExplorerStateHolder
import unnamed.createLazy

class PreferencesFragment : PreferenceFragmentCompat() {

    /**
     * Holds the explorer row's subscription. It stays null when that row is absent from the XML.
     */
    private var disposable: Disposable? = null

    /**
     * Counts taps on the version row and is reset to 0 each time the preferences are created.
     */
    private var sectionIndex = 0

    /**
     * Each dependency is resolved from Koin by get() inside a createLazy delegate, using
     * synchronized mode.
     */
    private val decimalFormatter: DecimalFormatter by createLazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get<DecimalFormatter>() }
    private val decimalStorage: DecimalSettings by createLazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get<DecimalSettings>() }
    private val appLockManager: AppLockManager by createLazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get<AppLockManager>() }
    private val orderConstructorStorage: OrderConstructorStorage by createLazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get<OrderConstructorStorage>() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This must run first, because every findPreference call below looks up rows that this XML
        // defines.
        addPreferencesFromResource(R.xml.preferences)
        sectionIndex = 0

        // The Solana explorer row: the wallet's chain explorers with "ask every time" after them
        // (PreferenceClickHandler's explorer case); the choice is kept (PreferenceSelectionCallback case 1).
        findPreference<Preference>("preference_solana_explorer")?.also { preference ->
            disposable = get<ExplorerStateHolder>().getExplorers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ selection ->
                    preference.summary = selection.findExplorer(selection.explorerId)?.name
                        ?: getString(R.string.preferences_title_solana_explorer_not_specified)
                    preference.setOnPreferenceClickListener { showExplorerChooser(selection); true }
                }, Logger::e)
        }

        findPreference<Preference>("preference_version")?.also { preference ->
            preference.summary = getString(R.string.preferences_version,
                        getSettingsVersionString())
            preference.setOnPreferenceClickListener {
                // The tap still returns true, so the click counts as handled.
                sectionIndex++
                true
            }
        }

        // Unlike the other rows, this one is required: if the key is missing from the XML, the !!
        // throws instead of skipping the row.
        findPreference<Preference>("preference_website")!!.setOnPreferenceClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.website_url))))
            true
        }

        findPreference<Preference>("preference_terms")?.apply {
            setOnPreferenceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url))))
                true
            }
        }
        findPreference<Preference>("preference_privacy")?.apply {
            setOnPreferenceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url))))
                true
            }
        }

        // Setting intent makes a click open that activity. The extra "initial" is false here.
        findPreference<Preference>("preference_onboarding")?.also { preference ->
            preference.intent = Intent(requireContext(), IntroSlidesActivity::class.java)
                    .putExtra("initial", false)
        }

        findPreference<Preference>("preference_news_providers")?.also { preference ->
            preference.intent = Intent(requireContext(), NewsProvidersActivity::class.java)
        }

        // This row's key comes from a string resource rather than a literal.
        findPreference<Preference>(getString(R.string.key_lock_activity))?.also { preference ->
            preference.setOnPreferenceClickListener {
                startActivity(Intent(requireContext(), LockSettingsActivity::class.java))
                true
            }
        }

        findPreference<Preference>("preference_language")?.also { preference ->
            preference.icon = VectorDrawableCompat.create(resources, R.drawable.ic_language, null)
            preference.setOnPreferenceClickListener {
                startActivity(Intent(requireContext(), LanguagePreferenceActivity::class.java))
                true
            }
        }

        findPreference<Preference>("preference_alert_settings")?.also { preference ->
            preference.intent = Intent(requireContext(), NotificationChannelPreferenceActivity::class.java)
        }

        findPreference<SwitchPreference>(
                    "preference_order_confirmation")?.also { preference ->
            preference.isChecked = orderConstructorStorage.preferences
                    .getBoolean("preference_order_confirmation", true)
            preference.setOnPreferenceChangeListener { _, newValue ->
                val newBooleanValue = newValue as Boolean
                // apply() writes in the background. Returning true lets the switch show the new
                // state.
                orderConstructorStorage.preferences.edit()
                        .putBoolean("preference_order_confirmation", newBooleanValue)
                        .apply()
                true
            }
        }

        findPreference<SwitchPreference>(
                    "preference_pin_order_form")?.also { preference ->
            preference.isChecked = orderConstructorStorage.isOrderFormPinned
            preference.setOnPreferenceChangeListener { _, newValue ->
                val newBooleanValue = newValue as Boolean
                orderConstructorStorage.isOrderFormPinned = newBooleanValue
                true
            }
        }

        findPreference<SwitchPreference>("preference_shrink_numbers")?.also { preference ->
            preference.isChecked = decimalStorage.shrinkZeros
            preference.setOnPreferenceChangeListener { _, newValue ->
                decimalStorage.shrinkZeros = newValue as Boolean
                // The formatter keeps its own copy of the setting; it re-reads it here.
                decimalFormatter.onShrinkZerosPreferenceChange()
                true
            }
        }

        findPreference<Preference>("preference_shrink_numbers_after")?.also { preference ->
            preference.summary = decimalStorage.shrinkZerosAfter.toString()
            preference.setOnPreferenceClickListener {
                showShrinkNumbersAfterPicker(preference)
                true
            }
        }

        // The done-alert-editing row (its storage, PersistentChartSettingsStorage, is still
        // listed) has no action yet.
    }

    /**
     * Shrink numbers after: a number picker from 2 to 12 zeros. The chosen count is stored and
     * the formatter re-reads it.
     */
    private fun showShrinkNumbersAfterPicker(preference: Preference) {
        val picker = NumberPicker(requireContext()).apply {
            minValue = 2
            maxValue = 12
            // A stored value outside the picker's range is clamped for display: 20 shows as 12 and
            // 0 shows as 2. Nothing is written until OK is pressed.
            value = decimalStorage.shrinkZerosAfter.coerceIn(minValue, maxValue)
        }
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.preferences_shrink_numbers_after_title)
                .setView(picker)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ ->
                    decimalStorage.shrinkZerosAfter = picker.value
                    // The summary is read back from storage rather than from picker.value, so it
                    // shows what was actually stored.
                    preference.summary = decimalStorage.shrinkZerosAfter.toString()
                    decimalFormatter.onShrinkZerosPreferenceChange()
                }
                .show()
    }

    /** The explorers, the kept one (or "ask every time") checked; OK keeps the one chosen. */
    private fun showExplorerChooser(selection: ExplorerSelection) {
        // The "ask every time" entry exists only in this dialog and is appended after the wallet's
        // explorers.
        val askEveryTime = BlockchainExplorer(getString(R.string.ask_every_time), "", "", "")
        val items = selection.explorers + askEveryTime
        // An empty kept id selects the "ask every time" entry from the start.
        var chosen = selection.explorerId.ifEmpty { askEveryTime.id }
        // With three explorers and an empty kept id, checked is 3, the last of the four rows. If
        // the kept id matches no explorer, indexOfFirst gives -1: no row is checked, and chosen
        // keeps the old id until a row is tapped.
        val checked = if (selection.explorerId.isEmpty()) items.lastIndex
            else selection.explorers.indexOfFirst { it.id == selection.explorerId }
        AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(items.map { it.name }.toTypedArray(), checked) { _, which -> chosen = items[which].id }
                .setTitle(R.string.preferences_title_solana_explorer)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ ->
                    get<ExplorerStateHolder>().setExplorerId(if (chosen == askEveryTime.id) "" else chosen)
                }
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 123 with RESULT_OK is handled here. Every other result goes to the
        // superclass.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(requireContext(), LockSettingsActivity::class.java))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The subscription lives from onCreatePreferences until this point, and ?. skips disposal when
     * no subscription was made.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The explorer row's subscription.
        disposable?.dispose()
    }
}
