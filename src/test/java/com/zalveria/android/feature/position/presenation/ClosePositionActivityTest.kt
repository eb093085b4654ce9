/*
 * Checks the close-position screen against a position opened by a market order on the BTCUSDT_PERP
 * perpetual. openPosition places the order, subscribes to the repository's position stream for
 * that instrument and waits for a single position. The lambda it returns reads the latest list the
 * subscription has seen, so each test can watch the position disappear. The first test closes the
 * position through the screen's button. The second closes it through the repository first, so the
 * screen's own close is refused.
 */
package com.zalveria.android.feature.position.presenation

import android.content.Intent
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderResponse
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitFor
import io.reactivex.Single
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
import unnamed.PositionRepository
import unnamed.RequestService

/** Closing a position from its screen: the position opened by a fill is closed at the market and leaves the account's positions. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClosePositionActivityTest : SignedInApp() {

    /**
     * Holds the position-stream subscriptions so tearDown can dispose them after each test instead
     * of letting a stream outlive its test.
     */
    private val subscriptions = io.reactivex.disposables.CompositeDisposable()

    @After
    fun tearDown() {
        subscriptions.dispose()
    }

    /** An account with a position opened by a filled market order on a perpetual, and that position's stream. */
    private fun openPosition(): Pair<Position, () -> List<Position>?> {
        val (token, account) = tokenAndAccount()
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT_PERP", "test", mapOf("orderType" to "market", "amount" to 0.5), OrderSide.values().first())
        // The response is cast to PlaceFormOrderResponse so its code can be checked; any other
        // result type fails here with a cast error.
        val placed = await(Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token)).toFlowable())) as PlaceFormOrderResponse
        assertEquals("OK", placed.code)
        // latest is written by the subscription and read by the waits and the returned lambda; it
        // stays null until a Success arrives.
        var latest: List<Position>? = null
        subscriptions.add(koin.get<PositionRepository>().observePositionStatus("BINANCE", account.xid, "BTCUSDT_PERP")
            .filter { it is Success }.subscribe { latest = it.data })
        waitFor("the opened position") { latest?.size == 1 }
        // The pair holds the single opened position and a lambda that reads latest on every call,
        // not a snapshot of it.
        return latest!!.single() to { latest }
    }

    /**
     * The position goes in as a Parcelable extra under selected_position; the cast fails at
     * runtime if Position is not Parcelable.
     */
    private fun closeScreen(position: Position) = Robolectric.buildActivity(
        ClosePositionActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ClosePositionActivity::class.java).putExtra("selected_position", position as android.os.Parcelable)
    ).setup().get()

    @Test
    fun theCloseButtonClosesThePositionAtTheMarket() {
        val (position, positions) = openPosition()
        val activity = closeScreen(position)
        // The subtitle joins exchange, the BTC/USDT pair and the asset name with single spaces.
        assertEquals("BINANCE BTC/USDT Bitcoin", activity.supportActionBar!!.subtitle)
        // the closing price is filled from the instrument's current price
        waitFor("the current price") { activity.findViewById<android.widget.EditText>(R.id.closing_price)!!.text.isNotEmpty() }
        // After the current chip is tapped, the close button must be enabled.
        activity.findViewById<com.google.android.material.chip.Chip>(R.id.current)!!.performClick()
        assertTrue(activity.findViewById<android.view.View>(R.id.button_close)!!.isEnabled)

        activity.findViewById<android.view.View>(R.id.button_close)!!.performClick()
        // The screen finishing is the sign of success here; the position's removal is then checked
        // separately through the stream.
        waitFor("the screen closed") { activity.isFinishing }
        waitFor("the position gone") { positions()?.isEmpty() == true }
    }

    @Test
    fun aCloseTheServerRefusesShowsItsErrorAndKeepsTheScreen() {
        val (position, positions) = openPosition()
        val activity = closeScreen(position)
        // the position is closed elsewhere first: the server no longer knows it
        val closed = koin.get<PositionRepository>().closePosition(position).toSingleDefault(Unit)
        await(closed)
        waitFor("the position gone") { positions()?.isEmpty() == true }

        val button = activity.findViewById<android.view.View>(R.id.button_close)!!
        button.performClick()
        // Both conditions together mark the request as finished: the button enabled again and the
        // progress hidden, since either alone may already hold before the click takes effect.
        waitFor("the refusal") { button.isEnabled && activity.findViewById<android.view.View>(R.id.progress)!!.visibility == android.view.View.GONE }
        assertFalse(activity.isFinishing)
        val message = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // The snackbar text is also the assertion message, so a failure shows what the screen
        // said.
        assertTrue(message?.text.toString(), message?.text.toString().contains("No open position"))
    }
}
