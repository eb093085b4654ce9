/*
 * Shows AlertExpirationDialogFragment as a child of a Host fragment in a bare AppCompatActivity
 * and clicks one of its rows. Koin is started with a single DateFormatter, a dynamic proxy, and
 * stopped again after the test. Host records each (expiration, status) pair it receives, and the
 * test compares that record with the row clicked and the status passed to create.
 */
package com.zalveria.android.feature.alert.edit.presentation

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.util.formatter.DateFormatter
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AlertExpirationCallback
import unnamed.UserStatus

/** Choosing an expiry in the dialog hands it, with the user's plan, back to the fragment that opened it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertExpirationDialogFragmentTest {

    /**
     * Records, in order, every pair the dialog delivers through AlertExpirationCallback, so the
     * test can check both which expiration came back and that it came back once.
     */
    class Host : Fragment(), AlertExpirationCallback {
        val chosen = mutableListOf<Pair<AlertExpiration, UserStatus>>()
        override fun onExpirationSelected(expiration: AlertExpiration, userStatus: UserStatus) {
            chosen += expiration to userStatus
        }
    }

    @After
    fun tearDown() {
        // Koin must be stopped after each test so the next startKoin starts from an empty global
        // context.
        stopKoin()
    }

    @Test
    fun choosingAnExpiryReportsItToTheCallerAndCloses() {
        startKoin {
            modules(module {
                single<DateFormatter> {
                    // The proxy answers only formatDuration; any other method call fails its
                    // check. It renders the Duration's whole days, so a 30-day Duration becomes
                    // "30 days", which is the row text checked below.
                    Proxy.newProxyInstance(DateFormatter::class.java.classLoader, arrayOf(DateFormatter::class.java)) { _, method, args ->
                        check(method.name == "formatDuration"); "${(args[0] as Duration).toDays()} days"
                    } as DateFormatter
                }
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup, because AppCompat views need a Theme.AppCompat
        // theme when the activity is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = Host()
        // commitNow adds the host at once, so its childFragmentManager can be used right away.
        controller.setup().get().supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // The two options carry different statuses, Free and Pro, so the test can tell which
        // status is reported back.
        val week = AlertExpiration(Duration.ofDays(7), UserStatus.Free)
        val month = AlertExpiration(Duration.ofDays(30), UserStatus.Pro)

        // The dialog is created for a Free user with both options.
        val dialog = AlertExpirationDialogFragment.create(UserStatus.Free, listOf(week, month))
        dialog.show(host.childFragmentManager, null)
        // Pending transactions run first and then the looper idles, so the dialog and its list
        // exist before they are read.
        host.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.list)!!
        // Measuring with 0, 0 leaves both dimensions unspecified. The layout that follows is what
        // binds the rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Position 1 is the second option, the 30-day one.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("30 days", row.findViewById<TextView>(R.id.text)!!.text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one callback arrived, carrying the month option with the dialog's Free status
        // rather than the option's own Pro status.
        assertEquals(listOf(month to UserStatus.Free), host.chosen)
        // After the click the dialog is no longer added, meaning it has been dismissed.
        assertFalse(dialog.isAdded)
    }
}
