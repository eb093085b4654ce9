/*
 * Drives the advanced alert form's update rules directly, with no UI. Each event's update takes
 * the form wrapped in Success and returns a result, read through modelUnsafe, hasModel and
 * effects. model() builds a form around the given operands, and constant() and sma() build those
 * operands. The tests cover the order in which Done reports validation errors, when a parameter
 * change is accepted, which indicators count as price, and the defaults a newly picked operand
 * receives.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.feature.indicator.data.description.IntIndicatorDescParameterDto
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorPointsDto
import com.zalveria.android.network.websocket.entity.dto.LineStyle
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.EmptyConstant
import unnamed.EmptyIndicator
import unnamed.EmptyOperand
import unnamed.NoInstrument
import unnamed.SetAlert2
import unnamed.UserStatus
import unnamed.toIndicatorDescription

/** The advanced alert form's Done rules: what is refused before a save is sent; what an indicator parameter takes; which indicators count as price. */
class AdvAlertEditRulesTest {

    /**
     * Only the symbol title and the operands vary between tests; a null title stands for a form
     * with no instrument picked.
     */
    private fun model(symbolTitle: String?, vararg operands: AdvAlertOperand) = AdvAlertEditModel(
        instrumentId = InstrumentId("binance", "BTCUSDT"),
        symbolTitle = symbolTitle,
        hasClipboardValue = false,
        description = null,
        descriptionError = null,
        color = null,
        note = null,
        timeframe = Timeframe.M5,
        operands = operands.toList(),
        indicatorDescriptions = emptyList(),
        usedIndicators = emptyList(),
        trendline = null,
        expiration = null,
        expirations = emptyList(),
        userPlan = UserStatus.Free,
        limit = 5,
        nextLimit = 50,
        screen = Analytics.Screen.AddTechnicalAlert,
    )

    private fun constant(value: String?) = AdvAlertOperand.Constant(value?.let(::BigDecimal), true, null, null)

    /**
     * A null period leaves the SMA's only parameter unfilled, which Done reports as
     * EmptyIndicator(0, "period").
     */
    private fun sma(period: Float?): AdvAlertOperand.Indicator {
        val line = IndicatorLevel("line", "Line", 0.0, LineStyle(Color.DEFAULT, Width.DEFAULT, LineType.Solid))
        return AdvAlertOperand.Indicator(
            "sma", "SMA", listOf(NullableFloatIndicatorParameter("period", "Period", 9f, period, 1f, 500f)),
            arrayListOf(line), line, true, "SMA"
        )
    }

    /**
     * Feeds the form to OnDoneClicked as a loaded Success state, just as the screen holds it.
     */
    private fun done(model: AdvAlertEditModel) = OnDoneClicked.update(Success(model))

    @Test
    fun doneRefusesFirstMissingInputAndSavesOnlyACompleteForm() {
        // NoInstrument is reported even though both operands are filled, so the instrument is
        // checked first.
        assertEquals(NoInstrument, done(model(null, AdvAlertOperand.Price, constant("1"))).modelUnsafe().data?.validationError)
        // The number in EmptyOperand is the index of the first unset operand: here the second,
        // index 1.
        assertEquals(EmptyOperand(1), done(model("BTC/USDT", AdvAlertOperand.Price, AdvAlertOperand.None)).modelUnsafe().data?.validationError)
        // An empty price field is refused, and only the first problem is reported.
        assertEquals(EmptyConstant(1), done(model("BTC/USDT", AdvAlertOperand.Price, constant(null), AdvAlertOperand.None)).modelUnsafe().data?.validationError)
        // EmptyIndicator names the operand's index and the missing parameter.
        assertEquals(EmptyIndicator(0, "period"), done(model("BTC/USDT", sma(null), constant("100"))).modelUnsafe().data?.validationError)

        val complete = model("BTC/USDT", sma(14f), constant("100"))
        val next = done(complete)
        val saved = next.modelUnsafe().data!!
        assertNull(saved.validationError)
        // A valid form clears the error and sets the save status to Loading. The only effect is a
        // SetAlert2 carrying the form as it was before Done.
        assertTrue(saved.alertSetStatus is Loading<*>)
        assertEquals(setOf(SetAlert2(complete)), next.effects())
    }

    @Test
    fun aParameterTakesOnlyAValueOfItsKindAndAFilledOneClearsTheRefusal() {
        val refused = done(model("BTC/USDT", sma(null), constant("100"))).modelUnsafe()
        // A value typed into the refused parameter updates it in place and clears the refusal set
        // by Done.
        val typed = OnIndicatorParameterChanged(0, "period", 21f).update(refused).modelUnsafe().data!!
        assertEquals(21f, (typed.operands[0] as AdvAlertOperand.Indicator).params.single().value)
        assertNull(typed.validationError)
        // an int where the parameter takes a float, or a parameter the indicator lacks, is no change
        assertFalse(OnIndicatorParameterChanged(0, "period", 21).update(Success(typed)).hasModel())
        assertFalse(OnIndicatorParameterChanged(0, "length", 21f).update(Success(typed)).hasModel())
    }

    @Test
    fun anOverlayButVolumeCountsAsPriceSoAConstantAgainstItStartsAtThePriceAndOneWithoutComponentsIsNotOffered() {
        // Builds a description with a single int parameter "length" whose value 20 is what a newly
        // picked indicator receives. Passing withComponents = false gives null components.
        fun desc(type: String, position: IndicatorPosition, withComponents: Boolean = true) = IndicatorDescDto(
            type, type.uppercase(), emptyList(), null, listOf(position),
            listOf(IntIndicatorDescParameterDto("length", "Length", 1, 500, 20)),
            if (withComponents) listOf(IndicatorPointsDto(type, null, null, null)) else null, null,
        ).toIndicatorDescription()
        // An overlay counts as price unless it is volume, and a separate-pane indicator never
        // does.
        assertFalse(desc("vol", IndicatorPosition.Overlay)!!.isPriceIndicator)
        assertFalse(desc("rsi", IndicatorPosition.Separate)!!.isPriceIndicator)
        // A description without components converts to null, so that indicator is not offered.
        assertNull(desc("ema", IndicatorPosition.Overlay, withComponents = false))

        val sma = desc("sma", IndicatorPosition.Overlay)!!
        assertTrue(sma.isPriceIndicator)
        val form = model("BTC/USDT", AdvAlertOperand.Price, AdvAlertOperand.None)
            .copy(price = BigDecimal("65000"), indicatorDescriptions = listOf(sma))
        // Picking "sma" for operand 0 fills its parameter from the description, here 20.
        val onSma = OnOperandChanged("sma", 0).update(Success(form)).modelUnsafe()
        assertEquals(20, (onSma.data!!.operands[0] as AdvAlertOperand.Indicator).params.single().value)
        // A constant set against a price-type indicator is marked as price and starts at the
        // form's price, 65000.
        val constant = OnOperandChanged("Constant", 1).update(onSma).modelUnsafe().data!!.operands[1] as AdvAlertOperand.Constant
        assertTrue(constant.isPrice)
        assertEquals(BigDecimal("65000"), constant.value)
    }
}
