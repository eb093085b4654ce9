/*
 * On a switch change, copies the presenter's model with the new isOrder flag and passes it to
 * onStyleChanged.
 */
package unnamed

import androidx.preference.Preference

class OrderStyleSwitchListener(
private val presenter: OrderStyleListener
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A non-Boolean value throws ClassCastException.
        val isOrder = newValue as Boolean
        val currentModel = presenter.model.orderParams.copy(isOrder = isOrder)
        presenter.onStyleChanged.invoke(
            presenter.model.copy(
                orderParams = currentModel
            )
        )
        // True lets the preference keep the new value.
        return true
    }
}
