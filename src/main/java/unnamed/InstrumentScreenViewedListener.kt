/*
 * Passes the invoked argument, as an alert settings model, and the screen to the owner's analytics
 * handler; a null argument throws NullPointerException.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics

class InstrumentScreenViewedListener(
    val owner: BaseViewModel<Any?, Any?>,
    val screen: Analytics.Screen
) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        val model = argument as AlertSettingsModel?
        val handler = owner.analyticsHandler()
        handler.onInstrumentScreenViewed(model!!, screen)
    }
}
