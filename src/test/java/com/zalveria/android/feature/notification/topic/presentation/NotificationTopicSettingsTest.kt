/*
 * Walks from the settings screen's alert settings row to NotificationChannelPreferenceActivity and
 * checks its switches against the topics saved at the socket server. startApp signs in anonymously
 * against the auth server and starts Koin with the app modules. Because Firebase and the screens
 * post work to the main looper, each waiting helper drives that looper while it polls. Switches
 * are found by walking the view tree after forcing a layout. After each flip, the saved state is
 * read back through NotificationTopicsOwner, and reopening the screen must show the saved choice.
 */
package com.zalveria.android.feature.notification.topic.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.Preference
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.feature.notification.channel.presentation.NotificationChannelPreferenceActivity
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.preferences.PreferencesActivity
import com.zalveria.android.preferences.PreferencesFragment
import com.zalveria.android.util.AppInstanceId
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.await
import com.zalveria.test.forgetStartedApp
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppModules
import unnamed.AuthResultMapper
import unnamed.NotificationTopicsOwner
import unnamed.UserAuthProvider

/** The settings screen's alert settings row: the topics list shows the server's topics, and a switch is saved there. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationTopicSettingsTest {
    private val server = StubServer().apply { start(0) }
    private val authServer = StubAuthServer().apply { start(0) }
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // WorkManager was set up here (one per JVM): forgetting it lets the next test class start its own
        forgetStartedApp(); server.stop(); authServer.stop(); System.clearProperty("zalveria.socket.url")
        // FirebaseAuth is one instance per process, so signing out leaves no user for the next
        // test.
        FirebaseAuth.getInstance().signOut()
    }

    private fun startApp(): Koin {
        // Set before startKoin, so the modules built there see this server's port.
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        // The user exists before any module asks for one.
        auth.signInAnonymously().await()
        return startKoin {
            androidContext(context)
            modules(AppModules.all + module {
                single<UserAuthProvider> { AuthResultMapper(context, auth) }
                // The app's FirebaseAppInstanceId needs Firebase's component discovery, which no manifest here declares.
                single<AppInstanceId> { object : AppInstanceId { override fun getId() = Single.just("device-1") } }
            })
        }.koin
    }

    /**
     * Blocks the test thread, idling the main looper every 5 ms so callbacks posted there can
     * complete the Single. Ten seconds without an answer becomes a timeout error, and any error
     * fails the test through assertNoErrors.
     */
    private fun <T : Any> Single<T>.await(): T {
        val observer = timeout(10, TimeUnit.SECONDS).test()
        while (observer.valueCount() == 0 && observer.errorCount() == 0) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        observer.assertNoErrors()
        return observer.values()[0]
    }

    /**
     * Each pass moves the main looper's clock forward 20 ms, so delayed posts also run. After ten
     * seconds it throws an AssertionError naming what was awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
    }

    /** The list's rows, laid out on a phone-sized screen first (Robolectric draws no frames of its own). */
    private fun switches(root: View): List<SwitchCompat> {
        // Before the list exists, nothing is laid out, but the walk below still runs and simply
        // finds fewer switches.
        root.findViewById<View>(com.zalveria.android.R.id.recycler_view)?.apply {
            // Exact specs fix the list at 1080 by 2400, so it binds every row that fits in that
            // height.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2400)
        }
        return switchesIn(root)
    }

    /**
     * Depth-first in child order, so the result follows the rows from top to bottom.
     */
    private fun switchesIn(view: View): List<SwitchCompat> = when (view) {
        is SwitchCompat -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { switchesIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the topics from the owner on every call, not from the screen, so the checks see what
     * was saved.
     */
    private fun saved(koin: Koin): NotificationTopicsModel = koin.get<NotificationTopicsOwner>().loadTopics().await()

    @Test
    fun theAlertSettingsRowListsTheServersTopicsAndASwitchIsSavedThere() {
        val koin = startApp()
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().single()
        fragment.findPreference<Preference>("preference_alert_settings")!!.performClick()
        // Robolectric records the started activity instead of launching it; the test builds the
        // next screen from this intent.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(NotificationChannelPreferenceActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(NotificationChannelPreferenceActivity::class.java, intent).setup().visible().get()
        val root = activity.findViewById<View>(android.R.id.content)!!
        // Three switches are expected: the group's switch, then one per topic.
        waitFor("the topics") { switches(root).size == 3 }
        val rows = switches(root)
        assertEquals(listOf("Preferences title enable notifications", "Price alerts", "News"), rows.map { it.text.toString() })
        assertEquals(listOf(true, true, true), rows.map { it.isChecked })

        // Turning news off is saved at the server; the alerts topic keeps its choice.
        rows[2].performClick()
        // The saved list holds only the two topics, alerts and news. The group's switch is saved
        // separately, as the model's own enabled flag checked further down.
        waitFor("the saved choice") { saved(koin).topics.map { it.enabled } == listOf(true, false) }

        // Reopened, the screen shows the server's choice.
        activity.finish()
        // Built from the same intent, so the new screen loads the topics again.
        val again = Robolectric.buildActivity(NotificationChannelPreferenceActivity::class.java, intent).setup().visible().get()
        val root2 = again.findViewById<View>(android.R.id.content)!!
        waitFor("the topics again") { switches(root2).size == 3 }
        // The first entry is the group's switch, still on.
        assertEquals(listOf(true, true, false), switches(root2).map { it.isChecked })

        // The group's switch turns the topics' switches off for the user and is saved too.
        switches(root2)[0].performClick()
        // Turning the group switch off clears the model's top-level enabled flag.
        waitFor("the group's choice") { !saved(koin).enabled }
        // drop(1) skips the group's switch. The topic switches become disabled; whether they are
        // checked is not asserted.
        waitFor("the topics disabled") { switches(root2).drop(1).none { it.isEnabled } }
    }
}
