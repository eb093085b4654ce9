/*
 * Assigns each form decimal a color that stays fixed per id. An id already in the shared
 * colorsByKey map reuses its color; otherwise nextUnusedColor picks one from the order prices
 * palette and it is stored, so the returned copy and later calls agree.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.nextUnusedColor

class ColorAssigner(val colorsByKey: HashMap<String, Color>, val variant: Int): (OrderFormDecimal) -> OrderFormDecimal {
    override fun invoke(formDecimal: OrderFormDecimal): OrderFormDecimal {
        // Both variants assign colors the same way.
        when (variant) {
            0 -> {
                val color = colorsByKey[formDecimal.id] ?: nextUnusedColor(colorsByKey, Color.orderPricesPalette)

                colorsByKey[formDecimal.id] = color

                return formDecimal.copy(color = color)
            }
            else -> {
                val color = colorsByKey[formDecimal.id] ?: nextUnusedColor(colorsByKey, Color.orderPricesPalette)

                colorsByKey[formDecimal.id] = color

                return formDecimal.copy(color = color)
            }
        }
    }
}
