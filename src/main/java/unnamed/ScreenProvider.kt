package unnamed

import com.zalveria.android.util.analytics.Analytics

/**
 * A screen that names its analytics screen. The profile names it as [screenType], the wallet
 * transfer as [analyticsScreen]; each gives one and the other reads it.
 */
interface ScreenProvider {
    val screenType: Analytics.Screen get() = analyticsScreen()

    fun analyticsScreen(): Analytics.Screen = screenType
}
