/*
 * Starts MainActivity on the app's own application class and lays out the decor view so that the
 * drawer's navigation view exists. It then drains the activities started at launch. For the help
 * item and the changelog item in turn, the test fires the menu item, checks that the started
 * intent is WebViewActivity in Help mode, builds that activity, and checks that its web view last
 * loaded the item's page under the English path.
 */
package com.zalveria.android.feature.webview

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.WebViewMode

/** The drawer's help centre and changelog: each opens the help web view on its page in the app's language. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class HelpPagesTest : StartedApp() {

    @Test
    fun theDrawersHelpAndChangelogOpenTheirPagesInTheHelpWebView() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = main.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val navigation = main.findViewById<NavigationView>(R.id.navigation_view)!!
        val drawer = navigation.parent as DrawerLayout
        // the start's gate screens
        while (shadowOf(main).nextStartedActivity != null) Unit

        for ((item, page) in listOf(R.id.navigation_item_help to "helpcenter", R.id.navigation_item_changelog to "changelog")) {
            // Opening and closing the drawer without animation needs no animation frames; idling
            // the looper afterwards runs the work posted by the item.
            drawer.openDrawer(GravityCompat.START, false)
            navigation.menu.performIdentifierAction(item, 0)
            drawer.closeDrawer(GravityCompat.START, false)
            shadowOf(Looper.getMainLooper()).idle()
            // After the launch starts were drained, the next started activity is the one this item
            // opened.
            val started = shadowOf(main).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component?.className)
            assertEquals(WebViewMode.Help, started.getSerializableExtra("mode"))
            val help = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
            assertEquals("https://content2.example/en/$page", shadowOf(help.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }
}
