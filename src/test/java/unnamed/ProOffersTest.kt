/*
 * Starts Koin with the app's HTTP, connection and content modules, plus a module whose
 * BillingManager is a GoogleBillingManager over a factory that returns StubBillingClient. The
 * first test reads the products from ProductRepository. The second launches a purchase in a
 * Robolectric activity and checks the errors, purchase updates and owned purchases that
 * BillingRepositoryImpl reports. Queued main-looper work is run with idle after each step.
 */
package unnamed

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zalveria.android.feature.pro.data.GoogleBillingManager
import com.zalveria.android.model.enums.ProductType
import com.zalveria.stub.StubBillingClient
import com.zalveria.test.ServerStandIn
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Pro offers: the products the server sells, and the store's purchase flow behind them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProOffersTest : ServerStandIn() {

    private val clients = mutableListOf<StubBillingClient>()

    private fun startApp(): Koin = startKoin {
        val context = RuntimeEnvironment.getApplication()
        androidContext(context)
        // The store is the billing stand-in, which answers unpaid.
        val store = module {
            single<BillingManager> {
                // Only create is overridden, so the manager gets a StubBillingClient wired to its
                // purchase listener.
                GoogleBillingManager(context, object : BillingClientFactory(context) {
                    override fun create(listener: PurchasesUpdatedListener): BillingClient =
                        StubBillingClient(listener).also { clients += it }
                })
            }
        }
        modules(OkHttpQualifiers.okHttpModule, connectionModule, contentModule, store)
    }.koin

    /**
     * Runs every task queued on the Robolectric main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun offeredProductsAreTheServersProducts() {
        val products = startApp().get<ProductRepository>().loadProducts().timeout(10, TimeUnit.SECONDS).blockingGet()

        // Three tiers, each with a monthly then a yearly id: lite month, lite year, pro month, and
        // so on.
        assertEquals(
            listOf("lite", "pro", "ultra").flatMap { listOf("com.zalveria.subs.$it.month", "com.zalveria.subs.$it.year") },
            products.map { it.id }
        )
        // Every product is a subscription.
        assertEquals(setOf(ProductType.Subs), products.map { it.type }.toSet())
    }

    @Test
    fun purchaseFlowLeavesTheFreeUserWithoutReceipts() {
        val koin = startApp()
        val billing = koin.get<BillingRepositoryImpl>()
        // Observers are attached, and the looper idled, before the flow starts, so no emission is
        // missed.
        val receipts = billing.purchaseUpdates.test()
        val errors = billing.errorEvents.test()
        idle()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        koin.get<BillingManager>().launchBillingFlow(activity, PRODUCT_JSON, null).test()
        idle()

        // The cancelled purchase is reported once as UserCanceled, and purchase updates carry only
        // an empty list.
        errors.assertValues(BillingError.UserCanceled)
        receipts.assertValues(emptyList())
        val owned = billing.queryPurchases().test()
        idle()
        owned.assertValues(emptyList())
    }

    private companion object {
        /**
         * The product handed to launchBillingFlow; its productId is the monthly pro id from the
         * product list.
         */
        const val PRODUCT_JSON = """{"productId":"com.zalveria.subs.pro.month","type":"subs","title":"Pro","name":"Pro",""" +
            """"description":"","subscriptionOfferDetails":[{"productId":"com.zalveria.subs.pro.month","basePlanId":"month",""" +
            """"offerIdToken":"offer-1","offerTags":[],"pricingPhases":[{"billingPeriod":"P1M",""" +
            """"priceCurrencyCode":"USD","formattedPrice":"$9.99","priceAmountMicros":9990000,""" +
            """"recurrenceMode":1,"billingCycleCount":0}]}]}"""
    }
}
