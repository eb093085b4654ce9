package com.zalveria.android.feature.terms.presentation

import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.android.feature.terms.data.AcceptTermsPreferencesImpl
import com.zalveria.android.util.analytics.AnalyticsHandler
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AppModules
import unnamed.TermsPreferences
import unnamed.UserModules
import java.lang.reflect.Proxy

/** Accepting the terms on their screen stores the acceptance and leaves the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AcceptTermsActivityTest {

    @Before
    fun setUp() {
        // the analytics implementation is not in the build yet: events go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                AppModules.all + UserModules.user + module {
                    single { analytics as AnalyticsHandler }
                    single<TermsPreferences> { AcceptTermsPreferencesImpl(androidContext()) }
                }
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun acceptingStoresTheTermsAndClosesTheScreen() {
        val terms = GlobalContext.get().get<TermsPreferences>()
        assertFalse(terms.termsAccepted)

        val activity = Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().get()
        // the screen waits for the acceptance
        assertFalse(activity.isFinishing)
        activity.findViewById<TextView>(R.id.btn_send)!!.performClick()

        assertTrue(terms.termsAccepted)
        assertTrue(AcceptTermsPreferencesImpl(RuntimeEnvironment.getApplication()).termsAccepted)
        assertTrue(activity.isFinishing)
    }
}
