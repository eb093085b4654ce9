package unnamed

import com.zalveria.android.util.analytics.Analytics

/** A screen that names itself for analytics. */
interface ScreenProvider {
    val screenType: Analytics.Screen
}
