package com.zalveria.android.feature.onboarding.presentation

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.R
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import unnamed.TermsPreferences
import com.zalveria.test.startApp

/** The onboarding pages after the intro slides: each page done leads to the next, the last ends onboarding for good. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OnboardingActivityTest {

    private lateinit var storage: OnboardingStorage

    @Before
    fun setUp() {
        storage = startApp().get()
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The intent the intro slides end with, as their "finish" starts the onboarding. */
    private fun introIntent(): Intent {
        val intro = Robolectric.buildActivity(IntroSlidesActivity::class.java).setup().get()
        intro.finishIntro(true)
        return shadowOf(intro).nextStartedActivity
    }

    /** The screens AppLifecycleManager's gate starts as the main screen starts (the terms accepted). */
    private fun gateOnMainScreen(): List<Intent> {
        GlobalContext.get().get<TermsPreferences>().termsAccepted = true
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        GlobalContext.get().get<AppLifecycleManager>().onActivityStarted(main)
        idle()
        return generateSequence { shadowOf(main).nextStartedActivity }.toList()
    }

    @Test
    fun theIntroStartsThePagesWhichGoThroughToTheSubscriptionOnce() {
        // the intro slides end by opening this screen
        assertEquals(OnboardingActivity::class.java, Class.forName(introIntent().component!!.className))
        // after the intro, the main screen's start opens the pages, by AppLifecycleManager's class name, at the first
        val intent = gateOnMainScreen().single { it.component?.className == OnboardingActivity::class.java.name }
        assertEquals(0, intent.getIntExtra("page", -1))
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        // watchlist, alert, notifications, sign-up
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.button_back)!!.visibility)

        activity.onPageDone(0)
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(1, storage.onboardingPage)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_back)!!.visibility)
        activity.onPageDone(0)
        idle()
        assertEquals(2, pager.currentItem)

        // the notification page is skipped through the screen's skip button: the page asks for the permission, and
        // its answer is the page done
        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(POST_NOTIFICATIONS, request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(3, pager.currentItem)
        assertEquals(3, storage.onboardingPage)
        assertFalse(storage.isOnboardingFinished())

        activity.onPageDone(0)
        assertTrue(storage.isOnboardingFinished())
        assertTrue(activity.isFinishing)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaidSubscriptionActivity::class.java.name, started.component!!.className)

        // onboarding is stored as done: the screen opened again closes at once
        val again = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        assertTrue(again.isFinishing)
        assertTrue(gateOnMainScreen().none { it.component?.className == OnboardingActivity::class.java.name })
    }

    @Test
    fun theSavedPageResumesThereBackStepsBackAndASignInDuringTheIntroDropsTheLastPage() {
        // resumed at the saved step (AppLifecycleManager passes the stored page): only the last two pages are left
        val resumed = Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java).putExtra("page", 2)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, resumed).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(2, storage.onboardingPage)
        activity.onPageDone(0)
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(3, storage.onboardingPage)

        // back, by key or button, steps to the page before and stays on the first
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
        activity.findViewById<View>(R.id.button_back)!!.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)

        // a page that skips more than the pages left ends the onboarding
        activity.onPageDone(1)
        assertTrue(activity.isFinishing)
        assertTrue(storage.isOnboardingFinished())

        // signed in during the intro: the sign-up page is left out
        storage.isOnboardingFinishedPersistent = false
        storage.signedInDuringIntro = true
        val signedIn = Robolectric.buildActivity(OnboardingActivity::class.java, introIntent()).setup().get()
        assertEquals(3, signedIn.findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.itemCount)
        // a page done with one page to jump goes over the next
        signedIn.onPageDone(1)
        idle()
        assertEquals(2, signedIn.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
    }
}
