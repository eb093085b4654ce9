package com.zalveria.android.feature.chart.presentation

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.IndicatorParameterType
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.network.websocket.entity.dto.IndicatorDataDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameterDto
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataRequest
import com.zalveria.test.StartedApp
import com.zalveria.android.model.Loading
import io.reactivex.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AddOrUpdateIndicatorsAction
import unnamed.ChartLayoutCommand
import unnamed.IndicatorLoopFactory
import unnamed.RequestService
import unnamed.TradingModules

/** The values of the chart layout's shown indicators, from the app's start: asked for with the bars, pushed with them, and asked for again as the layout changes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class ChartIndicatorValuesTest : StartedApp() {

    private fun movingAverage(length: Int, visible: Boolean) = IndicatorDataDto(
        UUID.randomUUID(), "sma", listOf(IndicatorParameterDto("length", IndicatorParameterType.Int, length)),
        IndicatorPosition.Overlay, null, null, visible,
    )

    @Test
    fun theChartsBarsCarryTheLayoutsShownMovingAverageAsTheMeanOfTheLast20ClosesUntilItIsHidden() {
        // a user whose layout shows Moving Average (20) and hides Moving Average (5)
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
        val koin = GlobalContext.get()
        val token = koin.get<Single<String>>(TradingModules.validToken).get()
        val layoutId = UUID.randomUUID()
        val shown = movingAverage(20, true)
        val layout = LayoutDataDto(layoutId, "Main", null, listOf(shown, movingAverage(5, false)), null)
        Single.fromPublisher(koin.get<RequestService>().send(SetLayoutsDataRequest(token, LayoutsDataDto(null, 1, layoutId, listOf(layout)), true)).toFlowable()).get()

        // the instrument screen's chart holds the bars with the shown one's values, each the mean of the last 20 closes
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java,
            InstrumentTabActivity.createIntent(RuntimeEnvironment.getApplication(), InstrumentId("BINANCE", "ETHUSDT"))).setup().get()
        val chart = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull()?.chartView }
        fun ma(index: Int) = chart()!!.bars[index].indicators?.get("type=sma&length=20")?.get("ma")
        fun mean(index: Int) = chart()!!.bars.subList(index - 19, index + 1).sumOf { it.close } / 20
        await("the bars with their moving average") { chart()?.bars?.let { it.size > 20 && ma(it.size - 2) != null } == true }
        val bars = chart()!!.bars
        for (i in 19 until bars.size - 1) assertEquals(mean(i), ma(i)!!, 1e-9 * mean(i))
        assertTrue(bars.none { it.indicators.orEmpty().containsKey("type=sma&length=5") })

        // the live bar's pushes carry it as its close moves
        val live = bars.last()
        await("the live bar's moving average pushed") {
            chart()!!.bars.last().let { it.close != live.close && ma(chart()!!.bars.size - 1) == mean(chart()!!.bars.size - 1) }
        }

        // hidden from the indicators screen (its change of the layout in the layouts' loop), the bars are asked for again without it
        val commands = PublishSubject.create<ChartLayoutCommand>()
        val loop = commands.compose(koin.get<IndicatorLoopFactory>().toLoopTransformer(Loading())).subscribe()
        commands.onNext(AddOrUpdateIndicatorsAction(layoutId, listOf(shown.copy(visible = false))))
        await("the bars without it") { chart()!!.bars.let { it.size > 20 && it.none { bar -> bar.indicators.orEmpty().containsKey("type=sma&length=20") } } }
        loop.dispose()
    }
}
