/*
 * Drives AdsRemovalActivity against a StubServer serving a market-data file and a
 * GoogleBillingManager whose billing clients are StubBillingClients preloaded with subscription
 * products. Each test calls start before open: start launches the server and the app's Koin graph
 * with that billing module, and open builds the activity. tearDown disposes the error subscription
 * and stops app and server. In the first test the server has no ads-removal group and the store
 * knows only PRO. In the second the server file gains an adfree group and the store knows both of
 * its products. Purchases are checked through the billing manager's errorEvents and the view
 * model's isAdFree.
 */
package com.zalveria.android.advert

import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zalveria.android.feature.pro.data.GoogleBillingManager
import com.zalveria.stub.StubBillingClient
import com.zalveria.stub.StubServer
import com.zalveria.test.awaitMain
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BillingClientFactory
import unnamed.BillingError
import unnamed.BillingManager
import java.nio.file.Files
import java.nio.file.Path

/** The legacy ads-removal screen: the server's ads-removal products with the store's prices, and buying one. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AdsRemovalActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var koin: Koin
    /**
     * Only the second test sets this, so it is nullable and tearDown disposes it whichever test
     * ran.
     */
    private var errors: Disposable? = null

    /** Starts the stand-ins: the server with [data], the store knowing [storeProducts]. */
    private fun start(data: Path, storeProducts: List<Pair<String, String>>) {
        server = StubServer(data).startForApp()
        val store = module {
            single<BillingManager> {
                // Only create is overridden, so every client the manager asks for is a new
                // StubBillingClient with all of storeProducts added.
                GoogleBillingManager(context, object : BillingClientFactory(context) {
                    override fun create(listener: PurchasesUpdatedListener): BillingClient =
                        StubBillingClient(listener).also { client ->
                            storeProducts.forEach { (id, period) -> client.addProduct(product(id, period)) }
                        }
                })
            }
        }
        // The store module goes in with the app's own modules, so both the activity and koin.get
        // below obtain this BillingManager.
        koin = startApp(store)
    }

    @After
    fun tearDown() {
        errors?.dispose()
        stopApp(server)
    }

    private fun open(): AdsRemovalActivity = Robolectric.buildActivity(AdsRemovalActivity::class.java).setup().get()

    @Test
    fun withoutAdsRemovalProductsOfTheServerTheScreenListsNoneAndBuysNothing() {
        start(Path.of("stubs", "market-data.json"), listOf(PRO to "P1M"))
        val activity = open()

        // purchasedProducts stays null until the view model has loaded. Waiting for non-null and
        // then expecting an empty map separates "loaded with no products" from "not loaded yet".
        assertTrue(awaitMain(20) { activity.viewModel.purchasedProducts.value != null })
        assertEquals(emptyMap<Any, String>(), activity.viewModel.purchasedProducts.value)
        // With no monthly product the button keeps an empty label and both owned-check marks stay
        // hidden.
        assertEquals("", activity.btnMonthly.text.toString())
        assertEquals(View.GONE, activity.checkMonthly.visibility)
        assertEquals(View.GONE, activity.checkYearly.visibility)

        // With nothing listed, a click must not make the user ad-free. The looper is idled first
        // so any flow it started would already have run.
        activity.btnMonthly.performClick()
        // a store flow would start on the main looper (the billing manager subscribes there)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.viewModel.isAdFree)
    }

    @Test
    fun listsTheServersAdsRemovalProductsAndAPurchaseThroughTheStoreLeavesTheUserFree() {
        val data = Files.createTempFile("ads-removal", ".json")
        // String.replace inserts an adfree group holding MONTHLY and YEARLY at the front of every
        // productGroups array in the shared stub text. The result goes to a temp file so the stubs
        // file itself stays unchanged.
        Files.writeString(data, Files.readString(Path.of("stubs", "market-data.json")).replace(
            "\"productGroups\":[",
            "\"productGroups\":[{\"groupId\":\"adfree\",\"products\":[{\"id\":\"$MONTHLY\",\"type\":\"subs\"},{\"id\":\"$YEARLY\",\"type\":\"subs\"}]},"
        ))
        try {
            start(data, listOf(MONTHLY to "P1M", YEARLY to "P1Y", PRO to "P1M"))
            val cancelled = mutableListOf<BillingError>()
            // The subscription is made before the activity opens so no error event of the purchase
            // is missed, and its disposable is kept for tearDown.
            errors = koin.get<BillingManager>().errorEvents.subscribe { cancelled += it }
            val activity = open()

            assertTrue(awaitMain(20) { activity.viewModel.purchasedProducts.value.orEmpty().isNotEmpty() })
            // Only the two adfree ids are listed, in the group's order, even though the store also
            // knows PRO.
            assertEquals(listOf(MONTHLY, YEARLY), activity.viewModel.purchasedProducts.value!!.keys.map { it.id })
            // Both buttons show product()'s formattedPrice. The period labels come from
            // billingPeriod, where P1M shows as month and P1Y as year.
            assertEquals("$4.99", activity.btnMonthly.text.toString())
            assertEquals("$4.99", activity.btnYearly.text.toString())
            assertEquals("month", activity.textMonthly.text.toString())
            assertEquals("year", activity.textYearly.text.toString())

            // the store's flow ends cancelled: nothing is owned, the user still sees ads
            activity.btnYearly.performClick()
            // The test waits on the error stream rather than on the views, because a cancelled
            // flow changes nothing that shows.
            assertTrue(awaitMain(20) { cancelled.isNotEmpty() })
            assertEquals(listOf(BillingError.UserCanceled), cancelled)
            assertFalse(activity.viewModel.isAdFree)
            assertEquals(View.GONE, activity.checkMonthly.visibility)
            assertEquals(View.GONE, activity.checkYearly.visibility)
        } finally {
            // The delete sits in finally so the temp file is removed even when an assertion fails.
            Files.deleteIfExists(data)
        }
    }

    private companion object {
        const val MONTHLY = "com.zalveria.adfree.month"
        const val YEARLY = "com.zalveria.adfree.year"
        const val PRO = "com.zalveria.subs.pro.month"

        /**
         * Builds product-details JSON for one subscription with a single base plan and one pricing
         * phase. Only id and billing period vary. priceAmountMicros 4990000 is 4.99, matching
         * formattedPrice $4.99.
         */
        fun product(id: String, period: String) = """{"productId":"$id","type":"subs","title":"$id","name":"$id",""" +
            """"description":"","subscriptionOfferDetails":[{"productId":"$id","basePlanId":"base",""" +
            """"offerIdToken":"token-$id","offerTags":[],"pricingPhases":[{"billingPeriod":"$period",""" +
            """"priceCurrencyCode":"USD","formattedPrice":"$4.99","priceAmountMicros":4990000,""" +
            """"recurrenceMode":1,"billingCycleCount":0}]}]}"""
    }
}
