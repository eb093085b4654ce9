package com.zalveria.android.activity

import androidx.fragment.app.Fragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import org.koin.android.ext.android.get
import unnamed.logScreen

abstract class BaseFragment : Fragment() {

    val analyticsHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHandler>() }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /** The screen logged on each resume; screens give it under either name. */
    protected open val analyticsScreen: Analytics.Screen? get() = screen

    protected open val screen: Analytics.Screen? get() = null

    /**
     * Logs the screen view on each resume; subclasses that name a screen override it.
     */
    protected open fun trackScreen() {
        analyticsScreen?.let { analyticsHandler.logScreen(it) }
    }
}
