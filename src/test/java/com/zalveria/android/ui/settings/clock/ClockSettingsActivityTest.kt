/*
 * Runs ClockSettingsActivity against a local NTP server, with Koin's TimeProvider built on that
 * server's port. It checks that the auto-sync switch and the chosen server reach both TimeProvider
 * and the default shared preferences, and that "update now" makes one NTP request and shows the
 * synced time. setUp starts the server before startApp so that ntp.port is known when the module
 * is built, and tearDown stops Koin before the server.
 */
package com.zalveria.android.ui.settings.clock

import android.text.format.DateUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.zalveria.android.R
import com.zalveria.android.model.Success
import com.zalveria.stub.StubNtpServer
import com.zalveria.test.awaitMain
import com.zalveria.test.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.TimeProvider
import kotlin.math.abs

/** The clock settings screen over the app's Koin, its TimeProvider syncing with the local NTP stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockSettingsActivityTest {

    /**
     * OFFSET_MS is handed to the server, and the synced time is expected to carry that shift.
     */
    private val ntp = StubNtpServer(OFFSET_MS)

    @Before
    fun setUp() {
        ntp.start(0)
        // Replaces TimeProvider with one that uses the server's port, which is only known after
        // start(0) has run.
        startApp(module { single { TimeProvider(androidContext(), ntp.port) } })
    }

    @After
    fun tearDown() {
        stopKoin()
        ntp.stop()
    }

    @Test
    fun autoSyncAndTheServerAreStoredAndUpdateNowSyncsWithTheChosenServer() {
        val activity = Robolectric.buildActivity(ClockSettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as ClockSettingsFragment
        val timeProvider = GlobalContext.get().get<TimeProvider>()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

        val syncOn = fragment.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.pref_clock_sync_on))!!
        // In a fresh preference store, auto-sync starts off.
        assertFalse(syncOn.isChecked)
        syncOn.performClick()
        assertTrue(syncOn.isChecked)
        assertTrue(timeProvider.isAutoSyncEnabled())
        assertTrue(prefs.getBoolean(activity.getString(R.string.pref_clock_sync_on), false))

        val server = fragment.findPreference<ListPreference>(activity.getString(R.string.pref_clock_server))!!
        assertEquals(TimeProvider.DEFAULT_SERVER, server.summary)
        // What the list's dialog does with a picked entry.
        if (server.callChangeListener("localhost")) server.value = "localhost"
        // The summary follows the new value, and the same value reaches TimeProvider and the
        // shared preferences.
        assertEquals("localhost", server.summary)
        assertEquals("localhost", timeProvider.getNtpServer())
        assertEquals("localhost", prefs.getString(activity.getString(R.string.pref_clock_server), null))

        val updateNow = fragment.findPreference<Preference>(activity.getString(R.string.pref_clock_update_now))!!
        assertEquals(activity.getString(R.string.time_settings_syncing), updateNow.title)
        updateNow.performClick()
        val synced = activity.getString(R.string.time_settings_premium_required_title)
        // awaitMain returns whether the title changed in time, and false fails with "no sync
        // status".
        assertTrue("no sync status", awaitMain { updateNow.title == synced })
        // Exactly one NTP request is made over the whole test, counting the switch-on and the
        // server change.
        assertEquals(1, ntp.requests)
        val time = (timeProvider.status.blockingFirst() as Success<Long>).data
        // With OFFSET_MS at 3,600,000, the synced time must fall within 5 seconds of now plus one
        // hour. A result 3,597,000 ms ahead is 3,000 ms off and passes, while 3,594,000 ms ahead
        // is 6,000 ms off and fails.
        assertTrue("synced time $time", abs(time - (System.currentTimeMillis() + OFFSET_MS)) < 5_000)
        // The summary is the synced time formatted with both the date and time flags.
        assertEquals(DateUtils.formatDateTime(activity, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME), updateNow.summary)
        assertTrue(updateNow.isEnabled)
    }

    private companion object {
        /**
         * One hour in milliseconds.
         */
        const val OFFSET_MS = 3_600_000L
    }
}
