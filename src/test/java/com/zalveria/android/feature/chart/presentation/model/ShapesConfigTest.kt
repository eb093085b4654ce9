/*
 * Checks that a style taken from a drawn shape is stored for that shape's tool alone and is still
 * there after the config goes through InstrumentStorage as JSON. The test starts from a
 * ShapesConfig that already holds a Rectangle entry and adds a TrendLine's styles with
 * withShapeData. It writes the JSON through one storage instance and reads it back through a
 * second one. It then asks configFor for the drawn tool, the stored tool and a tool that was never
 * saved.
 */
package com.zalveria.android.feature.chart.presentation.model

import com.squareup.moshi.Moshi
import com.zalveria.android.feature.instrument.data.InstrumentStorage
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeFillStyle
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.model.enums.Width
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShapesConfigTest {

    @Test
    fun drawnShapeStyleIsKeptForItsToolOnly() {
        val moshi = Moshi.Builder().build()
        val shape = ShapeData.create(
            type = ShapeType.TrendLine,
            labelVisible = true,
            lineStyles = listOf(ShapeLineStyle(color = Color.Blue4, lineType = LineType.Dashed)),
            fillStyles = listOf(ShapeFillStyle(visible = false, color = Color.Blue1, alphaPercent = 40)),
        )
        // Saved as ChartFragment.saveShapesConfig does, read back as ChartDataProvider does.
        val saved = ShapesConfig(mapOf(ShapeType.Rectangle to ShapeConfig(fillStyles = emptyList())))
            .withShapeData(shape)
        // The read goes through a second InstrumentStorage built on the same application, so the
        // config asserted below comes from the stored JSON and not from the writing instance.
        InstrumentStorage(RuntimeEnvironment.getApplication(), moshi).run {
            shapesConfigJson = shapesConfigAdapter.toJson(saved)
        }
        val storage = InstrumentStorage(RuntimeEnvironment.getApplication(), moshi)
        val config = storage.shapesConfigAdapter.fromJson(storage.shapesConfigJson)!!

        val trendLine = config.configFor(ShapeType.TrendLine)
        // The expected style has visibility true and Width.DEFAULT, although the ShapeLineStyle
        // above was given neither; only its colour and dashed type come from the drawn shape.
        assertEquals(listOf(ShapeConfig.LineStyle(true, Color.Blue4, LineType.Dashed, Width.DEFAULT)), trendLine.lineStyles)
        // The fill style comes back exactly as drawn: hidden, Blue1, at 40 percent alpha.
        assertEquals(listOf(ShapeConfig.FillStyle(false, Color.Blue1, 40)), trendLine.fillStyles)
        // Another tool keeps its own stored style; a tool never saved gets the defaults.
        assertEquals(ShapeConfig(fillStyles = emptyList()), config.configFor(ShapeType.Rectangle))
        assertEquals(ShapeConfig(), config.configFor(ShapeType.FiboLevels))
    }
}
