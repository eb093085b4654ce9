/*
 * Runs the whole path from MainActivity under the real application class: open the drawer, choose
 * Settings, tap the alert settings row, then turn one topic off and on. Robolectric records
 * started activities instead of launching them, so each next screen is built from the intent the
 * previous one started. authServer comes from StartedApp. Saved choices are read back through the
 * NotificationTopicsOwner in the global Koin context.
 */
package com.zalveria.android.feature.notification.topic.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.Preference
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.notification.channel.presentation.NotificationChannelPreferenceActivity
import com.zalveria.android.preferences.PreferencesActivity
import com.zalveria.android.preferences.PreferencesFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import com.zalveria.test.awaitMain
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.NotificationTopicsOwner

/** From the start: the drawer's Settings, its alert settings row, the topics; a topic switched off and on is saved at the server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class NotificationTopicsFromTheStartTest : StartedApp() {

    /**
     * Depth-first in child order, so the group's switch comes before the topics' switches.
     */
    private fun switches(view: View): List<SwitchCompat> = when (view) {
        is SwitchCompat -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTopicSwitchedFromTheSettingsIsSubscribedAndUnsubscribedAtTheServer() {
        // The anonymous sign-in finishes before MainActivity starts.
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // the drawer's row opens its screen once the drawer has closed (its animation drawn frame by frame)
        fun settle() {
            // One pixel is enough, because the draws only advance the animation and nothing is
            // read from the bitmap.
            val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            // Sixty 16 ms steps move the looper clock about 960 ms, with one draw per step so the
            // drawer's animation advances.
            repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); main.window.decorView.draw(canvas) }
        }
        val drawer = (main.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).requireBinding()
        drawer.drawerLayout.open()
        settle()
        // Dispatches the Settings item as a tap on it would.
        drawer.navigationView.menu.performIdentifierAction(R.id.navigation_item_settings, 0)
        settle()
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().single()
            .findPreference<Preference>("preference_alert_settings")!!.performClick()
        val topics = Robolectric.buildActivity(NotificationChannelPreferenceActivity::class.java, shadowOf(settings).nextStartedActivity)
            .setup().visible().get()
        val root = topics.findViewById<View>(android.R.id.content)!!
        fun rows(): List<SwitchCompat> {
            // Lays out the list on each call, because rows bound after an update are not attached
            // until a layout runs.
            root.findViewById<View>(R.id.recycler_view)?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 2400)
            }
            return switches(root)
        }
        // Three switches: the group's plus the two topics.
        assertTrue(awaitMain(20) { rows().size == 3 })
        val owner = GlobalContext.get().get<NotificationTopicsOwner>()
        // Each call subscribes once and waits up to ten seconds. It returns null if no value came,
        // and errors are swallowed, so the outer awaitMain just tries again.
        fun saved(): List<Boolean>? {
            var enabled: List<Boolean>? = null
            owner.loadTopics().subscribe({ enabled = it.topics.map { topic -> topic.enabled } }, {})
            awaitMain(10) { enabled != null }
            return enabled
        }
        // Index 2 is the second topic, news; index 0 is the group's switch.
        rows()[2].performClick()
        // Only the second topic is saved as off.
        assertTrue(awaitMain(20) { saved() == listOf(true, false) })
        // Switching it back on must reach the server too.
        rows()[2].performClick()
        assertTrue(awaitMain(20) { saved() == listOf(true, true) })
    }
}
