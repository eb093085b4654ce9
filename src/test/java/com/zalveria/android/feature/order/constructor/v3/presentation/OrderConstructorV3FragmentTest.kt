/*
 * Drives the order form from start to finish. It signs in, opens the instrument screen for BINANCE
 * BTCUSDT and opens the form from the menu. It then fills price and amount through the rows' own
 * callbacks, taps buy and reads the account's orders back through the orders view model. Each step
 * uses the fragment, rows or account id the step before produced, so the checks must run in this
 * order.
 */
package com.zalveria.android.feature.order.constructor.v3.presentation

import android.os.Looper
import android.view.View
import com.airbnb.epoxy.EpoxyControllerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.awaitMain
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ExchangeOrdersViewModel
import com.zalveria.android.model.Success
import com.zalveria.test.ScreenOnStandIns
import unnamed.FilterState
import unnamed.FormDecimalUiModel
import unnamed.FormListUiModel
import unnamed.FormTextOutputUiModel
import unnamed.OrderFormDateUiModel

/** The order form opened from the instrument screen, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderConstructorV3FragmentTest : ScreenOnStandIns<InstrumentTabActivity>() {

    @Test
    fun theFormOpensFromTheInstrumentAndPlacesAnOpenOrder() {
        // xid is kept because the orders view model at the end must be built for the same account
        // the form placed the order on.
        val xid = signInWithAccount()
        val koin = GlobalContext.get()

        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "BTCUSDT"))
        // The controller is stored in screen, a member of the base class, before setup runs the
        // activity through its lifecycle to resumed.
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        // The test waits for formAvailability to be non-null before clicking the menu item, so the
        // click happens only once the screen has it.
        assertTrue(awaitMain(20) { activity.formAvailability != null })

        // the instrument's buy/sell item opens the form in the sheet
        shadowOf(activity).clickMenuItem(R.id.start_shopping)
        assertTrue(awaitMain(20) { activity.supportFragmentManager.findFragmentById(R.id.order_form_container) is OrderConstructorV3Fragment })
        val form = activity.supportFragmentManager.findFragmentById(R.id.order_form_container) as OrderConstructorV3Fragment

        // the server's fields are drawn, and values typed in their rows go to the form
        val list = form.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // A lambda rather than a value, so each call reads the adapter's current copy of models
        // after the form has rebuilt.
        val rows = { (list.adapter as EpoxyControllerAdapter).copyOfModels }
        // The amount row is taken as the sign that the fields have been drawn; before it appears,
        // the label check below could see a partial list.
        assertTrue(awaitMain(20) { rows().any { it is FormDecimalUiModel && it.fieldId == "amount" } })
        // Only these five model types give a label; any other model maps to null and is dropped,
        // so labels follows the rows' display order.
        val labels = rows().mapNotNull {
            when (it) {
                is FormListUiModel -> it.label
                is FormDecimalUiModel -> it.label
                is FormTextOutputUiModel -> it.label
                is FilterState -> it.label
                is OrderFormDateUiModel -> it.label
                else -> null
            }
        }
        // List equality compares element by element, so a reordered form fails as surely as a
        // missing field.
        assertEquals(listOf("Type", "Price", "Amount", "Total", "Client order id", "Expires"), labels)
        // associateBy keys each decimal row by fieldId; with a duplicate id only the last row
        // would be kept.
        val decimals = rows().filterIsInstance<FormDecimalUiModel>().associateBy { it.fieldId }
        // The callback is called directly with the field id and text, as the row does on input, so
        // no keyboard typing is simulated.
        decimals.getValue("price").decimalCallback("price", "1000")
        decimals.getValue("amount").decimalCallback("amount", "0.5")
        // Idling the main looper runs any work the two callbacks posted before the buy button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle()

        form.requireView().findViewById<View>(R.id.buy)!!.performClick()
        // The form closing is how the test knows the buy went through before it queries orders.
        assertTrue(awaitMain(20) { !activity.isOrderFormOpenState() })

        // Koin builds the view model with the exchange, a null second parameter and the same xid
        // that placed the order.
        val orders = koin.get<ExchangeOrdersViewModel> { parametersOf("BINANCE", null, xid) }
        // An empty observer keeps the LiveData active, since LiveData with no active observer may
        // not be updated.
        orders.summaryState.observeForever { }
        assertTrue(awaitMain(20) { (orders.summaryState.value as? Success)?.data?.orders?.isNotEmpty() == true })
        // single() fails unless exactly one order is listed, so a duplicate placement is caught.
        val order = (orders.summaryState.value as Success).data!!.orders.single()
        // compareTo is used because BigDecimal equals also compares scale: 1000 and 1000.00 differ
        // under equals but compare as 0.
        assertEquals(0, BigDecimal("1000").compareTo(order.price))
        assertEquals(0, BigDecimal("0.5").compareTo(order.size))
    }
}
