/*
 * Forwards a screen view to the handler's onScreenViewed unchanged.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler

fun AnalyticsHandler.logScreen(screen: Analytics.Screen) = onScreenViewed(screen)
