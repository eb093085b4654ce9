package com.zalveria.android.feature.watchlist.presentation

import android.view.View
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's watchlist tab from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class WatchlistTabTest : StartedApp() {

    /** A new user signed in, the main screen opened on its watchlist tab. */
    private fun openTab(): Pair<MainActivity, NavWatchlistFragment> {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        return activity to host.bottomNavHostFragment.childFragmentManager.primaryNavigationFragment as NavWatchlistFragment
    }

    @Test
    fun aNewUsersTabShowsTheirFirstWatchlistEmptyAndTheAddButtonSearchesForIt() {
        val (activity, tab) = openTab()
        await("the first watchlist") { tab.resource?.data?.currentWatchlist != null }
        val first = tab.resource!!.data!!.currentWatchlist!!
        assertEquals("Default", tab.requireBinding().tabLayout.getTabAt(0)!!.text.toString())
        assertEquals(View.INVISIBLE, tab.requireBinding().layoutEmptyList.root.visibility)

        // its page says that it holds no instrument yet
        await("the empty page") {
            tab.childFragmentManager.fragments.filterIsInstance<WatchlistFragment>().any { page ->
                page.view?.findViewById<TextView>(R.id.empty_list_title)?.text?.toString() == activity.getString(R.string.empty_tickers_title)
            }
        }

        // the add button opens the search to add an instrument to it
        (activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).requireBinding().fabCreate.performClick()
        val search = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == "com.zalveria.android.feature.search.presentation.SearchActivity" }
        assertEquals(first.id, search.getSerializableExtra("watchlist_id"))
    }
}
