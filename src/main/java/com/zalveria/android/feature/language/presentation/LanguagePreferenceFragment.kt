/*
 * Lists every LocaleEntry, sorted by its localized name with the current one marked, and applies a
 * tapped entry as the app-wide locale through AppCompatDelegate. The locale in effect when the
 * screen first opened is held in initialLocale, which survives recreation through the saved state.
 * When the host activity finishes, onStop compares that locale with the current one. Only if they
 * differ does it fetch the app instance id and pass it, with the new locale, to setCredentials.
 */
package com.zalveria.android.feature.language.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.requireAppCompatActivity
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AppInstanceRequestHandler
import unnamed.LanguagePreferenceBinding
import unnamed.LocaleEntry
import unnamed.WatchlistItemListener

class LanguagePreferenceFragment : BaseBindingFragment<LanguagePreferenceBinding>() {

    private lateinit var viewModel: AppInstanceRequestHandler
    private lateinit var initialLocale: Locale

    /**
     * The tapped entry replaces the whole app locale list with a single locale, and AppCompat then
     * recreates the running activities.
     */
    private val adapter = WatchlistItemListener<Pair<LocaleEntry, Boolean>> { entry ->
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(entry.first.locale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        // The typed getSerializable overload exists only above S_V2 (API 32). A missing or
        // mistyped value falls back to whatever language is current at that moment.
        initialLocale = if (savedInstanceState != null) {
            (
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    savedInstanceState.getSerializable("initial_locale") as? Locale
                } else {
                    savedInstanceState.getSerializable("initial_locale", Locale::class.java)
                } as? Locale
                ) ?: currentLanguage().locale
        } else {
            currentLanguage().locale
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("initial_locale", initialLocale)
    }

    override fun onStop() {
        super.onStop()
        val currentLocale = currentLanguage().locale
        // isFinishing skips recreation and backgrounding. Comparing locales means a round trip
        // sends nothing: opened in English, switched to German, then back to English gives equal
        // locales and no call.
        if (requireActivity().isFinishing && initialLocale != currentLocale) {
            // The id lookup and the credentials update are chained, so setCredentials runs only
            // after an id is obtained.
            viewModel.appInstanceId.getId()
                .flatMapCompletable {
                    viewModel.setCredentials(
                        appInstanceId = it,
                        locale = currentLocale
                    )
                }
                .execute()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireAppCompatActivity()) {
            // Making the toolbar the action bar routes the Up arrow to android.R.id.home in the
            // activity's onOptionsItemSelected.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        with(binding.smoothTitle) {
            setFactory { TextView(requireContext()) }
            inAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            outAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
            setText(getString(R.string.preferences_title_language))
        }
        adapter.submitList(buildLanguageItems())
        binding.recyclerView.adapter = adapter
    }

    private fun currentLanguage(): LocaleEntry {
        // App-specific locales win over system ones, and in each list the first locale that
        // findLocaleEntry recognises is used. For example, with no app locales and system locales
        // where only the second matches, the second is returned. A null element stops that list's
        // scan.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // First supported app-specific locale, then first supported system locale
            for (index in 0 until AppCompatDelegate.getApplicationLocales().size()) {
                val locale = AppCompatDelegate.getApplicationLocales().get(index) ?: break
                LocaleEntry.findLocaleEntry(locale)?.let { return it }
            }
            for (index in 0 until requireContext().resources.configuration.locales.size()) {
                val locale = requireContext().resources.configuration.locales.get(index) ?: break
                LocaleEntry.findLocaleEntry(locale)?.let { return it }
            }
            return LocaleEntry.EnglishUS
        }
        // get(0) is null when no app locale is set, so the deprecated single configuration locale
        // is used instead.
        val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: requireContext().resources.configuration.locale
        return LocaleEntry.findLocaleEntry(locale) ?: LocaleEntry.EnglishUS
    }

    /**
     * Names are resolved with getString, so the sort order follows the language currently shown.
     * Each entry is paired with whether it equals currentLanguage().
     */
    private fun buildLanguageItems(): List<Pair<LocaleEntry, Boolean>> {
        val currentLocale = currentLanguage()
        return LocaleEntry.all
            .sortedBy { getString(it.languageNameRes) }
            .map { it to (it == currentLocale) }
    }
}
