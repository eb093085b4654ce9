/*
 * Two tests reach screens the way a user does, through the main screen's drawer, and check which
 * bar carries each screen's title. The shared helper builds MainActivity and empties the queue of
 * screens it started during setup. It then taps a drawer row and builds the screen that the tap
 * started from that intent, whose support action bar each test reads. The News test runs a local
 * file server for the feeds and names it in a system property. A finally block clears the property
 * and stops the server, so later tests do not see them.
 */
package com.zalveria.android.ui.main

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.news.presentation.NewsActivity
import com.zalveria.android.preferences.PreferencesActivity
import com.zalveria.android.ui.news.NewsBookmarksActivity
import com.zalveria.stub.StubFileServer
import com.zalveria.test.StartedApp
import java.nio.file.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drawer's screens from the start: Settings has the window's action bar with its title and up arrow, News its own toolbar as the bar, and its Bookmarks action the bookmarks screen with its title. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class ActionBarsFromStartTest : StartedApp() {

    /** The screen that a tap on the main screen's drawer [item] starts. */
    private fun <A : AppCompatActivity> fromTheDrawer(item: Int, screen: Class<A>): A {
        // setup() runs create, start, resume and the first layout, so the drawer's views exist
        // when they are looked up below.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = main.findViewById<NavigationView>(R.id.navigation_view)!!
        // The cast holds only while the NavigationView is a direct child of the DrawerLayout.
        val drawer = navigation.parent as DrawerLayout
        // Drains every intent MainActivity started during its own setup, so the intent read after
        // the tap belongs to the drawer row and not to the app's start.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Opened without animation, so the row is tapped on an open drawer with no frames to draw.
        drawer.openDrawer(GravityCompat.START, false)
        navigation.menu.performIdentifierAction(item, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        // The row's screen may start only after later main-thread work, so the intent is awaited
        // with peek, which leaves it on the queue.
        await("the drawer's screen") { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue that peek above only looked at.
        val started = shadowOf(main).nextStartedActivity
        // Fails with both class names when the row opened a different screen.
        assertEquals(screen.name, started.component!!.className)
        // Building from the started intent gives the screen whatever extras the app put in it.
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    @Test
    fun settingsShowsItsTitleAndUpArrowInTheWindowsActionBar() {
        val settings = fromTheDrawer(R.id.navigation_item_settings, PreferencesActivity::class.java)
        val bar = settings.supportActionBar!!
        assertEquals(settings.getString(R.string.preferences_title), bar.title)
        // displayOptions is a bit set; masking with DISPLAY_HOME_AS_UP and comparing with 0 tests
        // that one bit, whatever the others hold.
        assertTrue(bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun newsOpensWithItsOwnToolbarAsTheActionBar() {
        // Port 0 lets the server take any free port, and feeds.port then reads the one it got.
        val feeds = StubFileServer(Path.of("stubs", "news")).apply { start(0) }
        // Set before News starts, so anything that reads the property while News starts sees the
        // local server.
        System.setProperty("zalveria.news.url", "http://127.0.0.1:${feeds.port}")
        try {
            val news = fromTheDrawer(R.id.navigation_item_news, NewsActivity::class.java)
            val title = news.getString(R.string.nav_news)
            // The same title on the action bar and on the screen's own toolbar is what shows that
            // the toolbar serves as the action bar.
            assertEquals(title, news.supportActionBar!!.title)
            val toolbar = news.findViewById<Toolbar>(R.id.toolbar)!!
            assertEquals(title, toolbar.title)
            // its Bookmarks action opens the bookmarks screen, its title in the window's action bar
            await("the bookmarks action") { toolbar.menu.findItem(R.id.menu_bookmarks) != null }
            // The toolbar's menu may be filled after the screen resumes, hence the wait above for
            // the item before tapping it.
            toolbar.menu.performIdentifierAction(R.id.menu_bookmarks, 0)
            // The intent is read with no wait, so this relies on the Bookmarks action starting its
            // screen within the tap.
            val bookmarks = Robolectric.buildActivity(NewsBookmarksActivity::class.java, shadowOf(news).nextStartedActivity).setup().get()
            assertEquals(news.getString(R.string.news_bookmarks_activity_title), bookmarks.supportActionBar!!.title)
        } finally {
            // Done in finally, so a failed assertion leaves neither the property nor a running
            // server for the next test.
            System.clearProperty("zalveria.news.url")
            feeds.stop()
        }
    }
}
