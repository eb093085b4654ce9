/*
 * Checks IndicatorsActivity against layouts saved through RequestService. Each test signs in
 * anonymously, writes layouts that hold a layout with a known id, opens the screen with that
 * layout's extras, and then reads the layouts back to see what the screen saved. The field screen,
 * inherited from the base class, holds the opened activity. open returns whichever fragment sits
 * in android.R.id.content: the list, or the edit fragment when an indicator id is passed. Checks
 * run inside awaitMain polls because saves and loads finish asynchronously.
 */
package com.zalveria.android.ui.indicator

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.IndicatorParameterType
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.IndicatorDataDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameterDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorPointsDto
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.network.websocket.polling.event.LayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataResponse
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataRequest
import com.zalveria.android.ui.preference.SegmentPreference
import com.zalveria.test.ScreenOnStandIns
import com.zalveria.test.await
import com.zalveria.test.awaitMain
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.RequestService

/**
 * A chart layout's indicators screen as the chart opens it (key_instrument_id, key_layout_id): none is added
 * past the plan's limit, and an indicator's parameters are edited and saved in the layouts at the stand-in server
 * (how a user adds, hides and removes them from the app's start: IndicatorsFromTheStartTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IndicatorsActivityTest : ScreenOnStandIns<IndicatorsActivity>() {

    /**
     * Shared by setUp and token(); each request below asks it for an ID token.
     */
    private val auth = FirebaseAuth.getInstance()
    /**
     * A random id for each test instance, so layout lookups by id only ever match this test's
     * layout.
     */
    private val layoutId = UUID.randomUUID()

    @Before
    fun setUp() {
        // Blocks until sign-in finishes, so currentUser is set before token() is first called.
        auth.signInAnonymously().await()
    }

    /**
     * With forceRefresh false, Firebase hands back the cached ID token until it nears expiry.
     */
    private fun token() = auth.currentUser!!.getIdToken(false).await().token!!

    /**
     * Only the first seeded indicator gets this id; open(rsiId) passes it as key_indicator_id.
     */
    private val rsiId = UUID.randomUUID()

    /** The user's layouts with this test's layout holding an RSI, saved as the chart would. */
    private fun seedLayout(count: Int = 1) {
        // Builds count RSI entries with length 14. For example, count 25 gives 25 entries, and
        // only index 0 can be reached through rsiId.
        val rsis = (0 until count).map { i ->
            IndicatorDataDto(
                if (i == 0) rsiId else UUID.randomUUID(), "rsi", listOf(IndicatorParameterDto("length", IndicatorParameterType.Int, 14)),
                IndicatorPosition.Separate, null, null, true
            )
        }
        // The layout's own id and the third argument are both layoutId, and the single layout is
        // named "Main".
        val layouts = LayoutsDataDto(null, 1, layoutId, listOf(LayoutDataDto(layoutId, "Main", null, rsis, null)))
        // Only the arrival of a response is awaited; its content is not checked.
        val sent = koin.get<RequestService>().send(SetLayoutsDataRequest(token(), layouts, true)).test()
        assertTrue(awaitMain { sent.values().isNotEmpty() })
    }

    /** The layout's indicators as the stand-in keeps them. */
    private fun saved(): List<IndicatorDataDto>? {
        val load = koin.get<RequestService>().send(LayoutsDataRequest(token())).test()
        // Returns null when no response arrives in time, so a calling awaitMain lambda sees a
        // mismatch and polls again rather than throwing.
        if (!awaitMain { load.values().isNotEmpty() }) return null
        return (load.values()[0] as LayoutsDataResponse).data?.layouts?.first { it.id == layoutId }?.indicators
    }

    private fun open(indicatorId: UUID? = null): androidx.fragment.app.Fragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), IndicatorsActivity::class.java)
            .putExtra("key_instrument_id", InstrumentId("BINANCE", "ETHUSDT"))
            .putExtra("key_layout_id", layoutId)
        // With an indicator id in the extras, the screen opens on IndicatorEditFragment instead of
        // the list.
        if (indicatorId != null) intent.putExtra("key_indicator_id", indicatorId)
        screen = Robolectric.buildActivity(IndicatorsActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return screen!!.get().supportFragmentManager.findFragmentById(android.R.id.content)!!
    }

    /** The add sheet opened with the list's button, once its rows are there. */
    private fun openSheet(list: IndicatorListFragment): RecyclerView {
        list.requireBinding().fab.performClick()
        lateinit var rows: RecyclerView
        assertTrue(awaitMain {
            val sheet = list.parentFragmentManager.fragments.filterIsInstance<AddIndicatorBottomSheetDialogFragment>().firstOrNull()
            rows = sheet?.binding?.dialogList ?: return@awaitMain false
            rows.adapter?.itemCount == 3
        })
        return rows
    }

    private fun RecyclerView.row(name: String): View {
        // Measuring and laying out makes the RecyclerView create child views; only rows that fit
        // in 1080x1920 become children and can be found.
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.name)!!.text.toString() == name }
    }

    @Test
    fun noIndicatorIsAddedPastThePlansLimit() {
        // The purchase is valid until 86,400,000 ms from now, which is 24 hours.
        server.grantPurchase(token(), "com.zalveria.subs.pro.month", System.currentTimeMillis() + 86_400_000)
        // the Pro plan's limit of the stand-in's data (limits.pro.is)
        seedLayout(25)
        val list = open() as IndicatorListFragment
        assertTrue(awaitMain { list.requireBinding().recyclerView.adapter?.itemCount == 25 })

        openSheet(list).row("Moving Average").performClick()
        // After the Moving Average tap, the limit dialog must appear and the saved layout must
        // still hold 25 indicators, so no 26th one was added.
        assertTrue(awaitMain { list.parentFragmentManager.fragments.any { it is LimitReachedDialogFragment } })
        assertEquals(25, saved()?.size)
    }

    @Test
    fun anIndicatorsParameterIsEditedAsTheChartOpensIt() {
        seedLayout()
        val edit = open(rsiId) as IndicatorEditFragment
        lateinit var length: androidx.preference.EditTextPreference
        // Polls until the preference exists; parameter rows are keyed "KEY_PARAMS_" plus the
        // parameter name.
        assertTrue(awaitMain {
            length = edit.findPreference("KEY_PARAMS_length") ?: return@awaitMain false
            true
        })
        assertEquals("14", length.text)
        // callChangeListener only calls the listener and does not set the text, so the result is
        // checked in the saved layout.
        length.callChangeListener("21")
        // The value is read as a Number and converted to Int, so 21 matches whatever numeric type
        // it comes back as.
        assertTrue(awaitMain { saved()?.single()?.params?.single()?.value?.let { (it as Number).toInt() } == 21 })

        // the line's width and offset rows are saved with the indicator too
        val points = { saved()?.single()?.components?.filterIsInstance<IndicatorPointsDto>()?.single() }
        // Component rows are keyed by the indicator type ("rsi") followed by the component key.
        edit.findPreference<SegmentPreference<Width>>("rsiKEY_INDICATOR_POINTS_WIDTH")!!.callChangeListener(Width.Bold)
        assertTrue(awaitMain { points()?.style?.width == Width.Bold })
        edit.findPreference<androidx.preference.SeekBarPreference>("rsiKEY_INDICATOR_POINTS_OFFSET")!!.callChangeListener(5)
        assertTrue(awaitMain { points()?.offset == 5 })
    }
}
