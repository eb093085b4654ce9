/*
 * Tests the accounts tab inside HostActivity, which adds AccountListFragment under the tag
 * "accounts". Accounts are created through the AccountRepository taken from Koin, each call
 * bounded by a timeout and turned into a Future that waitIdle polls. The tests then read the tab's
 * RecyclerView after forcing a layout, because rows are only bound once the list is laid out. They
 * cover the list and the total, hiding balances and collapsing the section across a stop and
 * restart, the row menu's default and remove actions, and the add button against the plan's
 * account limit.
 */
package com.zalveria.android.feature.account.list.presentation

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.test.await
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Success
import com.zalveria.test.FragmentHostActivity
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitIdle
import java.util.UUID
import unnamed.AccountRepository
import unnamed.UserManager
import unnamed.UserStatus

/** The accounts tab lists the user's exchange accounts with their balances and the portfolio total. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountListFragmentTest : SignedInApp() {

    /** Holds the tab as the bottom navigation does. */
    class HostActivity : FragmentHostActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // commitNow attaches the fragment and its view before setup() returns, which the tests
            // rely on when they call tab.requireView() right after.
            supportFragmentManager.beginTransaction().add(R.id.container, AccountListFragment(), "accounts").commitNow()
        }
    }

    @Test
    fun theTabListsTheAccountsWithTheirBalancesAndTheTotal() {
        // The account is created before the activity is built, so the tab's first load already
        // includes it.
        val added = org.koin.core.context.GlobalContext.get().get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .timeout(20, TimeUnit.SECONDS).toFuture()
        waitIdle("added account") { added.isDone }
        // get() rethrows a failed creation here, so the test does not go on to wait for a row that
        // will never come.
        added.get()

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = activity.supportFragmentManager.findFragmentByTag("accounts") as AccountListFragment
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView
        // The row can appear before its balance, so the wait is keyed on the "USD" currency text.
        // The list is laid out on every poll, so the view holder exists once the data does.
        waitIdle("account row with its balance") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row()?.findViewById<TextView>(R.id.balance_currency)?.text?.toString() == "USD"
        }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Main", row()!!.findViewById<TextView>(R.id.name)!!.text.toString())
        // The balance must parse as a positive number: signum() > 0, and masked text such as "***"
        // would throw instead of parsing.
        assertTrue(row()!!.findViewById<TextView>(R.id.balance)!!.text.toString().toBigDecimal().signum() > 0)

        val total = tab.requireView().findViewById<android.widget.TextSwitcher>(R.id.balance)!!
        // the total with its currency is what the switcher last received
        waitIdle("portfolio total") { (0 until total.childCount).any { (total.getChildAt(it) as TextView).text.endsWith(" USD") } }
    }

    @Test
    fun aLongPressOnTheTotalHidesTheBalancesTheArrowCollapsesAndBothStay() {
        val added = org.koin.core.context.GlobalContext.get().get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .timeout(20, TimeUnit.SECONDS).toFuture()
        waitIdle("added account") { added.isDone }

        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        // Each call lays the list out again and returns the first row's balance text, or null
        // until a row is bound.
        fun rowBalance(): String? {
            val tab = controller.get().supportFragmentManager.findFragmentByTag("accounts") as AccountListFragment
            val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.balance)?.text?.toString()
        }
        // A parseable number shows a real balance has loaded and that it is not masked yet.
        waitIdle("shown balance") { rowBalance()?.toBigDecimalOrNull() != null }

        val tab = controller.get().supportFragmentManager.findFragmentByTag("accounts") as AccountListFragment
        val total = tab.requireView().findViewById<android.widget.TextSwitcher>(R.id.balance)!!
        // The switcher's children are captured once and later read directly, because they are the
        // same views that later receive the hidden text.
        val totalTexts = (0 until total.childCount).map { total.getChildAt(it) as TextView }
        waitIdle("shown total") { totalTexts.any { it.text.split(' ').first().toBigDecimalOrNull() != null } }
        // Blanking both children means the "*** USD" check below can only pass on text set after
        // the long press, never on an earlier value.
        totalTexts.forEach { it.text = "" }
        total.performLongClick()
        waitIdle("hidden balance") { rowBalance() == "***" }
        waitIdle("hidden total") { totalTexts.any { it.text.toString() == "*** USD" } }
        // The arrow collapses the portfolio section, and the wait ends once its content is GONE.
        tab.requireView().findViewById<android.view.View>(R.id.arrow_collapse)!!.performClick()
        val content = tab.requireView().findViewById<android.view.View>(R.id.collapse_content)!!
        waitIdle("collapsed portfolio") { content.visibility == android.view.View.GONE }

        // the tab shown again (its loop restarted) keeps the balances hidden and the section collapsed
        controller.pause().stop()
        // The activity is stopped and started again, not recreated, so the content view captured
        // above is still the live one. The hidden and collapsed states must survive the tab's
        // restarted loop for the assertions to pass.
        controller.start().resume()
        waitIdle("reloaded row") { rowBalance() != null }
        assertEquals("***", rowBalance())
        assertEquals(android.view.View.GONE, content.visibility)
    }

    @Test
    fun theRowMenuMakesAnAccountTheDefaultAndRemovesOneAfterConfirmation() {
        // a free user may keep one account: this test's own purchase lifts the limit
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!!
        // The grant expires 86,400,000 ms, one day, after now, which keeps the plan active for the
        // whole test.
        server.grantPurchase(token, "com.zalveria.subs.pro.month", System.currentTimeMillis() + 86_400_000)
        val repository = org.koin.core.context.GlobalContext.get().get<AccountRepository>()
        // Both accounts are created before the tab opens; the first one created is the one the
        // wait below expects to be pinned as the default.
        for (name in listOf("Main", "Second")) {
            val added = repository.createAccount("BINANCE", name, null, mapOf("apiKey" to "k-$name", "secret" to "s-$name"))
                .timeout(20, TimeUnit.SECONDS).toFuture()
            waitIdle("added $name") { added.isDone }
            added.get()
        }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = activity.supportFragmentManager.findFragmentByTag("accounts") as AccountListFragment
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Finds a row by its name text among the laid-out children, so the checks do not depend on
        // row order. It returns null when no such row is bound.
        fun row(name: String): android.view.View? {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }
        }
        // This is false when the row is absent as well as when its pin icon is hidden.
        fun pinned(name: String) = row(name)?.findViewById<android.view.View>(R.id.pin_icon)?.visibility == android.view.View.VISIBLE
        waitIdle("the first account as default") { pinned("Main") && row("Second") != null }

        /** The items of the row's action menu as it shows (the popup's list), clicking [pick]. */
        fun pickFromMenu(name: String, pick: Int): List<Int> {
            // The click opens the popup menu, and idling the looper lets it attach before the
            // window roots are read.
            row(name)!!.findViewById<android.view.View>(R.id.more)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The popup lives in its own window outside the activity's hierarchy, so every window
            // root is read by reflection from WindowManagerGlobal's mViews list.
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>
            // Collects each ListView in a view tree depth-first.
            fun lists(v: android.view.View): List<android.widget.ListView> = when (v) {
                is android.widget.ListView -> listOf(v)
                is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
                else -> emptyList()
            }
            // The last ListView whose first adapter item is a MenuItem is taken, which selects the
            // menu from the most recently added window.
            val popup = roots.flatMap { lists(it) }.last { it.adapter?.count ?: 0 > 0 && it.adapter.getItem(0) is android.view.MenuItem }
            // The item ids in their shown order are returned, so the caller can assert which
            // actions the row offered.
            val items = (0 until popup.adapter.count).map { (popup.adapter.getItem(it) as android.view.MenuItem).itemId }
            popup.performItemClick(null, items.indexOf(pick), 0)
            shadowOf(Looper.getMainLooper()).idle()
            return items
        }
        // A non-default row offers remove and then select.
        assertEquals(listOf(R.id.action_remove_cex, R.id.action_select), pickFromMenu("Second", R.id.action_select))
        waitIdle("the second account as default") { pinned("Second") && !pinned("Main") }

        // the default account offers no "select"
        assertEquals(listOf(R.id.action_remove_cex), pickFromMenu("Second", R.id.action_remove_cex))
        // nothing is removed until the confirmation
        assertEquals(2, list.adapter!!.itemCount)
        // The remove action only opens this confirmation dialog; the cast fails if the latest
        // dialog is of another kind.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until only one account remains and it is "Main".
        waitIdle("the removed account gone") { list.adapter!!.itemCount == 1 && row("Second") == null && row("Main") != null }
    }

    @Test
    fun theAddButtonOpensTheAddAccountScreenWithinThePlansLimitAndThePaywallBeyondIt() {
        // The user is set by hand here instead of coming from the server.
        val koin = org.koin.core.context.GlobalContext.get()
        // a signed-in free user whose plan allows one exchange account (as the user loop would give it)
        val free = Limits(credentials = 1)
        // Publishing the user on userSubject gives the tab a free plan that allows one account
        // (Pro would allow 20), without any purchase.
        koin.get<UserManager>().userSubject.onNext(Success(UserModel(
            sessionId = UUID.randomUUID(), uid = "u1", isAnonymous = false, email = "u1@example.com",
            displayName = null, photoUrl = null, providers = listOf("password"), status = listOf(UserStatus.Free),
            limits = free, limitsByPlan = mapOf(UserStatus.Free to free, UserStatus.Pro to Limits(credentials = 20)),
        )))
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = activity.supportFragmentManager.findFragmentByTag("accounts") as AccountListFragment

        // With no accounts and a limit of one, creation is allowed, so the add-account activity
        // starts.
        tab.navigationHelper.showActionsForCreation(notifyAdded = true)
        waitIdle("add-account screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(
            "com.zalveria.android.feature.account.add.presentation.AddAccountActivity",
            shadowOf(activity).nextStartedActivity.component!!.className,
        )

        // This account reaches the free plan's limit of one.
        val added = koin.get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .timeout(20, TimeUnit.SECONDS).toFuture()
        waitIdle("added account") { added.isDone }
        added.get()
        // the limit reached: the next plan's paywall shows instead of the screen
        tab.navigationHelper.showActionsForCreation(notifyAdded = true)
        // Over the limit, a BottomSheetDialog paywall shows instead of a new screen.
        waitIdle("paywall") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is com.google.android.material.bottomsheet.BottomSheetDialog)
        // nextStartedActivity above consumed the earlier add-account intent, so null here means
        // nothing new was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
