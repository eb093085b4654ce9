/*
 * Checks that the terms screen records acceptance and then finishes. KoinApp is given
 * UserModules.user plus a TermsPreferences bound to AcceptTermsPreferencesImpl on the Android
 * context. The flag is read both through the Koin-provided instance and through a fresh
 * AcceptTermsPreferencesImpl, so the acceptance must reach stored preferences and not only live in
 * one object's memory.
 */
package com.zalveria.android.feature.terms.presentation

import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.android.feature.terms.data.AcceptTermsPreferencesImpl
import com.zalveria.test.KoinApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.TermsPreferences
import unnamed.UserModules

/** Accepting the terms on their screen stores the acceptance and leaves the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AcceptTermsActivityTest : KoinApp() {

    /**
     * single makes every lookup in this Koin context return one TermsPreferences instance, the one
     * the test reads below.
     */
    override val extraModules = arrayOf(UserModules.user, module {
        single<TermsPreferences> { AcceptTermsPreferencesImpl(androidContext()) }
    })

    @Test
    fun acceptingStoresTheTermsAndClosesTheScreen() {
        val terms = GlobalContext.get().get<TermsPreferences>()
        // The precondition that nothing is accepted yet shows that the later true comes from the
        // click.
        assertFalse(terms.termsAccepted)

        val activity = Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().get()
        // the screen waits for the acceptance
        assertFalse(activity.isFinishing)
        activity.findViewById<TextView>(R.id.btn_send)!!.performClick()

        assertTrue(terms.termsAccepted)
        // A new instance has no in-memory state of its own, so it can only see what was stored.
        assertTrue(AcceptTermsPreferencesImpl(RuntimeEnvironment.getApplication()).termsAccepted)
        assertTrue(activity.isFinishing)
    }
}
