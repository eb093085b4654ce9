/*
 * Opens ScanActivity with the keep-screen-on preference already set. It checks three things: the
 * activity's content root is its BarcodeScannerView, the activity registers itself as that view's
 * result handler, and the preference raises the window's keep-screen-on flag.
 */
package com.zalveria.android.activity

import android.view.ViewGroup
import android.view.WindowManager
import androidx.preference.PreferenceManager
import com.zalveria.android.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BarcodeScannerView

/** The scanner screen the transfer screen opens: it shows the scanner view and receives its results once resumed. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    @Test
    fun showsScannerAndReceivesResults() {
        val app = RuntimeEnvironment.getApplication()
        // The preference is written before the activity is built, because the flag is expected to
        // be on once setup returns.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.key_keep_screen_on), true).commit()

        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()

        // The first child of android.R.id.content is the view given to setContentView, so the
        // scanner view is the whole layout.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertSame(activity.mScannerView, content)
        assertTrue(content is BarcodeScannerView)
        assertSame(activity, activity.mScannerView.resultHandler)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
