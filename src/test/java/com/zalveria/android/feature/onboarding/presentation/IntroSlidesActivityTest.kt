/*
 * Drives the intro slides screen under Robolectric, with Koin modules for the user and for an
 * OnboardingStorage built on the app context. It checks three things: the stored shown flag, the
 * pager's position, and which screen the slides hand over to. The first test reads the storage
 * from the global Koin context before building the activity, so it sees the flag go from false to
 * true across setup. Both tests click the real views and read the started intent from the
 * activity's shadow.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.R
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.test.KoinApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.UserModules

/** The intro slides are marked shown once seen, and lead on to the onboarding pages. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IntroSlidesActivityTest : KoinApp() {

    /**
     * Declared as a single, so the test's lookup and every other lookup from this container get
     * the same storage object.
     */
    override val extraModules = arrayOf(UserModules.user, module {
        single { OnboardingStorage(androidContext()) }
    })

    @Test
    fun nextThroughTheSlidesOpensTheOnboardingPages() {
        val storage = GlobalContext.get().get<OnboardingStorage>()
        // Checked before setup: the flag starts unset in a fresh app, so the next assertion proves
        // that creating the activity sets it.
        assertFalse(storage.areIntroSlidesShown())

        val activity = Robolectric.buildActivity(IntroSlidesActivity::class.java).setup().get()
        assertTrue(storage.areIntroSlidesShown())

        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val next = activity.findViewById<View>(R.id.button_next)!!
        // Three slides: two clicks of next reach index 2, the last, without leaving, and the third
        // click ends the intro.
        assertEquals(3, pager.adapter!!.itemCount)
        next.performClick()
        next.performClick()
        assertEquals(2, pager.currentItem)
        // nextStartedActivity removes the intent it returns, so null here means the first two
        // clicks started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        next.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalveria.android.feature.onboarding.presentation.OnboardingActivity", started.component!!.className)
        // The pages open at page 0; the -1 default makes a missing extra fail this check.
        assertEquals(0, started.getIntExtra("page", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backStepsToTheSlideBeforeAndSkipLeavesTheSlides() {
        val activity = Robolectric.buildActivity(IntroSlidesActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        activity.findViewById<View>(R.id.button_next)!!.performClick()
        assertEquals(1, pager.currentItem)

        // Back goes through the dispatcher, so the activity's registered callback handles it and
        // steps the pager back one slide.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        // on the first slide back stays there: the intro is left by its buttons only
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        assertEquals("com.zalveria.android.feature.onboarding.presentation.OnboardingActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
