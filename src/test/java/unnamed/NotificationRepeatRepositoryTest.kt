/*
 * Builds NotificationRepeatRepository instances over the application's notification manager and a
 * NotificationChannelPreferences store, and sets the repeat flag for two channel ids. The flag is
 * read back through the same instance and through a new one, checking that each channel keeps its
 * own value and that the values outlive the instance that wrote them.
 */
package unnamed

import androidx.core.app.NotificationManagerCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The per-channel "repeat until seen" setting that alert and general pushes read before notifying. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationRepeatRepositoryTest {

    @Test
    fun repeatIsKeptPerChannelAndSurvivesANewRepository() {
        val context = RuntimeEnvironment.getApplication()
        // Each call builds a fresh repository, so the second one below has no in-memory state from
        // the first.
        fun repository() = NotificationRepeatRepository(
            NotificationManagerCompat.from(context), NotificationChannelPreferences(context)
        )
        val settings = repository()
        // A channel that was never set reads as false.
        assertFalse(settings.isRepeatEnabled("instrumentAlerts"))

        settings.setRepeatEnabled("instrumentAlerts", true)
        assertTrue(settings.isRepeatEnabled("instrumentAlerts"))
        // Another channel keeps its own value.
        assertFalse(settings.isRepeatEnabled("news"))

        settings.setRepeatEnabled("news", true)
        settings.setRepeatEnabled("instrumentAlerts", false)
        val reread = repository()
        assertTrue(reread.isRepeatEnabled("news"))
        assertFalse(reread.isRepeatEnabled("instrumentAlerts"))
    }
}
