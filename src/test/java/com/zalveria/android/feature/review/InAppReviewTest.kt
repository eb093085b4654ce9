/*
 * Wraps the Play library's FakeReviewManager in a counter, binds it as the app's ReviewManager,
 * and drives MainActivity with app links that open alert editors. Each saveAlert answers the
 * editor with a result. An OK result is expected to add a key action in AskReviewStorage and to
 * request and launch a review; a cancelled result changes neither count.
 */
package com.zalveria.android.feature.review

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.zalveria.android.feature.review.data.AskReviewStorage
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.stub.StubServer
import com.zalveria.test.QuietOneSignal
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The in-app review MainActivity asks for after alerts saved from its links, on Play's FakeReviewManager. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [QuietOneSignal::class], instrumentedPackages = ["com.onesignal"])
class InAppReviewTest {

    /** Play's fake, counting what the app asks of it. */
    class CountingReviewManager(private val fake: FakeReviewManager) : ReviewManager {
        /**
         * Incremented after the fake returns its task, whatever that task's outcome; launches
         * below works the same way.
         */
        var requests = 0
        var launches = 0
        override fun requestReviewFlow(): Task<ReviewInfo> = fake.requestReviewFlow().also { requests++ }
        override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
            fake.launchReviewFlow(activity, info).also { launches++ }
    }

    private val server = StubServer()
    private val reviews = CountingReviewManager(FakeReviewManager(RuntimeEnvironment.getApplication()))
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server.startForApp()
        // Reset before the app starts and before the activity exists, so a count stored by an
        // earlier run cannot reach the assertions.
        AskReviewStorage(RuntimeEnvironment.getApplication()).keyActionCount = 0
        // A factory that returns the same counting instance each time, so every lookup shares one
        // set of counters.
        startApp(module { factory<ReviewManager> { reviews } })
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // The activity is taken through pause, stop and destroy before the app and the server
        // stop.
        main.pause().stop().destroy()
        stopApp(server)
    }

    /** Opens [path]'s alert editor from a link and returns from it with [result]. */
    private fun saveAlert(path: String, result: Int = Activity.RESULT_OK) {
        // The link's path selects the editor; newIntent delivers the link to the running activity.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example$path")))
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the intent started for a result and answers it with result, as if the editor had
        // finished.
        val editor = shadowOf(main.get()).nextStartedActivityForResult.intent
        shadowOf(main.get()).receiveResult(editor, result, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSavedAlertCountsAsAKeyActionAndAsksForTheReview() {
        saveAlert("/alerts/new")
        assertEquals(1, reviews.requests)
        assertEquals(1, reviews.launches)
        assertEquals(1, AskReviewStorage(main.get()).keyActionCount)

        // a cancelled editor is no key action
        saveAlert("/alerts/advanced/new", Activity.RESULT_CANCELED)
        // The cancelled editor leaves the request count at 1.
        assertEquals(1, reviews.requests)

        saveAlert("/alerts/advanced/new")
        // A second OK result asks again, so no gap between asks is expected after two key actions.
        assertEquals(2, reviews.requests)
        assertEquals(2, AskReviewStorage(main.get()).keyActionCount)
    }
}
