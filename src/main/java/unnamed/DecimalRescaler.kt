/*
 * Acts as a one-argument function whose input type depends on kind. For an order form decimal it
 * looks up the previous decimal with the same id in the map. It then either limits the current
 * value's scale or strips its trailing zeros.
 */
package unnamed

import com.zalveria.android.util.extensions.stripTrailingZerosFixed

import org.json.JSONObject

// kind 0 parses a JSON object against the map, any other kind rescales an order form decimal
class DecimalRescaler(
    private val previousDecimals: Map<*, *>?,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        if (kind == 0) {
            return JsonDecimalParser.parse(previousDecimals, input as JSONObject)
        }
        val current = input as OrderFormDecimal
        // With no map or no entry for this id, there is nothing to compare against, so the value
        // only loses its trailing zeros.
        val previous: OrderFormDecimal? = previousDecimals?.get(current.id) as OrderFormDecimal?
        if (previous == null) {
            return current.copy(
                value = current.value?.stripTrailingZerosFixed()
            )
        }
        return when(previous.lastEventSource) {
            Source.InputText, Source.FocusChanged, Source.ButtonPressed -> {
                // After text input, a focus change or a button press, the scale is held to the
                // smaller of the previous and current scales. For example, previous 1.50 (scale 2)
                // against current 1.234 (scale 3) gives 2. A null previous value leaves the
                // current scale.
                current.copy(
                    value = current.value?.let { value ->
                        val maxScale = minOf(
                            previous.value?.scale() ?: Int.MAX_VALUE,
                            value.scale()
                        )
                        value.scaleByType(current.scalerType, maxScale)
                    }
                )
            }
            else -> {
                current.copy(
                    value = current.value?.stripTrailingZerosFixed()
                )
            }
        }
    }
}
