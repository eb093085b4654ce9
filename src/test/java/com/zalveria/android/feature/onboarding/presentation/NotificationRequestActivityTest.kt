/*
 * Exercises the notification permission screen under Robolectric: its header text, the
 * POST_NOTIFICATIONS request made by next or skip, and what the answer leads to. The test delivers
 * the answer by calling onRequestPermissionsResult directly, with the request code and permissions
 * the shadow recorded. With EXTRA_SHOW_SUBSCRIPTION_PROMO_AFTER set, a denial or a back press
 * starts the paid subscription screen before the activity finishes. Without the extra, the grant
 * only finishes the activity.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.test.KoinApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.UserModules

/** The notification permission screen shows its page, asks for POST_NOTIFICATIONS and ends when answered. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationRequestActivityTest : KoinApp() {

    /**
     * The storage is a single, so every lookup from this container shares one object, next to the
     * user module.
     */
    override val extraModules = arrayOf(UserModules.user, module {
        single { OnboardingStorage(androidContext()) }
    })

    @Test
    fun nextAsksForThePermissionAndTheGrantEndsTheScreen() {
        val activity = Robolectric.buildActivity(NotificationRequestActivity::class.java).setup().get()
        assertEquals(
            activity.getString(R.string.onboarding_notification_header),
            activity.findViewById<TextView>(R.id.header)!!.text.toString(),
        )
        // Creating the screen makes no request; the first one comes from the button.
        assertNull(shadowOf(activity).lastRequestedPermission)

        activity.findViewById<View>(R.id.button_next)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission!!
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), request.requestedPermissions)
        // Asking alone does not end the screen; only the answer does.
        assertFalse(activity.isFinishing)

        // The grant is also recorded on the application shadow, so the app's permission state
        // agrees with the result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(activity.isFinishing)
        // no promo was asked for: the only screen started is the platform's permission dialog
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // The previous call removed the permission dialog's intent from the queue, so null here
        // means nothing else was started, such as the subscription screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun skipAsksTooAndWithThePromoExtraADeclineOrBackLeadsToTheSubscription() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationRequestActivity::class.java)
            .putExtra(NotificationRequestActivity.EXTRA_SHOW_SUBSCRIPTION_PROMO_AFTER, true)
        val activity = Robolectric.buildActivity(NotificationRequestActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission!!
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), request.requestedPermissions)
        // A denial still counts as an answer: with the extra set, it leads on to the subscription
        // screen.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(PaidSubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // A fresh activity from the same intent, closed by back with no request made, also leads
        // to the subscription screen.
        val other = Robolectric.buildActivity(NotificationRequestActivity::class.java, intent).setup().get()
        other.onBackPressedDispatcher.onBackPressed()
        assertEquals(PaidSubscriptionActivity::class.java.name, shadowOf(other).nextStartedActivity.component!!.className)
        assertTrue(other.isFinishing)
    }
}
