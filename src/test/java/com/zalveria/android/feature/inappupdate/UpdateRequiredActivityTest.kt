/*
 * Checks that the open-store button of UpdateRequiredActivity starts an ACTION_VIEW intent with
 * the app's store address, read from Robolectric's record of started activities.
 */
package com.zalveria.android.feature.inappupdate

import android.content.Intent
import android.widget.Button
import com.zalveria.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateRequiredActivityTest {

    @Test
    fun openStoreButtonOpensTheAppsStorePage() {
        val activity = Robolectric.buildActivity(UpdateRequiredActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.button_open_store)!!.performClick()

        // nextStartedActivity returns the oldest recorded intent and removes it; if none was
        // started it is null, and the next line fails.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.zalveria.android", intent.data.toString())
    }
}
