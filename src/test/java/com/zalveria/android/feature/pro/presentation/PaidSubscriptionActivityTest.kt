/*
 * Drives the Pro screen on Robolectric with a stub server and a billing manager whose stub clients
 * are filled from storeProducts as they are created. Each test opens the activity, takes its
 * single PaidSubscriptionFragment, and polls the adapter's OfferUiModel items or the visible texts
 * with awaitMain until the expected state appears. The tests cover which store products become
 * offers, switching to yearly offers, a purchase flow that ends cancelled followed by a purchase
 * the store reports, and the message shown when there are no offers. storeProducts is read only
 * when a client is created, so a test must change it before opening the screen.
 */
package com.zalveria.android.feature.pro.presentation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zalveria.android.R
import com.zalveria.android.feature.pro.data.GoogleBillingManager
import com.zalveria.android.model.Success
import com.zalveria.stub.StubBillingClient
import com.zalveria.stub.StubServer
import com.zalveria.test.awaitMain
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BillingClientFactory
import unnamed.BillingManager
import unnamed.MultiTypeAdapter
import unnamed.OfferUiModel

/** The Pro screen: the store's offers of the products the server sells, and buying one. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PaidSubscriptionActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    /**
     * Every client the manager creates, in creation order; the purchase test drives the latest
     * one.
     */
    private val clients = mutableListOf<StubBillingClient>()
    /**
     * Each pair is a product id suffix and its billing period, turned into a store product under
     * the subs prefix; the first test expects old.month never to appear as an offer.
     */
    private var storeProducts = listOf("pro.month" to "P1M", "pro.year" to "P1Y", "ultra.month" to "P1M", "old.month" to "P1M")

    @Before
    fun setUp() {
        server.startForApp()
        // The store is the billing stand-in; it knows three of the server's products and one the
        // server doesn't sell, unless a test says otherwise before the screen opens.
        val store = module {
            // Registered as a single, so one manager instance serves the whole app start.
            single<BillingManager> {
                GoogleBillingManager(context, object : BillingClientFactory(context) {
                    override fun create(listener: PurchasesUpdatedListener): BillingClient =
                        StubBillingClient(listener).also { client ->
                            storeProducts.forEach { (id, period) -> client.addProduct(product("com.zalveria.subs.$id", period)) }
                            clients += client
                        }
                })
            }
        }
        // Starts the app with the store module, so BillingManager resolves to the manager built
        // above.
        startApp(store)
    }

    @After
    fun tearDown() {
        // Runs after every test, stopping the app and the stub server so the next setUp starts
        // fresh.
        stopApp(server)
    }

    /**
     * Relies on the activity hosting exactly one PaidSubscriptionFragment after setup; single()
     * throws otherwise.
     */
    private fun openScreen(): PaidSubscriptionFragment {
        val activity = Robolectric.buildActivity(PaidSubscriptionActivity::class.java).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<PaidSubscriptionFragment>().single()
    }

    /**
     * Casts every adapter item to OfferUiModel, so any other item type in the list would make this
     * throw.
     */
    private fun offers(fragment: PaidSubscriptionFragment): List<OfferUiModel> =
        (fragment.requireBinding().recycler.adapter as MultiTypeAdapter).items.map { it as OfferUiModel }

    /**
     * Collects the text of every TextView under view, depth first, so a message can be found
     * wherever the layout puts it.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsTheStoresOffersOfTheServersProductsByPeriod() {
        val fragment = openScreen()

        // Waits for the store's products to load; the assertion fails if awaitMain gives up first.
        assertTrue(awaitMain(20) { offers(fragment).isNotEmpty() })
        // Of the four store products only the monthly ones the server sells are shown: pro.year is
        // yearly, and old.month is expected to be left out.
        assertEquals(listOf("com.zalveria.subs.pro.month", "com.zalveria.subs.ultra.month"), offers(fragment).map { it.productId })
        // The first offer starts selected.
        assertEquals(listOf(true, false), offers(fragment).map { it.isSelected })

        // Switching to yearly replaces the list with the single yearly offer.
        fragment.requireBinding().yearly.performClick()
        assertTrue(awaitMain(20) { offers(fragment).map { it.productId } == listOf("com.zalveria.subs.pro.year") })
    }

    @Test
    fun buyingLaunchesTheStoreFlowAndTheUserStaysFreeUntilTheStoreReportsAPurchase() {
        val fragment = openScreen()
        assertTrue(awaitMain(20) { offers(fragment).isNotEmpty() })

        // Buys the selected offer, pro.month, the first in the list.
        fragment.requireBinding().buttonUpgrade.performClick()
        // the store's flow ends cancelled, which the screen tells; nothing is owned
        val cancelled = context.getString(R.string.subscription_pro_user_cancelled)
        assertTrue(awaitMain(20) { cancelled in texts(fragment.requireBinding().root).map { it.toString() } })
        assertEquals(listOf(false, false), offers(fragment).map { it.isPurchased })

        // Pushes a purchase of pro.month through the latest client, outside any purchase flow.
        clients.last().completePurchase(PURCHASE_JSON, "signature-1")
        // Waits for the purchase to reach the offers; only the first row, pro.month, is marked
        // purchased.
        assertTrue(awaitMain(20) { offers(fragment).firstOrNull()?.isPurchased == true })
        assertEquals(listOf(true, false), offers(fragment).map { it.isPurchased })

        // the bought offer's row opens its purchase page
        fragment.requireBinding().recycler.getChildAt(0).performClick()
        // Takes the intent the row click started; its data is the purchase_url string filled with
        // the product id and the app's package name.
        val page = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(context.getString(R.string.purchase_url, "com.zalveria.subs.pro.month", context.packageName), page.dataString)
    }

    @Test
    fun withoutOffersBuyingTellsThatThereIsNoProduct() {
        // Set before openScreen, since clients read storeProducts when they are created; the store
        // then has no products.
        storeProducts = emptyList()
        val fragment = openScreen()
        // Waits for a Success state rather than for offers, since the expected list is empty.
        assertTrue(awaitMain(20) { fragment.viewModel.state.value is Success })
        assertEquals(emptyList<OfferUiModel>(), offers(fragment))

        // With no offer to buy, the upgrade click is expected to show the missing-product message.
        fragment.requireBinding().buttonUpgrade.performClick()
        val missing = context.getString(R.string.subscription_pro_missing_product)
        assertTrue(awaitMain(20) { missing in texts(fragment.requireBinding().root).map { it.toString() } })
    }

    private companion object {
        /**
         * Builds a store product's JSON with one base plan whose single pricing phase has the
         * given billing period and a fixed price of 9990000 micros.
         */
        fun product(id: String, period: String) = """{"productId":"$id","type":"subs","title":"$id","name":"$id",""" +
            """"description":"","subscriptionOfferDetails":[{"productId":"$id","basePlanId":"base",""" +
            """"offerIdToken":"token-$id","offerTags":[],"pricingPhases":[{"billingPeriod":"$period",""" +
            """"priceCurrencyCode":"USD","formattedPrice":"$9.99","priceAmountMicros":9990000,""" +
            """"recurrenceMode":1,"billingCycleCount":0}]}]}"""

        /**
         * A purchase of pro.month's full product id with purchaseToken token-1 that is not yet
         * acknowledged.
         */
        const val PURCHASE_JSON = """{"orderId":"GPA.1","packageName":"com.zalveria.android",""" +
            """"productId":"com.zalveria.subs.pro.month","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1",""" +
            """"autoRenewing":true,"acknowledged":false}"""
    }
}
