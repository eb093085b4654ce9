package com.zalveria.android.activity

import androidx.fragment.app.Fragment
import com.zalveria.android.util.analytics.AnalyticsHandler
import org.koin.android.ext.android.get

abstract class BaseFragment : Fragment() {

    val analyticsHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHandler>() }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /**
     * Logs the screen view on each resume; subclasses that name a screen override it.
     */
    protected open fun trackScreen() {}
}
