/*
 * Alert event carrying an edited alert model, created with event code 5.
 */
package unnamed

import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel

data class SetAlert(val model: AlertEditModel) : AlertEvent(5)
