package com.zalveria.android.ui.applock

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.navigation.NavigationView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.preferences.PreferencesActivity
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.ui.settings.pin.LockSettingsActivity
import com.zalveria.android.ui.settings.pin.LockSettingsFragment
import com.zalveria.android.ui.settings.pin.PinSetupActivity
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import com.zalveria.test.StartedApp
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app lock's timeout from the app's start: a PIN and an auto-lock of a minute picked from its list, then more than a minute away. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class AppLockTimeoutTest : StartedApp() {

    /** The screen this one started, opened over it as Android does: this one paused, the new one shown, this one stopped. */
    private fun <A : Activity> ActivityController<*>.opens(screen: Class<A>): ActivityController<A> {
        val intent = shadowOf(get()).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        pause()
        return Robolectric.buildActivity(screen, intent).setup().also { stop() }
    }

    /** This finished screen closes back to [below]: paused, [below] restarted (a stopped activity's way back), this one stopped and destroyed. */
    private fun ActivityController<*>.closesTo(below: ActivityController<*>) {
        assertTrue(get().isFinishing)
        pause()
        below.restart().resume()
        stop().destroy()
    }

    @Test
    fun aMinuteAwayWithAPinSetOpensTheLockOnReturn() {
        val lifecycle = GlobalContext.get().get<AppLifecycleManager>()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        while (shadowOf(main.get()).nextStartedActivity != null) Unit

        // Settings from the drawer, its lock row, the lock switch and a PIN typed twice
        val navigation = main.get().findViewById<NavigationView>(R.id.navigation_view)!!
        (navigation.parent as DrawerLayout).apply {
            openDrawer(GravityCompat.START, false)
            navigation.menu.performIdentifierAction(R.id.navigation_item_settings, 0)
            closeDrawer(GravityCompat.START, false)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.opens(PreferencesActivity::class.java)
        val preferences = settings.get().supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
        preferences.findPreference<Preference>(settings.get().getString(R.string.key_lock_activity))!!.performClick()
        val lockSettings = settings.opens(LockSettingsActivity::class.java)
        val lockFragment = lockSettings.get().supportFragmentManager.findFragmentById(R.id.container) as LockSettingsFragment
        lockFragment.switchLockEnable.performClick()
        val pinSetup = lockSettings.opens(PinSetupActivity::class.java)
        repeat(2) {
            pinSetup.get().binding.editText.setText("2580")
            pinSetup.get().binding.buttonNext.performClick()
        }
        await("the PIN saved") { pinSetup.get().isFinishing }
        pinSetup.closesTo(lockSettings)
        // the auto-lock row's list shows its default, 5 minutes, as picked; a tap on 1 minute picks that
        lockFragment.autoLock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        fun row(name: Int) = (0 until choices.childCount).map { choices.getChildAt(it) as TextView }.single { it.text.toString() == main.get().getString(name) }
        assertEquals(choices.getPositionForView(row(R.string.auto_lock_timeout_names_5min)), choices.checkedItemPosition)
        row(R.string.auto_lock_timeout_names_1min).let { choices.performItemClick(it, choices.getPositionForView(it), 0) }
        shadowOf(Looper.getMainLooper()).idle()
        lockSettings.get().finish()
        lockSettings.closesTo(settings)
        settings.get().finish()
        settings.closesTo(main)
        assertEquals(1, lifecycle.activityCount)

        // away: the app's clock goes on more than a minute
        val clock = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { clock }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            main.pause().stop()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        assertEquals(0, lifecycle.activityCount)
        clock.advanceTimeBy(61, TimeUnit.SECONDS)

        // back: the lock screen opens over the main screen
        main.restart().resume()
        val started = generateSequence { shadowOf(main.get()).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), AppLockActivity::class.java.name in started)
    }
}
