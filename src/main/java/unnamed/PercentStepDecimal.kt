/*
 * Steps a decimal order-form field by a percentage and reduces the result into the constructor
 * model. When the field has no percent yet, value goes through computeAmountAndPercent with zero
 * percent and always counts as changed. Otherwise the prior percent plus percentInc, floored at
 * -100 and shifted up by 100, is applied to value. That change counts only if the resulting amount
 * differs from the old value.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.extensions.isNotEqual
import com.zalveria.android.util.extensions.percent
import com.zalveria.android.util.extensions.percentChange

import java.math.BigDecimal

data class PercentStepDecimal(
    private val fieldId: String,
    private val value: BigDecimal,
    private val percentInc: BigDecimal,
) : FormFieldAction() {

    override fun update(current: Resource): Next {
        val constructorModel = current.data ?: return Next.noChange()

        // first throws when no field has fieldId, and the cast fails for any other field type.
        val field = constructorModel.form.first { it.id == fieldId } as OrderFormDecimal
        val defValue = field.decimalValue
        val previousPercent = field.percent
        val amount = value
        if (previousPercent == null) {
            val (amountResult, percentResult) = computeAmountAndPercent(
                field, amount, BigDecimal.ZERO, constructorModel
            )
            return constructorModel.reduceUpdateDefaulted(
                defValue,
                field.copy(
                    decimalValue = amountResult,
                    percent = percentResult,
                    inputSource = InputSource.Button
                ),
                isChanged = true
            )
        }

        // Example: a prior 10 plus 5 gives 15, then 115; a prior -120 plus -20 is held at -100,
        // then 0.
        val newPercent = (previousPercent + percentInc)
            .max(BigDecimalConst.MINUS_ONE_HUNDRED) + BigDecimalConst.HUNDRED
        val amountCalculated = amount.percent(newPercent, field.precision, field.increment)
        val (amountResult) = computeAmountAndPercent(
            field, amountCalculated, null, constructorModel
        )

        return constructorModel.reduceUpdateDefaulted(
            defValue,
            field.copy(
                decimalValue = amountResult,
                percent = amount.percentChange(amountResult),
                inputSource = InputSource.Button
            ),
            isChanged = defValue.isNotEqual(amountResult)
        )
    }
}
