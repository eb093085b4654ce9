/*
 * Drives OrderConstructorV3ViewModel the way a user would. It waits on formEvents until the
 * server's form arrives, pushes field edits through actions, and calls sendOrder. Outcomes are
 * read from closeEvents, errorState and priceEvents. An order placed by the form is then checked
 * and cancelled through ExchangeOrdersViewModel. Each test first calls accountWithPushes, whose
 * returned id picks the account whose orders are listed.
 */
package unnamed

import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The order form's view model as the trading module wires it, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderConstructorFormViewModelTest : ViewModelStandIns() {

    /**
     * The instrument the first two tests trade. The derivative tests build their own view model
     * for a _PERP symbol on the same exchange.
     */
    private val btc = InstrumentId("BINANCE", "BTCUSDT")

    /**
     * Koin parameters are positional, so their order must match the definition: null, the
     * instrument, null, then the analytics screen.
     */
    private fun formViewModel() =
        koin.get<OrderConstructorV3ViewModel> { parametersOf(null, btc, null, Analytics.Screen.RegularOrderForm) }

    @Test
    fun orderPlacedThroughTheFormIsOpenAndCancelled() {
        // The returned account id is kept because the order list below is built for it.
        val xid = accountWithPushes()
        val form = formViewModel()
        // Waiting until the form holds an amount field makes sure the server's form has loaded
        // before any edit is sent.
        form.formEvents.awaitValue("the server's form") { f -> f.any { it.id == "amount" } }
        form.actions.accept(FieldValueChanged("price", "1000"))
        form.actions.accept(FieldValueChanged("amount", "0.5"))
        // The result of sendOrder is read from closeEvents, which gets a value once the order is
        // accepted. The predicate accepts any value.
        form.sendOrder(OrderSide.Buy)
        form.closeEvents.awaitValue("the accepted order") { true }

        val orders = koin.get<ExchangeOrdersViewModel> { parametersOf("BINANCE", null, xid) }
        // single() throws unless the account has exactly one open order, so this also checks that
        // one send placed one order.
        val order = orders.summaryState.awaitValue("the open order") { it is Success && it.data.orders.isNotEmpty() }.data!!.orders.single()
        // compareTo is used because BigDecimal equals also compares scale, so 1000 and 1000.00
        // would not be equal.
        assertEquals(0, BigDecimal("1000").compareTo(order.price))
        assertEquals(0, BigDecimal("0.5").compareTo(order.size))
        assertEquals(OrderSide.Buy, order.side)

        orders.cancelOrders(listOf(order))
        // Cancelling is confirmed only by a Success with an empty order list. A Failure never
        // matches the predicate.
        orders.summaryState.awaitValue("no open order") { it is Success && it.data.orders.isEmpty() }
    }

    @Test
    fun formRulesAndRefusals() {
        accountWithPushes()
        val form = formViewModel()
        form.formEvents.awaitValue("the server's form") { f -> f.any { it.id == "amount" } }

        // A list field that reloads the form sends the change and shows the server's new form:
        // a market order's price is not entered.
        form.actions.accept(FieldValueChanged("orderType", "market"))
        // The price field stays in the market form but is marked unavailable. first throws if the
        // reloaded form has no price field at all.
        val market = form.formEvents.awaitValue("the market form") { f -> (f.first { it.id == "price" } as OrderFormDecimal).available.not() }
        assertEquals("market", market.first { it.id == "orderType" }.value)
        assertEquals("Fills at once at the best price", market.first { it.id == "marketInfo" }.value)

        // The price steps by its increment.
        val before = (market.first { it.id == "amount" } as OrderFormDecimal)
        // PriceStepped carries a field id and a number of steps; here the amount field is stepped
        // twice.
        form.actions.accept(PriceStepped("amount", 2))
        val stepped = form.formEvents.awaitValue("the stepped amount") { f -> (f.first { it.id == "amount" } as OrderFormDecimal).value != before.value }
        // The expected amount is exactly two increments; for example, an increment of 0.001 gives
        // 0.002.
        assertEquals(0, before.increment.multiply(BigDecimal(2)).compareTo((stepped.first { it.id == "amount" } as OrderFormDecimal).value))

        // The input of a form left unsent is saved, and the next form of the instrument starts from it.
        form.actions.accept(FieldValueChanged("amount", "0.25"))
        // The nullable cast with ?. makes an empty amount fail the predicate instead of throwing.
        form.formEvents.awaitValue("the typed amount") { f -> (f.first { it.id == "amount" }.value as BigDecimal?)?.compareTo(BigDecimal("0.25")) == 0 }
        // The typed but unsent amount leaves a pending order, whose id and form the next call
        // hands to the order acceptor.
        assertTrue(form.hasPendingOrder)
        // toSingleDefault(Unit) turns the acceptor's Completable into a Single, which await then
        // waits on.
        form.orderAcceptorHandle.accept(form.pendingOrderId!!, form.instrumentId, form.pendingForm!!).toSingleDefault(Unit).await()
        // A new view model for the same instrument opens with the saved 0.25, and saving also
        // clears the first form's pending order.
        val next = formViewModel().formEvents.awaitValue("the next form") { f -> f.any { it.id == "amount" } }
        assertEquals(0, BigDecimal("0.25").compareTo(next.first { it.id == "amount" }.value as BigDecimal))
        assertFalse(form.hasPendingOrder)

        // The server refuses an order without an amount; the form says why and stays open.
        form.actions.accept(FieldValueChanged("amount", "0"))
        // the amount reloads the form; a load that ends after the refusal would clear it
        form.priceEvents.awaitValue("the reloaded form") { !it }
        // priceEvents turning false is taken as the reload having ended, and only then is the
        // order sent.
        form.sendOrder(OrderSide.Sell)
        // The first non-null error must be the server's own message.
        assertEquals("Enter an amount", form.errorState.awaitValue("the refusal") { it != null })
        // After the refusal, priceEvents stays false and closeEvents stays empty, so the form
        // neither reloads nor closes.
        assertFalse(form.priceEvents.value!!)
        assertEquals(null, form.closeEvents.value)
    }

    @Test
    fun leverageAndMarginModeOfADerivativeAreSetFromTheForm() {
        accountWithPushes()
        val form = koin.get<OrderConstructorV3ViewModel> {
            parametersOf(null, InstrumentId("BINANCE", "BTCUSDT_PERP"), null, Analytics.Screen.RegularOrderForm)
        }
        // Waiting for the leverageId field makes sure the form with derivative settings has
        // loaded.
        form.formEvents.awaitValue("the derivative's form") { f -> f.any { it.id == "leverageId" } }

        // The predicate below accepts a form only when both settings appear in it and priceEvents
        // is false.
        form.actions.accept(FieldValueChanged("marginTypeId", "isolated"))
        form.actions.accept(FieldValueChanged("leverageId", "10"))
        // the server's form, asked again after each setting, shows the account's settings
        val set = form.formEvents.awaitValue("the set leverage") { f ->
            f.first { it.id == "marginTypeId" }.value == "isolated" && (f.first { it.id == "leverageId" }.value as BigDecimal?)?.toInt() == 10 &&
                form.priceEvents.value == false
        }
        // Neither setting produced an error.
        assertEquals(null, form.errorState.value)

        // a leverage the exchange does not take is refused, and the form keeps the account's
        form.actions.accept(FieldValueChanged("leverageId", "500"))
        // The refusal text is the app's set-leverage error string, then ": ", then the server's
        // message.
        val refusal = form.errorState.awaitValue("the refusal") { it != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(com.zalveria.android.R.string.order_constructor_error_set_leverage) +
            ": Leverage must be 1 to 100", refusal)
        // After the refusal, the form's leverage returns to 10 instead of staying at 500.
        form.formEvents.awaitValue("the kept leverage") { f -> (f.first { it.id == "leverageId" }.value as BigDecimal?)?.toInt() == 10 }
        assertEquals("isolated", set.first { it.id == "marginTypeId" }.value)
    }

    @Test
    fun theFormsFieldTypesCarryTheirValuesToTheServer() {
        accountWithPushes()
        val form = koin.get<OrderConstructorV3ViewModel> {
            parametersOf(null, InstrumentId("BINANCE", "BTCUSDT_PERP"), null, Analytics.Screen.RegularOrderForm)
        }
        // reduceOnly is awaited so that the field-type check below sees the complete derivative
        // form.
        val loaded = form.formEvents.awaitValue("the derivative's form") { f -> f.any { it.id == "reduceOnly" } }
        // Exactly these six field classes must appear; a form missing one, or adding another,
        // fails.
        assertEquals(setOf(OrderFormList::class, OrderFormDecimal::class, OrderFormTextOutput::class, OrderFormTextInput::class,
            DateField::class, OrderFormCheckBox::class), loaded.map { it::class }.toSet())

        // the total is the server's, worked out from the price and the amount
        form.actions.accept(FieldValueChanged("price", "1000"))
        form.actions.accept(FieldValueChanged("amount", "2"))
        // The server's total is price times amount: 1000 × 2 gives 2000.0, shown with its currency
        // suffix.
        form.formEvents.awaitValue("the total") { f -> f.first { it.id == "totalId" }.value == "2000.0 USDT" }

        // each field's value reaches the server, which refuses what it does not take
        form.actions.accept(FieldToggled("reduceOnly", true))
        form.sendOrder(OrderSide.Buy)
        assertEquals("A reduce-only order can only reduce an open position", form.errorState.awaitValue("reduce-only refusal") { it != null })
        form.actions.accept(FieldToggled("reduceOnly", false))
        // expireTime is sent as epoch milliseconds in a string, here one minute in the past.
        form.actions.accept(FieldValueChanged("expireTime", (System.currentTimeMillis() - 60_000).toString()))
        form.sendOrder(OrderSide.Buy)
        // Each refusal is awaited by its exact text, because errorState may still hold the
        // previous refusal.
        assertEquals("The expiry time has passed", form.errorState.awaitValue("expiry refusal") { it == "The expiry time has passed" })
        // One hour ahead, so the expiry no longer refuses the order.
        form.actions.accept(FieldValueChanged("expireTime", (System.currentTimeMillis() + 3_600_000).toString()))
        // Forty characters is more than the 36 the server accepts.
        form.actions.accept(FieldValueChanged("clientOrderId", "x".repeat(40)))
        form.sendOrder(OrderSide.Buy)
        assertEquals("At most 36 characters", form.errorState.awaitValue("client id refusal") { it == "At most 36 characters" })
        form.actions.accept(FieldValueChanged("clientOrderId", "my-order-1"))
        form.sendOrder(OrderSide.Buy)
        // With every field acceptable, the order goes through and the form closes.
        form.closeEvents.awaitValue("the accepted order") { true }
    }
}
