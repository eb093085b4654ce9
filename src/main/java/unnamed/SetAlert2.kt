/*
 * Defines an AlertEvent, built with 5, that carries an edit model. Equality and hashCode depend
 * only on that model, and toString prints it under the name SetAlert.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel

class SetAlert2(val model: AdvAlertEditModel) : AlertEvent(5) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetAlert2) return false

        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "SetAlert(model=$model)"
    }
}
