package com.zalveria.android.preferences

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import unnamed.Chain
import unnamed.ChartSettingOption
import unnamed.ChartSettingsStorage
import unnamed.DecimalSettings
import unnamed.ExplorerStateHolder
import unnamed.LazyMode
import unnamed.createLazy
import unnamed.subscribe

/**
 * Settings screen. Most rows open a dedicated activity; the switches write straight to their
 * storage.
 */
class PreferencesFragment : PreferenceFragmentCompat() {

    private var disposable: Disposable? = null

    private var sectionIndex = 0

    private var explorers: List<*>? = null

    private val walletStorage: DecimalFormatter by createLazy(LazyMode.SYNCHRONIZED) {
                get<DecimalFormatter>() }
    private val decimalStorage: DecimalSettings by createLazy(LazyMode.SYNCHRONIZED) {
                get<DecimalSettings>() }
    private val chartSettingsStorage: ChartSettingsStorage by createLazy(LazyMode.SYNCHRONIZED) {
                get<ChartSettingsStorage>() }
    private val explorerSettingsStorage: ExplorerStateHolder by createLazy(LazyMode.SYNCHRONIZED) {
                get<ExplorerStateHolder>() }
    private val alertStorage: ChartSettingsStorage by createLazy(LazyMode.SYNCHRONIZED) {
                get<ChartSettingsStorage>() }
    private val newsStorage: AppLockManager by createLazy(LazyMode.SYNCHRONIZED) {
                get<AppLockManager>() }
    private val orderConstructorStorage: OrderConstructorStorage by createLazy(LazyMode.SYNCHRONIZED) {
                get<OrderConstructorStorage>() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        // Reset on every build of the preference tree, so version taps start again at zero.
        sectionIndex = 0

        val explorerPreference = findPreference<Preference>("preference_solana_explorer")
        // The success callback is empty, and whatever reaches the second callback is kept in
        // explorers. The returned handle is not kept, so onDestroy cannot dispose it.
        explorerSettingsStorage.getExplorer(Chain.Solana)
                .subscribe({ }, { explorers = it })
        // Throws if solanaExplorer holds no value; an empty name shows the "not specified"
        // summary.
        val explorerName: String = explorerSettingsStorage.solanaExplorer.value!!
        if (explorerName.isEmpty()) {
            explorerPreference?.setSummary(R.string.preferences_title_solana_explorer_not_specified)
        } else {
            explorerPreference?.summary = explorerName
        }
        explorerPreference?.setOnPreferenceClickListener {
            startActivity(Intent(
                        requireContext(),
                        ExplorerActivity::class.java
                    ).putExtra(
                        ExplorerActivity.CHAIN_KEY,
                        Chain.Solana.chainId
                    ))
            true
        }

        findPreference<Preference>("preference_version")?.also { preference ->
            preference.summary = getString(R.string.preferences_version,
                        getSettingsVersionString())
            preference.setOnPreferenceClickListener {
                // Counts taps on the version row; the count isn't read anywhere in this class.
                sectionIndex++
                true
            }
        }

        // The "!!" means preferences.xml must define this key, or building the screen throws.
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

        findPreference<Preference>("preference_onboarding")?.also { preference ->
            preference.intent = Intent(requireContext(), IntroSlidesActivity::class.java)
                    .putExtra("initial", false)
        }

        findPreference<Preference>("preference_news_providers")?.also { preference ->
            preference.intent = Intent(requireContext(), NewsProvidersActivity::class.java)
        }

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
            preference.setOnPreferenceClickListener {
                startActivity(Intent(requireContext(), AlertSettingsActivity::class.java))
                true
            }
        }

        // Read and written with the raw SharedPreferences key; absent means true, so confirmation
        // is on by default.
        findPreference<SwitchPreference>(
                    "preference_order_confirmation")?.also { preference ->
            preference.isChecked = orderConstructorStorage.preferences
                    .getBoolean("preference_order_confirmation", true)
            preference.setOnPreferenceChangeListener { _, newValue ->
                val newBooleanValue = newValue as Boolean
                orderConstructorStorage.preferences.edit()
                        .putBoolean("preference_order_confirmation", newBooleanValue)
                        .apply()
                // Returning true lets the switch take the new state.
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
                true
            }
        }

        findPreference<Preference>("preference_shrink_numbers_after")?.also { preference ->
            preference.summary = decimalStorage.shrinkZerosAfter.toString()
            preference.setOnPreferenceClickListener {
                startActivity(Intent(
                            requireContext(),
                            ShrinkNumbersAfterSettingsActivity::class.java
                        ))
                true
            }
        }

        val doneAlertEditingPreference =
                findPreference<Preference>("preference_done_alert_editing_action")
        // Read once at build time; a change made in the opened activity doesn't refresh this
        // summary.
        val doneAlertEditingAction: ChartSettingOption = chartSettingsStorage.doneAlertEditingAction
        doneAlertEditingPreference?.also { preference ->
            preference.summary = getString(doneAlertEditingAction.titleRes)
            preference.setOnPreferenceClickListener {
                // Fails fast if the fragment has been detached before the click.
                checkNotNull(context)
                val intent = Intent(context, DoneAlertEditingActionSettingsActivity::class.java)
                startActivity(intent)
                true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 123 is the request code this fragment reacts to; on success it opens lock settings, and
        // anything else goes to the default handling.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(requireContext(), LockSettingsActivity::class.java))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // disposable is never assigned in this class, so this call has nothing to release.
        disposable?.dispose()
    }
}
