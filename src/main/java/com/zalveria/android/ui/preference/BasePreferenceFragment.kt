/*
 * Serves as the base for preference screens. It sends preference dialogs to the app's own dialog
 * fragments, logs an analytics screen on every resume, and keeps a Parcelable model in saved-state
 * Bundles. onDisplayPreferenceDialog picks a dialog class by preference type, passes the
 * preference key as an argument and shows the dialog under one shared tag. Types it does not
 * handle go to the superclass. Subclasses name their screen through provideAnalyticsScreen and can
 * use a PreferenceBuilder built on first use.
 */
package com.zalveria.android.ui.preference

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.preference.EditTextPreference
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import org.koin.android.ext.android.get
import unnamed.PreferenceBuilder
import unnamed.logScreen

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Resolved from Koin the first time onResume has a screen to log.
     */
    private val analyticsHandler: AnalyticsHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsHandler>()
    }

    /**
     * requireContext throws if this is first read while the fragment is not attached.
     */
    val preferenceBuilder: PreferenceBuilder by lazy {
        PreferenceBuilder(requireContext(), false)
    }

    final override fun onDisplayPreferenceDialog(preference: Preference) {
        val tag = BASE_PREFERENCE_DIALOG_TAG
        // Only one dialog may exist under the shared tag; a request made while one is present is
        // dropped.
        if (parentFragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        // TTEditTextPreference is tested before the general EditTextPreference branch, so its
        // input validator is copied when it matches both.
        val dialogFragment: PreferenceDialogFragmentCompat = when (preference) {
            is DatePickerPreference -> {
                val key: String = preference.key
                DatePickerPreferenceDialog().apply {
                    // The library dialog reads this key argument to look up its preference in the
                    // target fragment.
                    arguments = Bundle(1).apply { putString("key", key) }
                }
            }
            is MultiSelectListPreference ->
                AppMultiSelectListPreferenceDialogFragmentCompat().apply { arguments = bundleOf("key" to preference.key) }
            is TTEditTextPreference -> {
                val key = preference.key
                val textDialog = TTEditTextPreferenceDialogFragment().apply {
                    arguments = Bundle(1).apply { putString("key", key) }
                }
                preference.inputValidator?.let { textDialog.inputValidator = it }
                textDialog
            }
            is EditTextPreference -> {
                val key = preference.key
                TTEditTextPreferenceDialogFragment().apply {
                    arguments = Bundle(1).apply { putString("key", key) }
                }
            }
            else -> {
                // Other preference types use the library's own handling and skip the show below.
                super.onDisplayPreferenceDialog(preference)
                return
            }
        }
        // The library dialog finds this fragment, and through it the preference, as its target
        // fragment.
        dialogFragment.setTargetFragment(this, 0)
        dialogFragment.show(parentFragmentManager, tag)
    }

    override fun onResume() {
        super.onResume()
        // Returning null, the default, skips logging for that screen.
        val screen = provideAnalyticsScreen()
        if (screen != null) {
            analyticsHandler.logScreen(screen)
        }
    }

    open fun provideAnalyticsScreen(): Analytics.Screen? {
        return null
    }

    // The subclasses' call forms of the companion's Bundle extensions.
    fun putSavedModel(outState: Bundle, model: Parcelable) = outState.putSavedModel(model)

    fun <T : Parcelable> getSavedModel(savedInstanceState: Bundle?): T? = savedInstanceState?.getSavedModel()

    companion object {
        private const val ARG_SAVED_MODEL = "SavedModel"

        private const val BASE_PREFERENCE_DIALOG_TAG = "BasePreferenceFragmentDialog"

        // Both extensions use the same key, so a Bundle holds at most one saved model.
        fun Bundle.putSavedModel(model: Parcelable) {
            putParcelable(ARG_SAVED_MODEL, model)
        }

        fun <T : Parcelable> Bundle.getSavedModel(): T? {
            return getParcelable(ARG_SAVED_MODEL)
        }
    }
}
