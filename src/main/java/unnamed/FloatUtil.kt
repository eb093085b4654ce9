package unnamed

import kotlin.math.roundToInt

object FloatUtil {
    /** The nearest whole number, as a float. */
    @JvmStatic
    fun round(value: Float): Float = Math.round(value).toFloat()

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** The whole part, clamped to the Int range (NaN gives 0). */
    @JvmStatic
    fun toIntSafe(value: Float): Int = value.toInt()
}
