/*
 * Function object that extracts the alert payload from an alert-indicator description response.
 */
package unnamed

import com.zalveria.android.feature.alert.data.event.GetAlertIndicatorDescResponse

object AlertIndicatorDescMapper : (GetAlertIndicatorDescResponse) -> AlertIndicatorDesc {
    override fun invoke(response: GetAlertIndicatorDescResponse) = response.data.alert
}
