package com.zalveria.android.feature.advert.presentation

import android.os.Looper
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.InitCallbackHolder
import unnamed.TermsPreferences
import java.util.concurrent.TimeUnit

/** The start sets the video advert controller up; with no ad service no video shows, and the intro screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class VideoAdvertPriorActivityTest : StartedApp() {

    @Test
    fun noAdvertIsShownAndTheIntroScreenClosesAtOnce() {
        // terms accepted, so the gate goes on to the consent, and then the ads' set-up
        GlobalContext.get().get<TermsPreferences>().termsAccepted = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val controller = GlobalContext.get().get<InitCallbackHolder>()
        // the start's ad set-up (after consent) applied the advert config at the server's time
        val deadline = System.currentTimeMillis() + 10_000
        while (controller.configUpdateTime == 0L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(controller.configUpdateTime > 0L)
        assertNull(controller.rewardedAd)

        // a rewarded video is asked for: none is available, so no reward
        val result = controller.showAdvert(main).test().awaitDone(5, TimeUnit.SECONDS)
        result.assertError { it.message == "No advert mediation service is available" }

        // created: with no interstitial ready it finishes before it shows its ring
        val intro = Robolectric.buildActivity(VideoAdvertPriorActivity::class.java).create().get()
        assertTrue(intro.isFinishing)
        assertEquals(false, controller.adsEnabled)
    }
}
