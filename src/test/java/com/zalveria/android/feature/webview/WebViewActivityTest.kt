/*
 * Drives WebViewActivity through the intent extras it reads, a "url" and an optional "mode", and
 * checks what each case leaves on screen: the loaded address, the logo's visibility and the action
 * bar title. Every started case goes through open, while the case with no url is built separately
 * and stops after create.
 */
package com.zalveria.android.feature.webview

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.zalveria.android.R
import com.zalveria.test.KoinApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.WebViewMode

/** The in-app browser: the help centre opens under the logo, a plain page under its host; no url closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebViewActivityTest : KoinApp() {

    /**
     * setup() runs create, start, post-create, resume and visible, so by the time get() returns,
     * the WebView has been given its address and the action bar has been configured.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

    @Test
    fun helpModeLoadsThePageUnderTheLogo() {
        val url = "https://help.example/helpcenter/android"
        val activity = open(
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("mode", WebViewMode.Help)
        )
        // The WebView shadow records the last address passed to loadUrl, so this proves the extra
        // reached the WebView unchanged.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logo)!!.visibility)
        // Masking displayOptions with DISPLAY_SHOW_TITLE and comparing the result with zero tests
        // that single flag: in help mode the title is hidden and the logo heads the bar.
        assertFalse(activity.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_SHOW_TITLE != 0)
    }

    @Test
    fun aPlainPageIsTitledByItsHostAndNoUrlClosesTheScreen() {
        val activity = open(
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", "https://news.example/post/1")
        )
        // The title is the host alone, with the scheme and path dropped.
        assertEquals("news.example", activity.supportActionBar!!.title)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logo)!!.visibility)

        // an activity that finishes in onCreate is not started or resumed
        val closed = Robolectric.buildActivity(WebViewActivity::class.java).create().get()
        assertTrue(closed.isFinishing)
        // RESULT_CANCELED is also the default result of an activity that finishes without setting
        // one.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(closed).resultCode)
    }

    @Test
    fun aLinkThatNoAppOpensLeavesThePageShown() {
        val activity = open(
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", "https://news.example/post/1")
        )
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // that no registered activity resolves, as on a device with no app for the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val webView = activity.findViewById<WebView>(R.id.web_view)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "mailto:support@news.example"))
        assertFalse(activity.isFinishing)
    }
}
