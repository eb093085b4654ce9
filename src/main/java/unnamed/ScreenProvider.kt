package unnamed

import com.zalveria.android.util.analytics.Analytics

/** A screen that names its analytics screen. */
interface ScreenProvider {
    fun analyticsScreen(): Analytics.Screen
}
