/*
 * Converts a count of DurationUnit into milliseconds through the static multiplySaturated,
 * clamping results to plus or minus Long.MAX_VALUE / 2.
 */
package unnamed

open class DurationMath : DurationMathBase(0) {
  companion object {
    /**
     * Multiplies [value] by the number of milliseconds in one [unit],
     * saturating at Long.MAX_VALUE / 2 on overflow.
     */
    @JvmStatic
    fun multiplySaturated(value: Long, unit: DurationUnit): Long {
      val range = when (unit) {
        DurationUnit.DAYS -> 86400000L
        DurationUnit.HOURS -> 3600000L
        DurationUnit.MINUTES -> 60000L
        DurationUnit.SECONDS -> 1000L
        DurationUnit.MILLISECONDS -> 1L
        else -> error("Wrong unit for millisMultiplier: $unit")
      }

      // 4611686018427387903 is Long.MAX_VALUE / 2
      return when {
        value == 0L -> 0L
        value == 1L -> range
        range == 1L -> if (value <= 4611686018427387903L) value else 4611686018427387903L
        else -> {
          // Bit lengths bound the product without overflow; e.g. 1000 (10 bits) times DAYS (27
          // bits) sums to 37, so it multiplies directly; negatives use inv, so -1000 also counts
          // 10.
          val valueBits = 64 - (if (value < 0L) value.inv() else value).countLeadingZeroBits()
          val rangeBits = 64 - range.countLeadingZeroBits()
          when {
            valueBits + rangeBits < 63 -> value * range
            valueBits + rangeBits > 63 -> if (value < 0L) -4611686018427387903L else 4611686018427387903L
            else -> {
              val result = value * range
              result.coerceIn(-4611686018427387903L, 4611686018427387903L)
            }
          }
        }
      }
    }

  }
}
