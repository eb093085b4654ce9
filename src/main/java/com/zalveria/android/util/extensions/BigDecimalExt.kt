/*
 * Holds null-aware comparisons and percent arithmetic for BigDecimal. Comparisons use compareTo,
 * so 1.0 and 1.00 count as equal. The percent helpers divide at a bounded scale, round HALF_DOWN
 * and clamp from below. They return ZERO for a zero result and strip trailing zeros otherwise.
 */
package com.zalveria.android.util.extensions

import com.zalveria.android.util.BigDecimalConst
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.max

private const val PERCENT_SCALE: Int = 2

/**
 * Уменьшает число [this] на остаток от его деления на шаг [increment].
 */
fun BigDecimal.applyIncrement(increment: BigDecimal): BigDecimal {
    // Moves the value toward zero to a multiple of the step. For example, 1.237 with step 0.01 has
    // remainder 0.007, which gives 1.230. A zero step makes remainder throw.
    val remainder = this.remainder(
        increment,
        MathContext(this.precision(), RoundingMode.HALF_DOWN)
    )
    return this.subtract(remainder)
}

fun BigDecimal?.isEqual(other: BigDecimal?): Boolean {
    return this.nullsafeCompareTo(other) == 0
}

fun BigDecimal?.isNullOrZero(): Boolean {
    return this == null || this.isZero()
}

fun BigDecimal?.isNotEqual(other: BigDecimal?): Boolean {
    return this.nullsafeCompareTo(other) != 0
}

fun BigDecimal.isNotZero(): Boolean {
    return this.compareTo(BigDecimal.ZERO) != 0
}

fun BigDecimal.isNegative(): Boolean {
    return this.compareTo(BigDecimal.ZERO) == -1
}

fun BigDecimal.isPositive(): Boolean {
    return this > BigDecimal.ZERO
}

fun BigDecimal.isZero(): Boolean {
    return this.compareTo(BigDecimal.ZERO) == 0
}

@Suppress("KotlinConstantConditions")
fun BigDecimal?.nullsafeCompareTo(other: BigDecimal?): Int {
    // Null sorts before any value, and two nulls compare equal.
    return when {
        this == null && other == null -> 0
        this != null && other == null -> 1
        this == null && other != null -> -1
        else -> this!!.compareTo(other)
    }
}

fun BigDecimal?.percent(
    percent: BigDecimal,
    precision: Int?,
    increment: BigDecimal? = null
): BigDecimal? {
    this ?: return null

    // Without a precision, the value's own scale is kept, and the default step is one unit at that
    // scale, so precision 2 gives 0.01.
    val precisionNotNull = precision ?: this.scale()
    val incrementNotNull: BigDecimal = increment
        ?: BigDecimal.ONE.divide(BigDecimal.TEN.pow(precisionNotNull))

    // For 250.00 at 10 percent, the division runs at scale 4 to give 2.5000. Multiplying gives
    // 25.0000, which rounds to 25.00 and passes the zero clamp and the step unchanged.
    val currentPercent = this
        .divide(
            BigDecimalConst.HUNDRED,
            max(this.scale(), 1) * PERCENT_SCALE,
            RoundingMode.HALF_DOWN
        )
        .multiply(percent)
        .scaled(precisionNotNull)
        .max(BigDecimal.ZERO)
        .applyIncrement(incrementNotNull)

    return when (currentPercent.signum()) {
        0 -> BigDecimal.ZERO
        else -> currentPercent.stripTrailingZeros()
    }
}

fun BigDecimal.percentChange(
    other: BigDecimal?
): BigDecimal? {
    // A null or zero new value gives null, and the result is floored at -100. For 50 to 75: 1.5 ×
    // 100 − 100 gives 50.
    val newValue = other?.takeIf { !it.isZero() } ?: return null

    val changeInPercent = newValue
        .divide(this, 6, RoundingMode.HALF_DOWN)
        .multiply(BigDecimalConst.HUNDRED)
        .subtract(BigDecimalConst.HUNDRED)
        .scaled(PERCENT_SCALE)
        .max(BigDecimalConst.MINUS_ONE_HUNDRED)

    return when (changeInPercent.signum()) {
        0 -> BigDecimal.ZERO
        else -> changeInPercent.stripTrailingZeros()
    }
}

fun BigDecimal.percentOf(
    other: BigDecimal?,
    precision: Int
): BigDecimal? {
    // For 1 of 3 with precision 2, the division runs at scale 4 to give 0.3333, and the result is
    // 33.33.
    val base = other?.takeIf { !it.isZero() } ?: return null

    val percentOfValue = this
        .divide(base, max(1, precision) * PERCENT_SCALE, RoundingMode.HALF_DOWN)
        .multiply(BigDecimalConst.HUNDRED)
        .scaled(PERCENT_SCALE)
        .max(BigDecimal.ZERO)

    return when (percentOfValue.signum()) {
        0 -> BigDecimal.ZERO
        else -> percentOfValue.stripTrailingZeros()
    }
}

fun BigDecimal.scaled(precision: Int): BigDecimal {
    return this.setScale(precision, RoundingMode.HALF_DOWN)
}

/**
 * FLOOR rounds toward negative infinity, so -1.235 becomes -1.24.
 */
fun BigDecimal.scaledAmount(precision: Int): BigDecimal {
    return this.setScale(precision, RoundingMode.FLOOR)
}

/**
 * Фикс-метод для [BigDecimal.stripTrailingZeros],
 * которая возвращает [BigDecimal.ZERO] для нулевого значения.
 */
fun BigDecimal.stripTrailingZerosFixed(): BigDecimal {
    return when {
        this.isZero() -> BigDecimal.ZERO
        else -> this.stripTrailingZeros()
    }
}
