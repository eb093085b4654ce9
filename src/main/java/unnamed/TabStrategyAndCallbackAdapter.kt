/*
 * One object serves three callback roles. As a FeatureManager callback, it sets
 * AnalyticsUserIDStore's enabled flag to the reported state unless CrashGuard marks that store as
 * crashed, and it hands throwables to CrashGuard. As a tab configuration strategy, it leaves tabs
 * unchanged. As a throwable-to-list function, it maps every error to an empty list whatever the
 * action.
 */
package unnamed

import com.facebook.internal.FeatureManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabStrategyAndCallbackAdapter(val action: Int) :
    TabLayoutMediator.TabConfigurationStrategy, FeatureManager.Callback,

ListenerBridge<Throwable, List<Any>> {
override fun onCompleted(enabled: Boolean) {
    if (enabled) {
        if (!CrashGuard.isCrashed(AnalyticsUserIDStore::class.java)) {
            try {
                AnalyticsUserIDStore.enabled.set(true)
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(AnalyticsUserIDStore::class.java, e)
            }
        }
    } else {
        if (!CrashGuard.isCrashed(AnalyticsUserIDStore::class.java)) {
            try {
                AnalyticsUserIDStore.enabled.set(false)
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(AnalyticsUserIDStore::class.java, e)
            }
        }
    }
}

override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    // Tabs need no extra configuration
}

override fun apply(t: Throwable): List<Any> {
    if(action == 27){return emptyList()}
    if(action == 28){return emptyList()}
    return emptyList()
}

}
