/*
 * Drives the app from MainActivity through Robolectric to the screens it reaches, and checks what
 * their resources and views produce: the settings' version summary, a drawer row's view intent, an
 * exchange search that narrows a list, the alert price field's filtering and the balance legend's
 * percent text. The helpers chain together: mainOn builds the main screen and selects a bottom
 * tab, a drawer pick or a button click starts another activity, and opened collects that started
 * intent and builds the target activity from it. Tests on the accounts and alerts tabs call signIn
 * first, so an anonymous Firebase user exists before those screens load.
 */
package com.zalveria.android.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.android.feature.account.details.presentation.AccountDetailsActivity
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.preferences.PreferencesActivity
import com.zalveria.android.preferences.PreferencesFragment
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import io.reactivex.Single
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AccountRepository
import unnamed.AssetFragment
import unnamed.RequestService
import unnamed.TradingModules

/** What the resources give the screens reached from the app's start: values filled in, links, search fields, number fields. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class ResourceValuesFromStartTest : StartedApp() {

    private fun signIn() = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        .signInAnonymously().await()

    /** The main screen switched to [tab] as a tap on it does. */
    private fun mainOn(tab: Int): Pair<MainActivity, BottomNavFragment> {
        // setup() takes the activity through create, start, resume and visible, so the bottom
        // navigation and its fragment exist before the tab is changed.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        // Runs the main looper's queued work so that whatever the tab change posted has run before
        // the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment carries the tag BottomNavFragment.
        return activity to activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
    }

    /** The list of [tab]'s screen, laid out. */
    private fun BottomNavFragment.list(tab: Int): RecyclerView =
        bottomNavHostFragment.childFragmentManager.findFragmentByTag(tab.toString())!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)!!.apply { measure(0, 0); layout(0, 0, 1080, 2400) }

    /** The screen of [type] that [activity] started, built from its intent. */
    private fun <A : Activity> opened(activity: Activity, type: Class<A>): A {
        // Keeps the last matching intent across polls, and the Elvis keeps an earlier match when a
        // later poll drains nothing new.
        var intent: Intent? = null
        // Polls until an intent for type has been seen, with type.simpleName as the label.
        await(type.simpleName) {
            // Drains every intent queued on the activity's shadow and keeps the last one whose
            // component class is type, so intents for other activities are consumed and dropped.
            intent = generateSequence { shadowOf(activity).nextStartedActivity }.lastOrNull { it.component?.className == type.name } ?: intent
            intent != null
        }
        // The captured intent is passed to the new activity so its extras reach onCreate.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Picks the drawer's row [id] as a tap does (the drawer slides while the window draws); what it starts. */
    private fun pickFromDrawer(main: MainActivity, nav: BottomNavFragment, id: Int): Intent {
        // A 1×1 bitmap gives draw() something to draw on, and drawing the decor view each frame
        // lets the drawer's slide advance.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Sixty steps of 16 ms move the looper clock about 960 ms in total, with a draw after each
        // step.
        fun settle() = repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); main.window.decorView.draw(canvas) }
        nav.requireBinding().drawerLayout.open()
        settle()
        // Empties the queue of started activities so the intent returned below is the one the row
        // itself starts.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        nav.requireBinding().navigationView.menu.performIdentifierAction(id, 0)
        settle()
        // If the row started nothing, this is a null platform value, and the caller's first access
        // to it throws.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun theSettingsShowTheAppsVersion() {
        // The watchlist tab only serves as the screen that holds the drawer.
        val (main, nav) = mainOn(R.id.navigation_item_watchlist)
        val intent = pickFromDrawer(main, nav, R.id.navigation_item_settings)
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
        // single() throws unless exactly one PreferencesFragment is attached.
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().single()
        assertEquals("Version 7.6.3", fragment.findPreference<Preference>("preference_version")!!.summary)
    }

    @Test
    fun theDrawersTwitterRowOpensAWebLink() {
        val (main, nav) = mainOn(R.id.navigation_item_watchlist)
        val link = pickFromDrawer(main, nav, R.id.navigation_item_twitter)
        // Only the action and the scheme are checked, not the full address.
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https", link.data?.scheme)
    }

    @Test
    fun theAccountsTabsAddButtonOpensTheExchangeListWhoseSearchNarrowsIt() {
        signIn()
        val (main, nav) = mainOn(R.id.navigation_item_accounts)
        nav.requireBinding().fabCreate.performClick()
        // Waits for the AddAccountActivity intent that the button's click queued.
        val add = opened(main, AddAccountActivity::class.java)
        val list = add.findViewById<RecyclerView>(R.id.recycler_view)!!
        // More than one exchange must load so that a narrowed list can be told apart from the full
        // one.
        await("the exchanges") { (list.adapter?.itemCount ?: 0) > 1 }
        val all = list.adapter!!.itemCount
        (shadowOf(add).optionsMenu.findItem(R.id.action_search).actionView as SearchView).setQuery("Binance", false)
        // The wait passes when the filtered count is at least 1 and below the full count: with 12
        // exchanges, any count from 1 to 11 passes, while 0 or 12 keeps it waiting.
        await("the exchanges found") { list.adapter!!.itemCount in 1 until all }
    }

    @Test
    fun theAlertFormsPriceFieldTakesOnlyANumber() {
        signIn()
        val (main, nav) = mainOn(R.id.navigation_item_alerts)
        nav.requireBinding().fabCreate.performClick()
        val price = opened(main, AlertEditActivity::class.java).findViewById<EditText>(R.id.edit_text_alert_value)!!
        // Clearing the field first removes anything the form filled in.
        price.setText("")
        // Appending goes through the field's input filters, so the letters are dropped and the
        // text stays empty.
        price.text.append("abc")
        assertEquals("", price.text.toString())
        // a lone point is not a number yet
        price.text.append(".")
        price.text.append("5")
        // After "." and then "5" the field holds ".5", so a leading point is kept once a digit
        // follows it.
        assertEquals(".5", price.text.toString())
    }

    @Test
    fun anAccountsBalanceLegendShowsEachAssetsShareWithOnePercentSign() {
        signIn()
        val koin = GlobalContext.get()
        // Blocks on a Single with a 20-second timeout by polling its future through await, then
        // get() returns the value or rethrows the error.
        fun <T : Any> Single<T>.get(): T = timeout(20, java.util.concurrent.TimeUnit.SECONDS).toFuture().let { f -> await("an answer") { f.isDone }; f.get() }
        // Each step blocks until it is done, so the account is created only after the AuthRequest
        // has been answered.
        val token = koin.get<Single<String>>(TradingModules.validToken).get()
        // fromPublisher turns the sent request into a Single, which fails if the publisher
        // completes without an item or emits more than one.
        Single.fromPublisher(koin.get<RequestService>().send(AuthRequest(token, null)).toFlowable()).get()
        koin.get<AccountRepository>().createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321")).get()

        val (main, nav) = mainOn(R.id.navigation_item_accounts)
        // Looked up again on every call, because the row's view holder appears only after the list
        // has data and has been laid out.
        fun card() = nav.list(R.id.navigation_item_accounts).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.view.View>(R.id.card_view)
        await("the account's row") { card() != null }
        card()!!.performClick()
        val details = opened(main, AccountDetailsActivity::class.java)
        fun legend(): List<String> {
            // Returns an empty list while the details fragment, its AssetFragment or the header
            // row is missing, so the await below simply polls again.
            val tab = details.supportFragmentManager.fragments.filterIsInstance<AccountDetailsFragment>().singleOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<AssetFragment>()?.singleOrNull() ?: return emptyList()
            // A height of 5000 pixels leaves room for the header row to be laid out.
            val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
            // the wallet's header: its assets' shares
            val assets = list.getChildAt(0)?.findViewById<RecyclerView>(R.id.recycler_assets) ?: return emptyList()
            // The inner list is measured and laid out by hand as well, at 1080 by 200, before its
            // children are read.
            assets.measure(0, 0); assets.layout(0, 0, 1080, 200)
            return (0 until assets.childCount).map { (assets.getChildAt(it) as TextView).text.toString() }
        }
        await("the legend") { legend().size == 3 }
        // Each entry must be an upper-case symbol, a space, a number and a single percent sign:
        // "BTC 42.5%" matches, but "BTC 42.5%%" does not. On failure the whole legend is the
        // message.
        assertTrue(legend().toString(), legend().all { Regex("[A-Z]+ [0-9.]+%").matches(it) })
    }
}
