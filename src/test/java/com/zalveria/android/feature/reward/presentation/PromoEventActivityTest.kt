/*
 * Runs the rewards screens against a stub server and a stub auth server with an anonymous sign-in,
 * starting the app inside each test and stopping everything after it. Each test polls the list
 * fragment's adapter until the server's events arrive. The first test opens the welcome reward and
 * claims it, the second rebinds a row to check its icon placeholder, and the third opens the
 * paywall experiment page and reads its Compose semantics texts. Recyclers and pages are measured
 * and laid out by hand before view holders or transitions are used.
 */
package com.zalveria.android.feature.reward.presentation

import com.zalveria.android.R
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.awaitMain
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import com.zalveria.test.waitFor
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.BindingMapper
import unnamed.MultiTypeAdapter
import unnamed.PromoClaimStatus
import unnamed.PromoEventBinding2
import unnamed.PromoEventListBinding
import unnamed.PromoEventModel
import unnamed.RewardItemBinding

/** The rewards screens: the user's promo events from the server, opening one and claiming its reward; the paywall experiment page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PromoEventActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    private val authServer = StubAuthServer()

    @After
    fun tearDown() { stopApp(server, authServer) }

    @Test
    fun listShowsTheUsersEventsAndClaimingOneMarksItsRewardClaimed() {
        // Servers first, then the anonymous user, then the app.
        server.startForApp()
        authServer.signInAnonymously()
        startApp()

        val activity = Robolectric.buildActivity(PromoEventActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<PromoEventListFragment>().single()
        // requireBinding is cast to the list's binding type to reach its recycler.
        val recycler = (list.requireBinding() as PromoEventListBinding).recycler
        fun events() = (recycler.adapter as MultiTypeAdapter).items.map { it as PromoEventModel }
        assertTrue(awaitMain { events().isNotEmpty() })
        // the user's paywall experiment comes first
        assertEquals(listOf(context.getString(R.string.reward_pro_trader_title), "Welcome reward"), events().map { it.title })
        // Index 1 is the welcome reward, which the user can still claim.
        assertEquals(PromoClaimStatus.ReadyToClaim, events()[1].userStatus)

        // tapping the row opens the event
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        // The manual layout gives the recycler its children, so position 1 has a holder;
        // measure(0, 0) passes unspecified specs in both directions.
        val row = recycler.findViewHolderForAdapterPosition(1) as unnamed.MultiTypeAdapter.ViewHolder
        (row.binding as RewardItemBinding).card.performClick()
        // Set inside the wait, so the fragment found on the passing poll is kept for later use.
        var event: PromoEventFragment? = null
        assertTrue(awaitMain {
            event = activity.supportFragmentManager.fragments.filterIsInstance<PromoEventFragment>().singleOrNull()
            // Passes once the event page has a view and its claim button is enabled.
            event?.view != null && (event!!.requireBinding() as PromoEventBinding2).buttonClaim.isEnabled
        })
        val binding = event!!.requireBinding() as PromoEventBinding2
        assertEquals("Welcome reward", binding.title.text.toString())
        // its postponed fade-in starts once the page is laid out (Fragment.isPostponed is the library's own)
        event!!.requireView().run { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Fragment.isPostponed is reached by reflection; it turns false once the postponed
        // transition has started.
        val postponed = androidx.fragment.app.Fragment::class.java.getDeclaredMethod("isPostponed").apply { isAccessible = true }
        // invoke returns a boxed Boolean, hence the comparison with false.
        assertTrue(awaitMain { postponed.invoke(event) == false })

        // claiming sends claimPromoEventRewardReq; the reloaded event shows the reward claimed
        binding.buttonClaim.performClick()
        // After the claim and reload, the button text becomes reward_claimed.
        assertTrue(awaitMain { binding.buttonClaim.text == context.getString(R.string.reward_claimed) })
        assertFalse(binding.buttonClaim.isEnabled)
        // The view model's data carries the new status, not just the button.
        assertEquals(PromoClaimStatus.Claimed, event!!.viewModel.dataLiveData.value?.data?.userStatus)
    }

    @Test
    fun aRowReboundWhileItsIconLoadsToAnEventWithoutIconKeepsThePlaceholder() {
        server.startForApp()
        authServer.signInAnonymously()
        startApp()

        val activity = Robolectric.buildActivity(PromoEventActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<PromoEventListFragment>().single()
        val recycler = (list.requireBinding() as PromoEventListBinding).recycler
        val adapter = recycler.adapter as MultiTypeAdapter
        // Two items: the experiment and the welcome reward.
        assertTrue(awaitMain { adapter.itemCount == 2 })
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        // Row 1's binding and its event, used below to rebind that row by hand.
        val row = (recycler.findViewHolderForAdapterPosition(1) as MultiTypeAdapter.ViewHolder).binding as RewardItemBinding
        val event = adapter.items[1] as PromoEventModel
        // typeAt(1) gives the row's mapper, and currentAction is its bind function, called
        // directly to rebind without going through the adapter.
        @Suppress("UNCHECKED_CAST")
        val bind = (adapter.typeAt(1) as BindingMapper<RewardItemBinding, PromoEventModel>).currentAction!!

        // the row is bound to an event with an icon, then, its icon still loading, to the event without one
        bind(row, event.copy(iconUrl = "data:image/png;base64," +
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="), 1)
        // Rebinding to the plain event right after an icon load started sets the case under test:
        // the late icon must not land on the row.
        bind(row, event, 1)
        val icon = row.icon
        // The drawable right after the rebind is taken as the placeholder.
        val placeholder = icon.drawable
        // Expects awaitMain(3) to return false, meaning the drawable never changed within that
        // wait.
        assertFalse(awaitMain(3) { icon.drawable !== placeholder })
    }

    @Test
    fun experimentRowOpensThePaywallExperimentPageWithTheServersOffer() {
        server.startForApp()
        authServer.signInAnonymously()
        startApp()

        val activity = Robolectric.buildActivity(PromoEventActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<PromoEventListFragment>().single()
        val recycler = (list.requireBinding() as PromoEventListBinding).recycler
        // the page counts the days the user signed in: wait until the stand-in has had the app's authReq
        assertTrue(awaitMain { recycler.adapter!!.itemCount == 2 && server.authTokens.isNotEmpty() })
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        // Position 0 is the experiment row, listed first.
        val row = recycler.findViewHolderForAdapterPosition(0) as MultiTypeAdapter.ViewHolder
        (row.binding as RewardItemBinding).card.performClick()

        // the page shows the server's experiment: signed in today, no trades, no alerts, a 30-day period
        var texts = emptyList<String>()
        // Each poll finds the page fragment, takes the ComposeView's first child as RootForTest,
        // and walks the unmerged semantics tree collecting every Text value.
        waitFor("the experiment page") {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<PaywallExpFragment>().singleOrNull()
            val compose = page?.view?.let { page.requireBinding().composeView }
            val root = compose?.takeIf { it.childCount > 0 }?.getChildAt(0) as RootForTest?
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            // orEmpty keeps texts empty while the page or its compose root is missing, so the poll
            // simply tries again.
            texts = root?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            "1/15" in texts
        }
        // The granted title and two zero-progress texts must show alongside the 1/15 the wait
        // looked for.
        assertTrue(texts.containsAll(listOf(context.getString(R.string.paywall_exp_granted_title), "$0/$20", "0/1")))
        // Locale.US lets the month abbreviation parse the same under any default locale.
        val format = SimpleDateFormat("MMM d, yyyy", Locale.US)
        // Picks the single text shaped like a date range, splits it at the dash, and turns both
        // halves into local dates in the system zone.
        val (start, end) = texts.single { it.matches(Regex("\\w{3} \\d+, \\d{4} - .*")) }.split(" - ")
            .map { format.parse(it)!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
        // The experiment period is expected to span exactly 30 days.
        assertEquals(30, ChronoUnit.DAYS.between(start, end))
    }
}
