/*
 * Drives the main screen's watchlist tab for a new anonymous user, starting from the app's own
 * start. openTab signs in against the auth emulator, builds MainActivity and returns it with the
 * tab's fragment. Each test then waits with await until the tab's resource holds a current
 * watchlist before touching any view, because that data arrives asynchronously. The first test
 * checks the first watchlist's empty page and the add button's search intent. The second works the
 * edit dialog's row menus and checks each change twice: on the tab titles, and on the server's
 * list, read fresh through a WatchlistsDataRequest carrying the user's ID token.
 */
package com.zalveria.android.feature.watchlist.presentation

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataRequest
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataResponse
import com.zalveria.android.ui.dialog.RenameDialogFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.RequestService

/** The main screen's watchlist tab from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class WatchlistTabTest : StartedApp() {

    /** A new user signed in, the main screen opened on its watchlist tab. */
    private fun openTab(): Pair<MainActivity, NavWatchlistFragment> {
        // Auth is pointed at the emulator on authServer's port before signing in, and the sign-in
        // is awaited so that the activity is built with a user already present.
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is the bottom nav host's primary navigation fragment; the cast fails the test if
        // the default tab is some other fragment.
        val host = activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        return activity to host.bottomNavHostFragment.childFragmentManager.primaryNavigationFragment as NavWatchlistFragment
    }

    @Test
    fun aNewUsersTabShowsTheirFirstWatchlistEmptyAndTheAddButtonSearchesForIt() {
        val (activity, tab) = openTab()
        // The watchlists load asynchronously, so the test waits on this condition instead of
        // reading the resource once; the !! chain below relies on it.
        await("the first watchlist") { tab.resource?.data?.currentWatchlist != null }
        val first = tab.resource!!.data!!.currentWatchlist!!
        assertEquals("Default", tab.requireBinding().tabLayout.getTabAt(0)!!.text.toString())
        // The tab's own empty layout stays INVISIBLE; the empty message is expected on the page
        // fragment instead, as the next check shows.
        assertEquals(View.INVISIBLE, tab.requireBinding().layoutEmptyList.root.visibility)

        // its page says that it holds no instrument yet
        await("the empty page") {
            // Pages are the WatchlistFragments among the tab's child fragments, and one matching
            // page is enough since more than one may be held.
            tab.childFragmentManager.fragments.filterIsInstance<WatchlistFragment>().any { page ->
                page.view?.findViewById<TextView>(R.id.empty_list_title)?.text?.toString() == activity.getString(R.string.empty_tickers_title)
            }
        }

        // the add button opens the search to add an instrument to it
        (activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).requireBinding().fabCreate.performClick()
        // Started activities are pulled in order until the search is found, so starts made earlier
        // during launch are skipped; when the queue runs out, nextStartedActivity gives null, the
        // sequence ends and first throws.
        val search = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == "com.zalveria.android.feature.search.presentation.SearchActivity" }
        assertEquals(first.id, search.getSerializableExtra("watchlist_id"))
    }

    @Test
    fun aWatchlistRenamedCopiedAndRemovedInTheEditDialogIsSoOnItsTabsAndTheServer() {
        val (_, tab) = openTab()
        await("the first watchlist") { tab.resource?.data?.currentWatchlist != null }

        // the edit button opens the edit dialog; its row's menu opens the rename dialog
        tab.requireBinding().editButton.performClick()
        await("the edit dialog") { tab.childFragmentManager.fragments.any { it is WatchlistsEditDialogFragment } }
        val dialog = tab.childFragmentManager.fragments.first { it is WatchlistsEditDialogFragment } as WatchlistsEditDialogFragment
        // Each call of rowMenu measures and lays out the list on every poll, since rows exist as
        // children only after a layout pass; it then clicks the more button of the last row (index
        // rows - 1) and fires the chosen item through the popup's listener.
        val list = dialog.recyclerView
        fun rowMenu(rows: Int, item: Int) {
            await("$rows rows") {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 2000)
                list.childCount == rows
            }
            list.getChildAt(rows - 1).findViewById<View>(R.id.more)!!.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        }
        // A new user has a single watchlist, so the only row is the one to rename.
        rowMenu(1, R.id.rename)
        await("the rename dialog") { dialog.childFragmentManager.fragments.any { it is RenameDialogFragment } }
        val rename = dialog.childFragmentManager.fragments.first { it is RenameDialogFragment } as RenameDialogFragment
        rename.nameEdit.setText("Majors")
        (rename.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // the tab shows the new name, and the stand-in holds it (setWlstReq)
        await("the renamed tab") { tab.requireBinding().tabLayout.getTabAt(0)?.text?.toString() == "Majors" }
        // getIdToken(false) may return the cached token; the request below needs it to read this
        // user's watchlists.
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!!
        // Each call sends a new request, so every poll of await sees the server's current names;
        // the cast and the !! calls fail the test if the answer has another type or carries no
        // data.
        val onServer = { (GlobalContext.get().get<RequestService>().send(WatchlistsDataRequest(token)).blockingGet() as WatchlistsDataResponse).data!!.watchlists!!.map { it.name } }
        await("the name on the server") { onServer() == listOf("Majors") }

        // the row's menu copies it under the next free name; the copy's menu removes it
        rowMenu(1, R.id.copy)
        // The copy is expected at tab index 1 with " (2)" appended, because "Majors" is already
        // taken.
        await("the copy's tab") { tab.requireBinding().tabLayout.getTabAt(1)?.text?.toString() == "Majors (2)" }
        await("the copy on the server") { onServer() == listOf("Majors", "Majors (2)") }
        // With two rows, the last row is the copy, so its delete leaves only the renamed original.
        rowMenu(2, R.id.delete)
        await("the copy removed") { onServer() == listOf("Majors") }
    }
}
