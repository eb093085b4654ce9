package com.zalveria.android.ui.indicator

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * From the app's start, a free user's indicators screen, opened with the instrument screen's chart button: an
 * indicator of a free category is added, one of a pro category (the remote settings' indPro) opens the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class IndicatorsFromTheStartTest : StartedApp() {

    @Test
    fun aFreeUserAddsAFreeCategorysIndicatorAndAProCategorysOpensThePaywall() {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
        val instrument = Robolectric.buildActivity(InstrumentTabActivity::class.java,
            InstrumentTabActivity.createIntent(RuntimeEnvironment.getApplication(), InstrumentId("BINANCE", "ETHUSDT"))).setup().get()
        fun chart() = instrument.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull()
        await("the chart's layout") { chart()?.view != null && chart()!!.chartViewModel.selectedLayoutId != null }
        chart()!!.chartActionbarBinding.indicator.performClick()
        val opened = generateSequence { shadowOf(instrument).nextStartedActivity }.first { it.component!!.className == IndicatorsActivity::class.java.name }
        val list = Robolectric.buildActivity(IndicatorsActivity::class.java, opened).setup().get()
            .supportFragmentManager.findFragmentById(android.R.id.content) as IndicatorListFragment

        /** Picks [name] in the add sheet that the list's button opens. */
        fun pick(name: String) {
            // the button takes one tap in half a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            list.requireBinding().fab.performClick()
            fun row() = list.parentFragmentManager.fragments.filterIsInstance<AddIndicatorBottomSheetDialogFragment>().firstOrNull()
                ?.binding?.dialogList?.run { measure(0, 0); layout(0, 0, 1080, 1920); (0 until childCount).map { getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.name)!!.text.toString() == name }
            await(name) { row() != null }
            row()!!.performClick()
        }
        fun names() = list.requireBinding().recyclerView.run {
            measure(0, 0); layout(0, 0, 1080, 1920)
            (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.txt_indicator_name)!!.text.toString() }
        }

        pick("Moving Average")
        await("the added indicator") { names() == listOf("Moving Average") }
        pick("Exponential Moving Average")
        await("the paywall") { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.findViewById<View>(R.id.button_upgrade) != null }
        assertEquals(listOf("Moving Average"), names())
    }
}
