package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ChartScaleRulesTest {

    @Test
    fun pricesMapToPixelsAndBack() {
        // An area of 400 px from y 100: the range's high at its top, its low at its bottom.
        assertEquals(100f, ChartScale.Linear.priceToY(110.0, 90.0, 110.0, 400f, 100f, 0.0), 0.001f)
        assertEquals(500f, ChartScale.Linear.priceToY(90.0, 90.0, 110.0, 400f, 100f, 0.0), 0.001f)
        assertEquals(300f, ChartScale.Linear.priceToY(100.0, 90.0, 110.0, 400f, 100f, 0.0), 0.001f)
        // On a log axis equal ratios take equal heights: 10 lies halfway between 1 and 100.
        assertEquals(300f, ChartScale.Logarithmic.priceToY(10.0, 1.0, 100.0, 400f, 100f, 0.0), 0.001f)
        for (scale in ChartScale.values()) {
            assertEquals(42.0, scale.yToPrice(scale.priceToY(42.0, 1.0, 100.0, 400f, 100f, 0.0), 1.0, 100.0, 400f, 100f, 0.0), 1e-6)
        }
        // A flat range draws its price across the middle; a price of 0 on a log axis falls below the area.
        assertEquals(300f, ChartScale.Linear.priceToY(5.0, 5.0, 5.0, 400f, 100f, 0.0), 0.001f)
        assert(ChartScale.Logarithmic.priceToY(0.0, 1.0, 100.0, 400f, 100f, 0.0) > 500f)
    }
}
