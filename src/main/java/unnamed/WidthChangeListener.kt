/*
 * Handles a width preference change by copying the model with the new line width into
 * onModelChanged. It always returns true, so the preference stores the new value.
 */
package unnamed

import androidx.preference.Preference

import com.zalveria.android.model.enums.Width

class WidthChangeListener(val presenter: AlertStylePreferences) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val width = newValue as Width
        presenter.onModelChanged.invoke(
            presenter.model.copy(
                presenter.model.alertParams.copy(
                    lineWidth = width
                )
            )
        )
        return true
    }
}
